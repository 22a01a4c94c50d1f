/*
 * Keeps the time of the last backup in epoch milliseconds, in a private preferences file named
 * "backup" under one key.
 */
package com.bc.informaleassay.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * 保存上次数据备份的时间（毫秒），应用重启后仍然保留
 */
public final class BackupTimeStore {
	private static final String KEY = "backup_time";
	private SharedPreferences preferences;

	public BackupTimeStore(Context context) {
		preferences = context.getSharedPreferences("backup", Context.MODE_PRIVATE);
	}

	/**
	 * 没有保存过时返回0
	 */
	public long getBackupTime() {
		return preferences.getLong(KEY, 0);
	}

	public void saveBackupTime(Date date) {
		// commit writes synchronously, so the value is on disk when this returns; its boolean
		// result is ignored.
		preferences.edit().putLong(KEY, date.getTime()).commit();
	}
}
