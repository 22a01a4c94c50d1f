/*
 * Acts as a user on the app's screens for the tests. It starts screens the way MainActivity does,
 * taps, long-presses, touches, presses dialog buttons, and stores starting users and payouts
 * through the DAOs. Most actions end by running the main looper, so that posted work, such as a
 * dialog opened by a click, exists before the caller looks for it. The dialog helpers always act
 * on the latest dialog, so a caller must open one before reading it.
 */
package com.bc.informaleassay.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.dao.PayoutDao;
import com.bc.informaleassay.dao.UserDao;
import com.bc.informaleassay.model.Payout;
import com.bc.informaleassay.model.User;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a user does on the screens (taps, long-presses, dialog buttons) and the data a test starts from. */
final class Screens {
	/**
	 * These are the positions of the labels in the main grid, in item order.
	 */
	static final int PAYOUT_ADD = 0, PAYOUT_MANAGE = 1, ACCOUNT_MANAGE = 2, STATISTICS = 3, CATEGORY = 4, USER = 5;

	private Screens() {
	}

	/** Stores users as the user screen would. */
	static void addUsers(String... names) {
		for (String name : names) {
			User user = new User();
			user.setName(name);
			// Names are inserted one at a time in argument order. The tests treat the first name
			// as user id 1.
			new UserDao(RuntimeEnvironment.getApplication()).insert(user);
		}
	}

	/** Stores a payout as the payout form would. */
	static void addPayout(int book, int category, String amount, Date date, String type, String users) {
		// users is a comma-ended list of user ids such as "1,2,", the same form the payout form
		// stores. type may be null.
		Payout payout = new Payout();
		payout.setAccountBookId(book);
		payout.setCategoryId(category);
		payout.setAmount(new BigDecimal(amount));
		payout.setPayoutDate(date);
		payout.setPayoutType(type);
		payout.setPayoutUserIds(users);
		new PayoutDao(RuntimeEnvironment.getApplication()).insert(payout);
	}

	/** Taps a main-grid label and runs the screen that MainActivity starts. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> open(int label) {
		// Builds a new MainActivity on every call. Clicking a position with a null view still
		// reaches the grid's item listener.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((GridView) main.findViewById(R.id.main_body_gv)).performItemClick(null, label, label);
		return start(main);
	}

	/** Runs the activity that the given one started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> start(Activity from) {
		// getNextStartedActivity removes the intent it returns, so each started screen is read
		// only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(screen, intent).setup();
		} catch (ClassNotFoundException e) {
			// A class that cannot be loaded fails the test instead of returning a controller.
			throw new AssertionError(e);
		}
	}

	/** Touches the bottom strip, which opens the menu below the title, then touches the menu row. */
	static void tapMenu(Activity activity, int item) {
		View bottom = activity.findViewById(R.id.include_bottom);
		android.app.Dialog shown = ShadowDialog.getLatestDialog();
		touch(bottom);
		// After the touch, the strip must be taller than its handle and no new dialog may have
		// appeared; otherwise the touch did something other than open the menu.
		if (bottom.getHeight() <= activity.findViewById(R.id.slide_handle).getHeight() || ShadowDialog.getLatestDialog() != shown)
			throw new AssertionError("touching the strip did not just open the menu");
		ListView rows = (ListView) activity.findViewById(R.id.slide_listview);
		// Converts the adapter position into an index among the visible child views.
		touch(rows.getChildAt(item - rows.getFirstVisiblePosition()));
	}

	/** Sends a press and a release at the view's middle to its window, and lets the next frames run. */
	static void touch(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Uses the middle of the view in window coordinates, since the root view reads touch
		// points in that frame.
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Sending up 50 ms after down keeps the gesture a tap rather than a long press.
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// 500 ms of looper time lets the slide animation and the click it posts finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Long-presses a row and picks the context menu item with the given id. */
	static void longPress(AbsListView list, int position, int menuItemId) {
		list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
		idle();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView items = menu.getListView();
		for (int i = 0; i < items.getCount(); i++) {
			// The context menu's rows are the MenuItems themselves, so the match is by id, not by
			// position.
			if (((android.view.MenuItem) items.getItemAtPosition(i)).getItemId() == menuItemId) {
				shadowOf(menu).clickOnItem(i);
				idle();
				return;
			}
		}
		throw new AssertionError("no menu item " + menuItemId);
	}

	static void tapItem(AdapterView<?> list, int position) {
		// Passing the visible child view lets listeners that read the clicked view work.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		idle();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Lays a list out again, as the next frame would. */
	static void layout(View view) {
		// Uses a fixed 480 by 800 frame, so rows up to that height are built as child views.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
	}

	/** Lets background work post back to the main thread until done, for at most five seconds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 500 turns of 10 ms give the five seconds. On timeout the method just returns, and the
		// caller's assertions report the failure.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
