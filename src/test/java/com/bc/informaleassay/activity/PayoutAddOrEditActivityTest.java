/*
 * Drives the payout form through its picker dialogs and its save checks, starting from three
 * stored users and the default book. Each helper opens a picker with its button, acts on the
 * latest dialog, and reads the field that the picker fills. saved reads book 1 back through the
 * DAO, so a test can tell a stored row from a refused one.
 */
package com.bc.informaleassay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.dao.PayoutDao;
import com.bc.informaleassay.dao.util.DateUtil;
import com.bc.informaleassay.model.Payout;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayoutAddOrEditActivityTest {
	private Application app = RuntimeEnvironment.getApplication();
	private PayoutAddOrEditActivity screen;

	@Before
	public void openPayoutForm() {
		Screens.addUsers("张三", "李四", "王五");
		screen = (PayoutAddOrEditActivity) Screens.open(Screens.PAYOUT_ADD).get();
	}

	/**
	 * Idling after the click lets posted work run, such as showing a dialog, before the next step
	 * looks for it.
	 */
	private void click(int button) {
		screen.findViewById(button).performClick();
		Screens.idle();
	}

	private String text(int field) {
		return ((TextView) screen.findViewById(field)).getText().toString();
	}

	private void setText(int field, String text) {
		((TextView) screen.findViewById(field)).setText(text);
	}

	/** Picks people in the user dialog and confirms with its back button when it is still open. */
	private void pickUsers(int... rows) {
		click(R.id.payout_select_user_btn);
		AlertDialog dialog = Screens.dialog();
		ListView users = (ListView) dialog.findViewById(R.id.user_list_lv);
		Screens.layout(users);
		for (int row : rows) {
			Screens.tapItem(users, row);
		}
		// Under a type that takes one person, a single tap closes the dialog, so the back button
		// is pressed only while the dialog is still showing. Called with no rows, it confirms an
		// empty pick.
		if (dialog.isShowing()) {
			Screens.press(AlertDialog.BUTTON_NEGATIVE);
		}
	}

	/** Types keys on the amount keypad and returns the amount the form then shows. */
	private String keypad(int... keys) {
		click(R.id.payout_select_enter_amount_btn);
		// The keypad is taken as the latest dialog, so it must be the one just opened by the
		// amount button.
		ShadowDialog keypad = Shadows.shadowOf(ShadowDialog.getLatestDialog());
		for (int key : keys) {
			keypad.clickOn(key);
		}
		return text(R.id.payout_select_enter_amount_et);
	}

	private void pickType(int row) {
		click(R.id.payout_select_type_btn);
		Screens.tapItem((ListView) Screens.dialog().findViewById(R.id.account_book_list_lv), row);
	}

	private List<Payout> saved() {
		return new PayoutDao(app).findByAccountBook(1);
	}

	/** Every picker of the form, then save stores the row. */
	@Test
	public void addPayoutThroughThePickers() {
		click(R.id.payout_select_account_book_btn);
		Screens.tapItem((ListView) Screens.dialog().findViewById(R.id.account_book_list_lv), 0);
		assertEquals("默认账本", text(R.id.payout_select_account_book_et));

		assertEquals("12.5", keypad(R.id.one_btn, R.id.two_btn, R.id.dot_btn, R.id.five_btn, R.id.ok_btn));

		click(R.id.payout_select_category_btn);
		AlertDialog categoryDialog = Screens.dialog();
		ExpandableListView tree = (ExpandableListView) categoryDialog.findViewById(R.id.category_list_lv);
		// Flat position 0 is group 0. Clicking it expands the group and leaves the dialog open.
		tree.performItemClick(null, 0, 0);
		assertTrue(tree.isGroupExpanded(0) && categoryDialog.isShowing());
		// Position 2 is now child 1 of group 0, after the group at 0 and child 0 at 1. Picking a
		// child closes the dialog and fills the field.
		tree.performItemClick(null, 2, 2);
		assertEquals("午餐", text(R.id.payout_select_category_actv));

		// The date picker counts months from zero, so updateDate with month 0 sets January and the
		// field shows 2024-01-05.
		click(R.id.payout_select_date_btn);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2024, 0, 5);
		Screens.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("2024-01-05", text(R.id.payout_select_date_et));

		pickType(1);
		assertEquals("共同支付", text(R.id.payout_select_type_et));
		// Tapping row 1 a second time unpicks it. That leaves rows 0 and 2, which are saved as
		// user ids 1 and 3.
		pickUsers(0, 1, 2, 1);
		assertEquals("张三,王五,", text(R.id.payout_select_user_et));
		setText(R.id.payout_comment_et, "聚餐");

		click(R.id.payout_save_btn);
		assertEquals("保存成功", Screens.toast());
		// A good save shows a toast and finishes the form.
		assertTrue(screen.isFinishing());
		Payout payout = saved().get(0);
		assertEquals("12.5", payout.getAmount().toPlainString());
		assertEquals("午餐", payout.getCategoryName());
		assertEquals("2024-01-05", DateUtil.formatDate(payout.getPayoutDate(), "yyyy-MM-dd"));
		assertEquals("共同支付", payout.getPayoutType());
		assertEquals("1,3,", payout.getPayoutUserIds());
		assertEquals("聚餐", payout.getComment());
	}

	/** The keypad takes one decimal point, deletes the last key, and confirms a lone point or nothing as zero. */
	@Test
	public void keypadKeepsTheAmountParseable() {
		assertEquals("1.2", keypad(R.id.one_btn, R.id.dot_btn, R.id.dot_btn, R.id.five_btn, R.id.change_btn,
				R.id.two_btn, R.id.ok_btn));
		assertEquals("0", keypad(R.id.change_btn, R.id.dot_btn, R.id.ok_btn));
	}

	/** Each check of save gives its toast and stores nothing; the one-person type takes a single pick. */
	@Test
	public void saveRefusesEachFaultUntilTheFormIsRight() throws InterruptedException {
		// 12.345 has three decimals and is refused. 12 passes the amount check and then fails the
		// next check, the missing category.
		String[][] steps = { { "12.345", "请输入正确的金额" }, { "12", "请选择类别" } };
		for (String[] step : steps) {
			setText(R.id.payout_select_enter_amount_et, step[0]);
			click(R.id.payout_save_btn);
			assertEquals(step[1], Screens.toast());
		}
		click(R.id.payout_select_category_btn);
		ExpandableListView tree = (ExpandableListView) Screens.dialog().findViewById(R.id.category_list_lv);
		// With group 0 shut, position 1 is group 1. The first click expands it, and the second
		// click, on the now-open group, picks the group itself.
		tree.performItemClick(null, 1, 1);
		tree.performItemClick(null, 1, 1);
		assertEquals("交通", text(R.id.payout_select_category_actv));

		// The checks run in order: an empty date, then a date later than today, then, with today's
		// date, the missing payer.
		String[][] dates = { { "", "请选择日期" }, { "2999-01-01", "日期不能晚于今天" },
				{ DateUtil.formatDate(new Date(), "yyyy-MM-dd"), "请选择付款人" } };
		for (String[] date : dates) {
			setText(R.id.payout_select_date_et, date[0]);
			click(R.id.payout_save_btn);
			assertEquals(date[1], Screens.toast());
		}
		// One payer fails the two-payer rule of the current type. pickType(2) then switches to a
		// type under which an empty pick is refused.
		pickUsers(0);
		click(R.id.payout_save_btn);
		assertEquals("这种类型至少要选择两个付款人", Screens.toast());
		pickType(2);
		pickUsers();
		click(R.id.payout_save_btn);
		assertEquals("付款人不能为空", Screens.toast());
		// None of the refused saves stored a row.
		assertEquals(0, saved().size());

		pickUsers(1);
		assertEquals("李四,", text(R.id.payout_select_user_et));
		AutoCompleteTextView categoryActv = (AutoCompleteTextView) screen.findViewById(R.id.payout_select_category_actv);
		// Suggestion filtering finishes off the main thread, so the loop waits up to two seconds
		// for exactly one match before showing the drop-down.
		categoryActv.setText("午");
		for (int i = 0; i < 200 && categoryActv.getAdapter().getCount() != 1; i++) {
			Thread.sleep(10);
			Screens.idle();
		}
		categoryActv.showDropDown();
		ListPopupWindow suggestions = Shadows.shadowOf(app).getLatestListPopupWindow();
		Screens.layout(suggestions.getListView());
		suggestions.performItemClick(0);
		click(R.id.payout_save_btn);
		assertEquals("保存成功", Screens.toast());
		assertEquals("午餐", saved().get(0).getCategoryName());
		// User row 1 is stored as id 2.
		assertEquals("2,", saved().get(0).getPayoutUserIds());
	}
}
