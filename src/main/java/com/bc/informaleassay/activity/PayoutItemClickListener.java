/*
 * Puts the payout type string tapped in the type list into the activity's type field and closes
 * the list dialog.
 */
package com.bc.informaleassay.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 选择支出单的类型
 */
final class PayoutItemClickListener implements AdapterView.OnItemClickListener {
	private PayoutAddOrEditActivity activity;
	private AlertDialog dialog;
	
	public PayoutItemClickListener(PayoutAddOrEditActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v,
			int position, long id) {
		Adapter adapter = parent.getAdapter();
		// The cast holds only while the list's adapter supplies String items.
		String type = (String) adapter.getItem(position);
		activity.typeEt.setText(type);
		dialog.dismiss();
	}

}
