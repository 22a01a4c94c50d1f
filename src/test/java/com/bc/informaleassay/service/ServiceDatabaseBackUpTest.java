/*
 * Checks the backup service. Each start reads the last backup time from BackupTimeStore, renews it
 * when it is more than two days old, and sets an alarm for two days after it. Firing the alarm
 * copies the database file to the app's external files directory, posts notice 10 and starts the
 * service again; boot also starts the service. run starts one service instance and returns the
 * next alarm, which the tests compare with the stored time.
 */
package com.bc.informaleassay.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bc.informaleassay.activity.MainActivity;
import com.bc.informaleassay.dao.UserDao;
import com.bc.informaleassay.model.User;
import com.bc.informaleassay.receiver.BootStartReceiver;
import com.bc.informaleassay.store.BackupTimeStore;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ServiceDatabaseBackUpTest {
	/**
	 * One day in milliseconds.
	 */
	private static final long DAY = 86400000L;
	private Application app = RuntimeEnvironment.getApplication();
	private BackupTimeStore store = new BackupTimeStore(app);

	private ShadowAlarmManager.ScheduledAlarm run(Intent start) {
		// startCommand with flags 0 and start id 1 runs the service's command handling once.
		Robolectric.buildService(ServiceDatabaseBackUp.class, start).create().startCommand(0, 1);
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}

	private Intent nextStartedService() {
		return shadowOf(app).getNextStartedService();
	}

	/** MainActivity starts the service, whose alarm copies the database, posts the notice and re-arms. */
	@Test
	public void alarmBacksUpDatabaseAndRearms() throws Exception {
		User user = new User();
		user.setName("张三");
		new UserDao(app).insert(user);
		// A user row is written first, so the database file exists and has content to copy.
		Robolectric.buildActivity(MainActivity.class).setup();
		ShadowAlarmManager.ScheduledAlarm alarm = run(nextStartedService());
		long stored = store.getBackupTime();
		assertTrue(Math.abs(System.currentTimeMillis() - stored) < 60000);
		// Since the time was just renewed, the alarm comes at the stored time plus two days.
		assertEquals(stored + 2 * DAY, alarm.getTriggerAtMs());

		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
		// The copy and the notice are posted to the main looper, so it must run before they are
		// checked.
		ShadowLooper.idleMainLooper();
		assertArrayEquals(Files.readAllBytes(app.getDatabasePath("informaleassay.db").toPath()),
				Files.readAllBytes(new File(app.getExternalFilesDir(null), "informaleassay.db.bak").toPath()));
		NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("记账小能手已经执行数据备份",
				shadowOf(shadowOf(notices).getNotification(10)).getContentText().toString());
		assertEquals(ServiceDatabaseBackUp.class.getName(), nextStartedService().getComponent().getClassName());
	}

	/** A run within two days keeps the stored time; after two days it renews; boot starts the service. */
	@Test
	public void storedTimeKeptWithinTwoDaysRenewedAfter() {
		long now = System.currentTimeMillis();
		store.saveBackupTime(new Date(now - DAY));
		// A time stored one day ago is kept, so the alarm comes at that time plus two days, which
		// is now + DAY.
		assertEquals(now + DAY, run(null).getTriggerAtMs());
		store.saveBackupTime(new Date(now - 3 * DAY));
		run(null);
		// A time three days old is past the two-day limit, so the run renews the stored time to at
		// least now.
		assertTrue(store.getBackupTime() >= now);

		new BootStartReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(ServiceDatabaseBackUp.class.getName(), nextStartedService().getComponent().getClassName());
	}
}
