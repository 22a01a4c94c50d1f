/*
 * Receives the statistics text from the background worker on the handler's thread, shows it in the
 * result view and closes the progress dialog.
 */
package com.bc.informaleassay.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理器
 */
final class StatisticHandler extends Handler {
	private StatisticActivity activity;

	StatisticHandler(StatisticActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 1 表示统计结果文本
		if (msg.what == 1) {
			String result = (String) msg.obj;
			activity.resultTv.setText(result);
			activity.dismissProgress();
		}
	}
}
