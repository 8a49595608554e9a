/*
 * Manual smoke run rather than a check: it asserts nothing and prints the loading dialog state
 * before and after 3 s of looper time, then the content view's class and focus, the current scene,
 * the game status, and the loaded GUID and path.
 */
package main.test.opalyer;

import android.view.View;
import android.view.ViewGroup;

import es7xa.rt.XVal;

import main.box.data.DRemberValue;
import main.rbrs.XGameValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start command (mvn test -Dtest=PlayerStart): launches the player as Android's launcher
 * does, lets the loading window finish and prints what the screen then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerStart {
	@Test
	public void start() {
		OrgPlayerActivity player = Player.launch().get();
		System.out.println("loading window showing: " + player.loadingDialog.isShowing());
		Player.idle(3);
		// First child of the content frame, which after loading is the engine view.
		View screen = ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("loading window showing: " + player.loadingDialog.isShowing());
		System.out.println("screen: " + screen.getClass().getName() + ", focused: " + screen.isFocused());
		// A load that never finished leaves the scene null, so the run fails here with a
		// NullPointerException.
		System.out.println("scene: " + XVal.scene.getClass().getName() + ", game status: " + DRemberValue.gameSuatus);
		System.out.println("game: " + XGameValue.data.Headr.ProjectGuid + ", path: " + XGameValue.GamePath);
	}
}
