/*
 * Robolectric tests of VarsActivity's variable editor: each row reads "[number] name = value",
 * editing through a row's dialog writes the variable, and names come from "<GUID>.gf" in the game
 * path, which is created when missing. Numbers are 1-based and zero-padded to four digits, so
 * [0001] is variable 0.
 */
package org.sysafen.ogpbase;

import static main.test.opalyer.Player.loadGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fantasy.fantasz.R;

import java.io.File;
import java.io.FileOutputStream;

import main.rbrs.XGameValue;
import main.test.opalyer.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VarsActivityTest {
	@Before
	public void reset() {
		Player.reset();
	}

	/**
	 * A fresh activity each call, so the names file is read again.
	 */
	static ListView openEditor() {
		return Robolectric.buildActivity(VarsActivity.class).setup().get().findViewById(R.id.vars_list);
	}

	static View row(ListView list, int i) {
		// A null convertView makes the adapter build a new row, so its text shows current values.
		return list.getAdapter().getView(i, null, list);
	}

	static String rowText(ListView list, int i) {
		return ((TextView) row(list, i).findViewById(R.id.vl_name)).getText().toString();
	}

	/** Opens row i's dialog and confirms it with the given text. */
	static void edit(ListView list, int i, String text) {
		row(list, i).findViewById(R.id.vl_button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.var_edit_dlg_input)).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs work posted by the confirm click, such as the toast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void editorListsAndEditsVariables() {
		loadGame();
		XGameValue.system.vars.SetVar(0, 5);
		ListView list = openEditor();
		// With the default names file there are three rows.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("[0001] 金钱 = 5", rowText(list, 0));
		// [0003] is variable 2, which has never been set and reads 0.
		assertEquals("[0003] 经验 = 0", rowText(list, 2));

		edit(list, 0, "42");
		assertEquals(42, XGameValue.system.vars.GetVar(0));
		assertEquals("[0001] 金钱 = 42", rowText(list, 0));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void namesFileRules() throws Exception {
		loadGame();
		File names = new File(XGameValue.GamePath + Player.GUID + ".gf");
		assertEquals(3, openEditor().getAdapter().getCount());
		// Opening the editor created the names file.
		assertTrue(names.exists());

		// FileOutputStream truncates, replacing the default names.
		FileOutputStream os = new FileOutputStream(names);
		// "3=" keeps an empty name, "no name here" has no '=' and "x=bad" has no number, so both
		// are dropped, and "1=金钱" stays.
		os.write("3=\nno name here\nx=bad\n1=金钱\n".getBytes("UTF-8"));
		os.close();
		ListView list = openEditor();
		// Two rows remain, listed as 1 before 3 although the file has 3 first.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("[0001] 金钱 = 0", rowText(list, 0));
		// An empty name shows as (空字符串).
		assertEquals("[0003] (空字符串) = 0", rowText(list, 1));
	}

	@Test
	public void badEntryIsRefused() {
		loadGame();
		XGameValue.system.vars.SetVar(1, 9);
		ListView list = openEditor();
		// "abc" is not an integer, so the edit is refused and variable 1 stays 9.
		edit(list, 1, "abc");
		assertEquals("输入无效", ShadowToast.getTextOfLatestToast());
		assertEquals(9, XGameValue.system.vars.GetVar(1));
		assertEquals("[0002] 体力 = 9", rowText(list, 1));
	}
}
