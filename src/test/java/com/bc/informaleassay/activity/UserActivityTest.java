/*
 * Checks adding, editing, deleting and refusing user names on the user screen. Every name goes
 * through one dialog: menu item 0 opens it empty, and long-press item 1 opens it filled. The save
 * helper types a name and presses the neutral button. The tests then read the list and the title,
 * which counts users.
 */
package com.bc.informaleassay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
	private UserActivity screen;
	private ListView list;

	@Before
	public void openUsers() {
		screen = (UserActivity) Screens.open(Screens.USER).get();
		list = (ListView) screen.findViewById(R.id.user_list_lv);
	}

	private AlertDialog save(String name) {
		// The dialog must already be open. It is returned so a test can check whether it is still
		// attached after the press.
		AlertDialog dialog = Screens.dialog();
		((EditText) dialog.findViewById(R.id.user_name_et)).setText(name);
		Screens.press(AlertDialog.BUTTON_NEUTRAL);
		return dialog;
	}

	private void addUser(String name) {
		Screens.tapMenu(screen, 0);
		save(name);
	}

	private String title() {
		return ((TextView) screen.findViewById(R.id.top_tv_title)).getText().toString();
	}

	private String name(int row) {
		return ((User) list.getAdapter().getItem(row)).getName();
	}

	/** Add from menu item 0, edit from the long-press menu; list and title follow. */
	@Test
	public void addThenEditUser() {
		addUser("张三");
		assertEquals("用户管理(1)", title());
		// Item 1 is edit, and its dialog comes filled with the current name.
		Screens.longPress(list, 0, 1);
		EditText nameEt = (EditText) Screens.dialog().findViewById(R.id.user_name_et);
		assertEquals("张三", nameEt.getText().toString());
		save("Tom2");
		// There is still one row, so editing replaced the name instead of adding a user.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Tom2", name(0));
	}

	/** Long-press, delete, yes. */
	@Test
	public void deleteUser() {
		addUser("张三");
		addUser("李四");
		// Item 2 followed by yes removes row 0 and leaves the second user.
		Screens.longPress(list, 0, 2);
		Screens.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("李四", name(0));
		assertEquals("用户管理(1)", title());
	}

	/** Empty, symbols and a taken name give their toast and keep the dialog open; cancel then closes it. */
	@Test
	public void refusedNamesKeepDialogOpen() {
		addUser("张三");
		Screens.tapMenu(screen, 0);
		// Spaces around a taken name still count as that name, so it is taken. A space or symbol
		// inside a name is refused by the character rule.
		String[][] cases = { { "", "用户名称只能由中文、英文或数字组成" }, { "a b!", "用户名称只能由中文、英文或数字组成" },
				{ " 张三 ", "用户名已存在" } };
		AlertDialog dialog = null;
		for (String[] refused : cases) {
			dialog = save(refused[0]);
			assertEquals(refused[1], Screens.toast());
			// A refused name keeps the dialog on screen so it can be corrected.
			assertTrue(dialog.getWindow().getDecorView().isAttachedToWindow());
		}
		Screens.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.getWindow().getDecorView().isAttachedToWindow());
		assertEquals(1, list.getAdapter().getCount());
		Screens.longPress(list, 0, 1);
		// Saving a user under its own name is allowed; only other users' names count as taken.
		save("张三");
		assertEquals("张三", name(0));
	}
}
