/*
 * Robolectric tests for AccountBookActivity. Each test starts from the seeded state, with one
 * default book and its categories. The helpers fill and save the dialog that is open, read adapter
 * items, and read a row's text views after letting the UI settle. Toasts and the dialog's window
 * show which saves were refused.
 */
package com.bc.informaleassay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.dao.AccountBookDao;
import com.bc.informaleassay.dao.CategoryDao;
import com.bc.informaleassay.model.AccountBook;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountBookActivityTest {
	private AccountBookActivity screen;
	private ListView list;

	@Before
	public void openAccountBooks() {
		screen = (AccountBookActivity) Screens.open(Screens.ACCOUNT_MANAGE).get();
		list = (ListView) screen.findViewById(R.id.account_book_list_lv);
	}

	/**
	 * Fills the dialog that is currently shown and presses the neutral save button. It returns the
	 * dialog so the caller can check whether it stayed open.
	 */
	private AlertDialog save(String name, boolean isDefault) {
		AlertDialog dialog = Screens.dialog();
		((EditText) dialog.findViewById(R.id.account_book_name_et)).setText(name);
		((CheckBox) dialog.findViewById(R.id.account_book_default_cb)).setChecked(isDefault);
		Screens.press(AlertDialog.BUTTON_NEUTRAL);
		return dialog;
	}

	private AccountBook book(int row) {
		return (AccountBook) list.getAdapter().getItem(row);
	}

	private String rowText(int row, int id) {
		// Letting the main looper idle first makes the list lay out its rows before getChildAt
		// reads them.
		Screens.idle();
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	/** Add a default book, edit it; rows show each book's payout count and total. */
	@Test
	public void addAndEditBookShowsItsStatistics() {
		Screens.tapMenu(screen, 0);
		save("旅行", true);
		// The count of 2 is the seeded book plus the new one.
		assertEquals("账本管理(2)", ((TextView) screen.findViewById(R.id.top_tv_title)).getText().toString());
		// Saving the new book as default cleared the seeded book's flag.
		assertEquals(0, book(0).getDefaultFlag());
		assertEquals(1, book(1).getDefaultFlag());
		assertEquals("旅行", new AccountBookDao(screen).getDefaultAccountBook().getName());

		// Row 1 is the new book and item 1 is edit, so the dialog opens with its checkbox already
		// checked.
		Screens.longPress(list, 1, 1);
		assertTrue(((CheckBox) Screens.dialog().findViewById(R.id.account_book_default_cb)).isChecked());
		save("出差", true);
		assertEquals("出差", book(1).getName());

		// The two payouts are written straight to the database, so the refresh below is needed
		// before the row shows them.
		Screens.addPayout(book(1).getId(), 2, "12.5", new Date(), null, "");
		Screens.addPayout(book(1).getId(), 2, "0.1", new Date(), null, "");
		screen.refreshAccountBooks();
		assertEquals("共2笔", rowText(1, R.id.account_book_item_total_tv));
		assertEquals("合计消费12.6元", rowText(1, R.id.account_book_item_money_tv));
		assertEquals("共0笔", rowText(0, R.id.account_book_item_total_tv));
	}

	/** Deleting a book removes it and its categories; a book without categories deletes too. */
	@Test
	public void deleteBookRemovesItsCategories() {
		Screens.tapMenu(screen, 0);
		save("旅行", false);
		// This deletes 旅行, which has no categories, and then the seeded book, which has them. No
		// toast appears, and afterwards no books or categories are left.
		Screens.longPress(list, 1, 2);
		Screens.press(AlertDialog.BUTTON_POSITIVE);
		Screens.longPress(list, 0, 2);
		Screens.press(AlertDialog.BUTTON_POSITIVE);
		assertNull(Screens.toast());
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, new CategoryDao(screen).getCategoryNames().size());
	}

	/** A bad or taken name keeps the dialog open; editing a book under its own name passes. */
	@Test
	public void refusedNamesKeepDialogOpen() {
		Screens.tapMenu(screen, 0);
		// The empty name fails the character check. The next save, with the seeded book's name,
		// fails the uniqueness check. Both times the dialog stays attached and nothing is added.
		AlertDialog dialog = save("", false);
		assertEquals("账本名称只能由中文、英文或数字组成", Screens.toast());
		save("默认账本", false);
		assertEquals("账本名已存在", Screens.toast());
		assertTrue(dialog.getWindow().getDecorView().isAttachedToWindow());
		assertEquals(1, list.getAdapter().getCount());
		Screens.press(AlertDialog.BUTTON_NEGATIVE);
		// Editing the seeded book under its own name passes, because its id is left out of the
		// name check. The unchecked box sets its flag to 0.
		Screens.longPress(list, 0, 1);
		save("默认账本", false);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(0, book(0).getDefaultFlag());
	}
}
