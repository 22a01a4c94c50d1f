/*
 * Checks the payout list screen against rows stored straight into the database before it opens.
 * Those rows are two users, a second book, and four payouts: three in default book 1 over two
 * days, and one in book 2. The list groups payouts by day under a header that carries the day's
 * total. The tests switch books, edit a row through the form, and delete a row, then read the
 * list, the title and the DAOs.
 */
package com.bc.informaleassay.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.dao.AccountBookDao;
import com.bc.informaleassay.dao.StatisticDao;
import com.bc.informaleassay.dao.util.DateUtil;
import com.bc.informaleassay.model.AccountBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PayoutActivityTest {
	private Application app = RuntimeEnvironment.getApplication();
	private ActivityController<PayoutActivity> controller;
	private PayoutActivity screen;
	private ListView list;

	@Before
	public void openPayouts() {
		Screens.addUsers("张三", "李四");
		AccountBook trip = new AccountBook();
		trip.setName("旅行");
		// Saved second, the trip book takes id 2, which is the id the last payout uses.
		new AccountBookDao(app).save(trip, true);
		// Book 1, day 01-05, holds 12.5 split over users 1 and 2, plus 0.1 paid by user 1. That
		// day's total is therefore 12.6.
		Screens.addPayout(1, 2, "12.5", DateUtil.parseDate("2024-01-05", "yyyy-MM-dd"), "平均分摊", "1,2,");
		Screens.addPayout(1, 3, "0.1", DateUtil.parseDate("2024-01-05", "yyyy-MM-dd"), "个人支付", "1,");
		Screens.addPayout(1, 6, "3", DateUtil.parseDate("2024-01-07", "yyyy-MM-dd"), "个人支付", "2,");
		Screens.addPayout(2, 9, "100", DateUtil.parseDate("2024-01-06", "yyyy-MM-dd"), "个人支付", "1,");
		controller = Screens.open(Screens.PAYOUT_MANAGE);
		screen = controller.get();
		list = (ListView) screen.findViewById(R.id.account_book_list_lv);
	}

	/**
	 * Lays the list out first so that a row's child views exist. A view that is not text yields
	 * its visibility number, so headers can be compared as strings.
	 */
	private String row(int row, int id) {
		Screens.layout(list);
		View view = list.getChildAt(row).findViewById(id);
		return view instanceof TextView ? ((TextView) view).getText().toString() : String.valueOf(view.getVisibility());
	}

	private String title() {
		return ((TextView) screen.findViewById(R.id.top_tv_title)).getText().toString();
	}

	/** The default book's payouts, newest day first, with day headers and totals; menu 0 switches the book. */
	@Test
	public void listsDefaultBookByDayAndSwitchesBook() {
		assertEquals("账单管理(默认账本)", title());
		assertEquals(3, list.getAdapter().getCount());
		// The newest day, 01-07, comes first, with its single payout of 3.
		assertEquals("2024-01-07", row(0, R.id.payout_list_item_date));
		assertEquals("3", row(0, R.id.payout_list_item_datetotalMoney));
		assertEquals("2024-01-05", row(1, R.id.payout_list_item_date));
		assertEquals("12.6", row(1, R.id.payout_list_item_datetotalMoney));
		// Only the first row of a day shows the header; row 2, the day's other payout, hides it.
		assertEquals(String.valueOf(View.VISIBLE), row(1, R.id.payout_list_item_rl_top));
		assertEquals(String.valueOf(View.GONE), row(2, R.id.payout_list_item_rl_top));
		assertEquals("午餐", row(1, R.id.payout_list_item_category));
		assertEquals("张三,个人支付", row(1, R.id.payout_list_item_user));
		assertEquals("0.1元", row(1, R.id.payout_list_item_totalMoney));

		// Menu item 0 opens the book picker. Row 1 there is the trip book, whose only payout is
		// the 100.
		Screens.tapMenu(screen, 0);
		Screens.tapItem((ListView) Screens.dialog().findViewById(R.id.account_book_list_lv), 1);
		assertEquals("账单管理(旅行)", title());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("100元", row(0, R.id.payout_list_item_totalMoney));
	}

	/** Edit opens the filled form; saving updates the same row, and the list shows it on return. */
	@Test
	public void editUpdatesTheSameRow() {
		Screens.layout(list);
		// Row 0 is the payout of 3 on 01-07, and menu item 1 opens the form for it.
		Screens.longPress(list, 0, 1);
		PayoutAddOrEditActivity form = (PayoutAddOrEditActivity) Screens.start(screen).get();
		String[][] shown = { { "修改支出" }, { "默认账本", "3", "公交", "2024-01-07", "个人支付", "李四," } };
		assertEquals(shown[0][0], ((TextView) form.findViewById(R.id.top_tv_title)).getText().toString());
		int[] fields = { R.id.payout_select_account_book_et, R.id.payout_select_enter_amount_et,
				R.id.payout_select_category_actv, R.id.payout_select_date_et, R.id.payout_select_type_et,
				R.id.payout_select_user_et };
		for (int i = 0; i < fields.length; i++) {
			assertEquals(shown[1][i], ((TextView) form.findViewById(fields[i])).getText().toString());
		}
		((EditText) form.findViewById(R.id.payout_select_enter_amount_et)).setText("4.5");
		form.findViewById(R.id.payout_save_btn).performClick();
		// Saving finishes the form. Taking the list through stop and restart makes it reload, and
		// the count stays 3, which shows an update rather than an insert.
		controller.pause().stop().restart().resume();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("4.5元", row(0, R.id.payout_list_item_totalMoney));
	}

	/** A deleted payout leaves the list, its day total, the book's count and total and the statistics. */
	@Test
	public void deleteHidesPayoutEverywhere() {
		Screens.layout(list);
		// Row 1 is the 0.1 payout. Item 2 followed by yes deletes it, so the total for 01-05 drops
		// from 12.6 to 12.5.
		Screens.longPress(list, 1, 2);
		Screens.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("12.5", row(1, R.id.payout_list_item_datetotalMoney));
		// Book 1 now holds 2 payouts, summing 12.5 + 3 = 15.5.
		assertArrayEquals(new String[] { "2", "15.5" }, screen.payoutDao.getStatistics(1));
		// The 12.5 split gives each of users 1 and 2 a share of 6.25. User 2 also paid the 3,
		// making 9.25, and is listed first.
		assertEquals("李四：9.25元\n张三：6.25元\n合计：15.5元", new StatisticDao(app).getStatistics(1));
	}
}
