/*
 * Schedules the next backup alarm two days after the stored backup time, then stops itself. The
 * stored time is first reset to now if it is missing or two or more days old.
 */
package com.bc.informaleassay.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bc.informaleassay.store.BackupTimeStore;
import com.bc.informaleassay.receiver.DatabaseBackupReceiver;

import java.util.Date;

public class ServiceDatabaseBackUp extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BackupTimeStore store = new BackupTimeStore(this);
		Date date;
		long time = store.getBackupTime();
		date = new Date();
		
		// 172800000 ms = two days between backups
		if(time== 0l){
			store.saveBackupTime(date);
			time = store.getBackupTime();
		}else{
			long oldtime = date.getTime()-time;
			if(oldtime>=172800000){
				store.saveBackupTime(date);
				time = store.getBackupTime();
				}
		}
		Intent intent1 = new Intent(this,DatabaseBackupReceiver.class);
		intent1.putExtra("data", time);
		// FLAG_ONE_SHOT lets this pending intent be used only once.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent1, PendingIntent.FLAG_ONE_SHOT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, time+172800000, pendingIntent);
		stopSelf(startId);
		return super.onStartCommand(intent, flags, startId);
	}
}
