/*
 * Starts the app from its launcher intent, as the system would. It checks that MainActivity starts
 * the backup service and that each grid label opens its own screen.
 */
package com.bc.informaleassay.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.service.ServiceDatabaseBackUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The launcher shows six labels, each opens its screen, and the backup service starts. */
	@Test
	public void launcherShowsGridWhoseLabelsOpenEachScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass fails the test when the launcher entry is not a MainActivity.
		MainActivity main = (MainActivity) Robolectric
				.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class), launch)
				.setup().get();
		// setup runs onCreate through onResume, so the service start must already be recorded by
		// this point.
		assertEquals(ServiceDatabaseBackUp.class.getName(),
				shadowOf(main).getNextStartedService().getComponent().getClassName());
		GridView grid = (GridView) main.findViewById(R.id.main_body_gv);
		assertEquals(6, grid.getChildCount());
		// The order follows the grid positions, which are also the label constants in Screens.
		Class<?>[] screens = { PayoutAddOrEditActivity.class, PayoutActivity.class, AccountBookActivity.class,
				StatisticActivity.class, CategoryActivity.class, UserActivity.class };
		for (int i = 0; i < screens.length; i++) {
			grid.performItemClick(grid.getChildAt(i), i, i);
			// Each click records one started intent and Screens.start consumes it, so each turn of
			// the loop reads the screen opened by its own click.
			assertEquals(screens[i], Screens.start(main).get().getClass());
		}
	}
}
