/*
 * Starts the backup service on every broadcast this receiver gets, so the backup alarm is set
 * again from the stored backup time.
 */
package com.bc.informaleassay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bc.informaleassay.service.ServiceDatabaseBackUp;

public class BootStartReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent intent2 = new Intent(context,ServiceDatabaseBackUp.class);
		context.startService(intent2);
	}
	
}
