/*
 * Item click handler for the account book list dialog opened from PayoutAddOrEditActivity. It
 * copies the tapped book's name into the form field and its id into the activity's accountBookId,
 * which the save path later writes into the payout. It then closes the dialog passed in at
 * construction.
 */
package com.bc.informaleassay.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.bc.informaleassay.model.AccountBook;

final class AccountBookPickListener implements AdapterView.OnItemClickListener {
	
	private PayoutAddOrEditActivity activity;
	private AlertDialog dialog;

	public AccountBookPickListener(PayoutAddOrEditActivity activity,AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Adapter listAdapter = parent.getAdapter();
		AccountBook accountBook = (AccountBook) listAdapter.getItem(position);
		activity.accountBookEt.setText(accountBook.getName());
		activity.accountBookId=accountBook.getId();
		dialog.dismiss();
	}
}
