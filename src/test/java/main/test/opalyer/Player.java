/*
 * Test helpers that reset the static engine and launcher values, start OrgPlayerActivity through
 * Robolectric's full lifecycle with a launcher intent, and advance the paused main looper.
 * loadGame is launch plus 3 s of looper time, which covers the loading window's 2 s delay.
 */
package main.test.opalyer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import es7xa.rt.XInput;
import es7xa.rt.XVal;

import java.time.Duration;

import main.box.data.DRemberValue;
import main.rbrs.XGameValue;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the player in tests as the app runs it. */
public class Player {
	/** The GUID in the header of the game that the app carries (assets/game/header). */
	public static final String GUID = "7dc4f546-dbe6-4150-b39b-0eade0611064";

	/** The engine's and launcher's values are static: each test starts from the launcher's. */
	public static void reset() {
		// Cleared because every launched activity adds itself here and a stale entry would skew
		// checks on the first item.
		XGameValue.allActivities.clear();
		XGameValue.data = null;
		XGameValue.system = null;
		XGameValue.isGaming = false;
		// Same default the engine state starts with, so exit checks compare against it.
		XGameValue.GameName = "晨星游戏中心";
		XVal.scene = null;
		XInput.BackButton = XInput.HomeButton = XInput.MenuButton = false;
		DRemberValue.isTV = null;
		DRemberValue.isRecSave = false;
		DRemberValue.PathBase = null;
		// Static fields of the activity that survive from one test to the next.
		OrgPlayerActivity.position = 0;
		OrgPlayerActivity.activityManager = null;
	}

	/** Starts the player as Android's launcher does; the loading window is up. */
	public static ActivityController<OrgPlayerActivity> launch() {
		// MAIN plus LAUNCHER matches the intent the home screen sends.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() drives create, start, postCreate, resume and visible in order.
		return Robolectric.buildActivity(OrgPlayerActivity.class, intent).setup();
	}

	public static void idle(int seconds) {
		// Advances the looper clock and runs every task due within it, e.g. about 30 of
		// GameLoadView's 100 ms polls in 3 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Starts the player and lets the loading window finish, past its 2 s delay. */
	public static ActivityController<OrgPlayerActivity> loadGame() {
		ActivityController<OrgPlayerActivity> player = launch();
		idle(3);
		return player;
	}
}
