/*
 * Backs up the database, notifies the user and starts the backup service when the alarm broadcast
 * arrives. The alarm is set for the stored time plus two days, so by now that time is at least two
 * days old. The service therefore saves the current time and schedules the next alarm, which
 * chains the backups.
 */
package com.bc.informaleassay.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bc.informaleassay.R;
import com.bc.informaleassay.activity.MainActivity;
import com.bc.informaleassay.dao.DatabaseHelper;
import com.bc.informaleassay.service.ServiceDatabaseBackUp;

/**
 * Runs when the backup alarm fires. It copies the database file, posts a notification, then starts the service so the next
 * alarm is set.
 */
public class DatabaseBackupReceiver extends BroadcastReceiver {

	private NotificationManager notificationManager;
	private Notification notification;
	private Intent mainIntent;
	private PendingIntent pendingIntent;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		DatabaseHelper.backup(context);
		notificationManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		mainIntent = new Intent(context,MainActivity.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_CANCEL_CURRENT with request code 100 replaces any earlier pending intent for the
		// main activity, and CLEAR_TOP clears activities above an existing MainActivity in the
		// task.
		pendingIntent = PendingIntent.getActivity(context, 100, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		// Before Honeycomb, Notification.Builder is unavailable, so the legacy fields are used.
		// That path plays all defaults, while the builder path plays only the sound.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB){
			notification = new Notification();
			notification.icon = R.drawable.ic_launcher;
			notification.defaults = Notification.DEFAULT_ALL;
			notification.setLatestEventInfo(context, "记账小能手", "记账小能手已经执行数据备份", pendingIntent);
		}else{
			Notification.Builder builder = new Notification.Builder(context);
			builder.setSmallIcon(R.drawable.ic_launcher);
			builder.setContentTitle("记账小能手");
			builder.setContentText("记账小能手已经执行数据备份");
			builder.setDefaults(Notification.DEFAULT_SOUND);
			builder.setContentIntent(pendingIntent);
			notification = builder.build();
		}
		// The fixed id 10 makes each backup replace the previous notification rather than add
		// another.
		notificationManager.notify(10, notification);
		Intent intent2 = new Intent(context,ServiceDatabaseBackUp.class);
		context.startService(intent2);
	}

}
