/*
 * Computes the statistics text for the activity's current account book off the main thread and
 * posts it to the activity's handler as message 1, which StatisticHandler turns into the visible
 * result.
 */
package com.bc.informaleassay.activity;

import android.os.Message;

/**
 * 统计信息
 */
final class StatisticThread extends Thread {
	private StatisticActivity activity;

	StatisticThread(StatisticActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String result = activity.statisticDao
				.getStatistics(activity.accountBook.getId());
		Message msg = activity.handler.obtainMessage();
		msg.obj = result;
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}

}
