/*
 * Checks the statistics screen, which computes per-person totals off the main thread behind a
 * progress dialog, for book 1 and for trip book 2. Setup stores three users and three payouts,
 * then waits for the result text before each test starts. The tests switch books through menu item
 * 0 and export through menu item 1.
 */
package com.bc.informaleassay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.ProgressDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.dao.AccountBookDao;
import com.bc.informaleassay.model.AccountBook;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StatisticActivityTest {
	/**
	 * 10 split three ways gives 3.33 each, and user 2 also paid 5, making 8.33. Shares show two
	 * decimals, while the total of 15 shows none.
	 */
	private static final String DEFAULT_BOOK = "李四：8.33元\n张三：3.33元\n王五：3.33元\n合计：15元";
	private Application app = RuntimeEnvironment.getApplication();
	private StatisticActivity screen;
	private TextView result;

	@Before
	public void openStatistics() throws InterruptedException {
		Screens.addUsers("张三", "李四", "王五");
		AccountBook trip = new AccountBook();
		trip.setName("旅行");
		new AccountBookDao(app).save(trip, true);
		// A payout with a null type is still split over its listed users.
		Screens.addPayout(1, 2, "10", new Date(), null, "1,2,3,");
		Screens.addPayout(1, 2, "5", new Date(), null, "2,");
		Screens.addPayout(2, 2, "7", new Date(), null, "3,");
		screen = (StatisticActivity) Screens.open(Screens.STATISTICS).get();
		result = (TextView) screen.findViewById(R.id.statistics_result_tv);
		// The text stays empty until the background work posts its result, so the tests start only
		// after it arrives.
		Screens.waitFor(() -> result.length() > 0);
	}

	/** The progress dialog closes on the default book's text; menu 0 switches the book, the strip comes back, and the text is recomputed. */
	@Test
	public void showsDefaultBookThenSwitchedBook() throws InterruptedException {
		assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
		assertEquals("统计(默认账本)", ((TextView) screen.findViewById(R.id.top_tv_title)).getText().toString());
		assertEquals(DEFAULT_BOOK, result.getText().toString());
		Screens.tapMenu(screen, 0);
		// After the pick menu opens, the strip is back to its handle height.
		assertEquals(screen.findViewById(R.id.slide_handle).getHeight(), screen.findViewById(R.id.include_bottom).getHeight());
		Screens.tapItem((ListView) Screens.dialog().findViewById(R.id.account_book_list_lv), 1);
		// Waits for a text different from book 1's, because switching books recomputes in the
		// background.
		Screens.waitFor(() -> !result.getText().toString().equals(DEFAULT_BOOK));
		// Book 2 holds only the 7 paid by user 3, so that user's share and the total are both 7.
		assertEquals("王五：7.00元\n合计：7元", result.getText().toString());
		assertEquals("统计(旅行)", ((TextView) screen.findViewById(R.id.top_tv_title)).getText().toString());
	}

	/** Menu 1 writes the text to the file the toast names; a failed write toasts export_data_fail. */
	@Test
	public void exportWritesFileOrToastsFailure() throws Exception {
		Screens.tapMenu(screen, 1);
		// The file name carries the current book id, which is 1 here.
		File file = new File(app.getExternalFilesDir(null), "statistics1.txt");
		assertEquals("统计已导出到" + file.getPath(), Screens.toast());
		assertEquals(DEFAULT_BOOK, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		file.delete();
		// A directory placed where the file goes makes the write fail, which produces the failure
		// toast.
		file.mkdir();
		Screens.tapMenu(screen, 1);
		assertEquals("导出失败", Screens.toast());
	}
}
