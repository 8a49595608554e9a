/*
 * Robolectric tests of OrgPlayerActivity: launching shows a loading dialog, loading fills the game
 * state and sets the title scene, keys are swallowed while loading and reach XInput afterwards,
 * pause and resume switch audio, low-memory checks warn after a count, and the exit dialogs tear
 * the game down. Engine and launcher values are static, so every test starts from Player.reset().
 * The exit paths end in System.exit, which exitCaught turns into a checked SecurityException.
 */
package main.test.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static main.test.opalyer.Player.GUID;
import static main.test.opalyer.Player.idle;
import static main.test.opalyer.Player.launch;
import static main.test.opalyer.Player.loadGame;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import es7xa.activity.run.XView;
import es7xa.rt.XInput;
import es7xa.rt.XVal;

import java.io.File;
import java.security.Permission;

import main.box.data.DRemberValue;
import main.rbrs.OAudio;
import main.rbrs.XGameValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OrgPlayerActivityTest {
	@Before
	public void reset() {
		Player.reset();
	}

	/** Runs what ends in ExitGame, whose System.exit(0) is caught here. */
	static void exitCaught(Runnable action) {
		// Kept so the finally block puts it back and later tests run without the exit trap.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Empty, so every permission other than exit passes and the action runs normally.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// The status goes into the message so the caller can require status 0.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			// fail throws AssertionError, which the catch below does not take, so a path that
			// never exits fails the test.
			fail("System.exit was not reached");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
	}

	@Test
	public void startShowsLoadingWindowFullScreenInLandscape() {
		// Launcher value set before launch; with "0" the test still expects XVal.isTV to end up
		// true.
		DRemberValue.isTV = "0";
		OrgPlayerActivity player = launch().get();

		assertEquals(OrgPlayerActivity.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
		// FLAG_FULLSCREEN is one bit of the flags mask, so a non-zero AND means the window is
		// fullscreen.
		assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(XVal.isTV);
		assertTrue(XGameValue.IsButtonTwice);
		// The activity registers itself as the first entry of the shared activity list.
		assertSame(player, XGameValue.allActivities.get(0));
		assertTrue(XVal.SWidth > 0 && XVal.SHeight > 0);
		assertTrue(player.loadingDialog.isShowing());
		assertNotNull(OrgPlayerActivity.exitDialog);
		// Status is 2 while the loading window is up; it becomes 1 after loading and 4 after exit.
		assertEquals(2, DRemberValue.gameSuatus);
	}

	@Test
	public void keysDuringLoadingAreSwallowed() {
		OrgPlayerActivity player = launch().get();
		// The same check runs for back, home and menu.
		for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_MENU}) {
			// The dialog consumes key-up, returning true, so the dialog stays open.
			assertTrue(player.loadingDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key)));
			// onKeyDown reports false while loading.
			assertFalse(player.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
		}
		assertTrue(player.loadingDialog.isShowing());
		// None of the engine's key flags may be set by keys pressed during loading.
		assertFalse(XInput.BackButton || XInput.HomeButton || XInput.MenuButton);
	}

	@Test
	public void loadingEndsInGameViewAndTitleScene() {
		// loadGame idles 3 s of looper time, past the loading window's 2 s delay.
		OrgPlayerActivity player = loadGame().get();

		assertEquals(GUID, XGameValue.data.Headr.ProjectGuid);
		assertNotNull(XGameValue.system.vars);
		// The game path is the app's files directory with a trailing slash.
		assertEquals(player.getFilesDir().getPath() + "/", XGameValue.GamePath);
		assertFalse(player.loadingDialog.isShowing());
		assertNull(player.gScene);
		// The engine view replaces the loading content as the first child of android.R.id.content.
		XView view = (XView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(player.view, view);
		assertTrue(view.isFocused());
		assertTrue(XVal.scene instanceof SMenu);
		assertEquals(1, DRemberValue.gameSuatus);
	}

	@Test
	public void loadingWaitsWhilePaused() {
		// Created and started but not resumed, so loading must not run yet.
		ActivityController<OrgPlayerActivity> player =
				Robolectric.buildActivity(OrgPlayerActivity.class).create().start();
		idle(3);
		// Still null after 3 s of looper time while not resumed.
		assertNull(XGameValue.data);
		assertTrue(player.get().loadingDialog.isShowing());

		// Resuming lets the pending load finish within the next 3 s.
		player.resume();
		idle(3);
		assertEquals(GUID, XGameValue.data.Headr.ProjectGuid);
		assertTrue(XVal.scene instanceof SMenu);
	}

	@Test
	public void keysInGameReachInput() {
		OrgPlayerActivity player = loadGame().get();

		// BACK is consumed (true) and sets its flag.
		assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(XInput.BackButton);
		assertTrue(player.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
		// A new key clears the previous flag, so only the latest key is held.
		assertTrue(XInput.HomeButton && !XInput.BackButton);
		// MENU reports false yet still sets its flag.
		assertFalse(player.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertTrue(XInput.MenuButton && !XInput.HomeButton);

		// Key-up clears the held flag.
		player.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertFalse(XInput.MenuButton || XInput.HomeButton);
	}

	@Test
	public void pauseAndResumeStopStartAudioAndDropHomeSave() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Launcher base path under the app's files directory, ending with a slash.
		DRemberValue.PathBase = app.getFilesDir().getPath() + "/";
		File homeSave = new File(DRemberValue.PathBase + "homeSave.oge");
		// homeSave.oge is made a directory with a child, so loading has to remove a non-empty
		// tree.
		assertTrue(new File(homeSave, "slot").mkdirs());

		ActivityController<OrgPlayerActivity> player = loadGame();
		assertFalse(homeSave.exists());
		assertTrue(OAudio.playing);

		player.pause();
		assertFalse(OAudio.playing);
		// Polls in real time, up to 100 × 10 ms = 1 s, for the home flag that pausing sets.
		for (int i = 0; i < 100 && !XInput.HomeButton; i++) {
			Thread.sleep(10);
		}
		assertTrue(XInput.HomeButton);

		// With isRecSave true, resuming keeps the home save.
		DRemberValue.isRecSave = true;
		// createNewFile returns true only when the file did not exist, confirming the earlier
		// removal.
		assertTrue(homeSave.createNewFile());
		player.resume();
		assertTrue(OAudio.playing);
		assertTrue(homeSave.exists());
	}

	@Test
	public void lowMemoryWarningAfterHundredCalls() {
		OrgPlayerActivity player = loadGame().get();
		ActivityManager.MemoryInfo low = new ActivityManager.MemoryInfo();
		low.lowMemory = true;
		// The shadow ActivityManager now reports low memory to every check.
		shadowOf((ActivityManager) player.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(low);

		// 100 low-memory calls must not show the warning; the 101st must.
		for (int i = 0; i < 100; i++) {
			OrgPlayerActivity.displayBriefMemory(player);
		}
		// Idling lets any posted dialog appear before checking.
		idle(1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		OrgPlayerActivity.displayBriefMemory(player);
		idle(1);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(warning.isShowing());
		assertEquals("您的设备剩余内存过低，继续玩可能会导致闪退，请及时存档。",
				shadowOf(warning).getMessage().toString());
	}

	@Test
	public void exitDialogCancelsOrEndsTheGame() {
		// Set before loading; the exit title quotes it inside 【】.
		XGameValue.GameName = "星海";
		OrgPlayerActivity player = loadGame().get();
		// Stored under dabver; exiting copies it into DRemberValue.ver, checked as 7 below.
		PreferenceManager.getDefaultSharedPreferences(player).edit().putInt("dabver", 7).commit();

		OrgPlayerActivity.ReBoxDialog();
		AlertDialog exit = OrgPlayerActivity.exitDialog;
		assertEquals("是否退出【星海】？", shadowOf(exit).getTitle().toString());
		// The negative button only closes the dialog; status stays 1.
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(1);
		assertFalse(exit.isShowing());
		assertEquals(1, DRemberValue.gameSuatus);

		// The same dialog object is shown again, so the held reference still works.
		OrgPlayerActivity.ReBoxDialog();
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's exit runs on the next looper pass, so idling happens inside
		// exitCaught.
		exitCaught(() -> idle(1));
		assertFalse(OAudio.playing);
		assertNull(XVal.scene);
		assertNull(XGameValue.data);
		// Teardown restores the engine's empty path and the launcher's default name and sets
		// status 4.
		assertEquals("", XGameValue.GamePath);
		assertEquals("晨星游戏中心", XGameValue.GameName);
		assertEquals(4, DRemberValue.gameSuatus);
		assertEquals(7, DRemberValue.ver);
		assertTrue(player.isFinishing());
		assertTrue(XGameValue.allActivities.isEmpty());
	}

	@Test
	public void exitHandlerAndPlainExitDialogEndTheGame() {
		OrgPlayerActivity player = loadGame().get();
		exitCaught(() -> {
			// The handler path, which ends in exit without a dialog.
			OrgPlayerActivity.ExitGameHandel();
			idle(1);
		});
		assertTrue(player.isFinishing());

		// The first exit tore down the static state, so it is reset before relaunching.
		Player.reset();
		player = loadGame().get();
		// The plain dialog uses a generic title with no game name.
		OrgPlayerActivity.ExitDialog();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出游戏？", shadowOf(exit).getTitle().toString());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		exitCaught(() -> idle(1));
		assertTrue(player.isFinishing());
		assertEquals(4, DRemberValue.gameSuatus);
	}
}
