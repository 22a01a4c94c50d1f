/*
 * Handles the choice of an account book in the statistics dialog: it stores the book on the
 * activity, restarts the statistics for it, refreshes the title and closes the dialog.
 */
package com.bc.informaleassay.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.bc.informaleassay.model.AccountBook;

/**
 * 选择账本
 */
final class StatisticItemClickListener implements AdapterView.OnItemClickListener {
	private StatisticActivity activity;
	private Dialog dialog;

	public StatisticItemClickListener(StatisticActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Adapter adapter = parent.getAdapter();
		// The book is stored before startStatistics so that the computation reads the newly chosen
		// book.
		activity.accountBook = (AccountBook) adapter.getItem(position);
		activity.startStatistics();
		activity.updateTitle();
		dialog.dismiss();
	}

}
