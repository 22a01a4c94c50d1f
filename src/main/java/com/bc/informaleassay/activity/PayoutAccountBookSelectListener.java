/*
 * Handles picking an account book from the dialog in PayoutActivity. It stores the chosen book on
 * the activity, points the payout list at that book's id, updates the title and closes the dialog.
 */
package com.bc.informaleassay.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.bc.informaleassay.adapter.PayoutAdapter;
import com.bc.informaleassay.model.AccountBook;

final class PayoutAccountBookSelectListener implements AdapterView.OnItemClickListener {
	
	private PayoutActivity activity;
	private Dialog dialog;

	public PayoutAccountBookSelectListener(PayoutActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Adapter listAdapter = parent.getAdapter();
		activity.accountBook = (AccountBook) listAdapter.getItem(position);
		// The first pick creates the adapter and attaches it to the list view. Later picks reuse
		// it, switching its account book id and reloading its rows.
		if(activity.payoutAdapter == null){
			activity.payoutAdapter = new PayoutAdapter(activity, activity.accountBook.getId());
			activity.payoutListView.setAdapter(activity.payoutAdapter);
		}else{
			activity.payoutAdapter.setAccountBookId(activity.accountBook.getId());
			activity.payoutAdapter.refresh();
		}
		activity.updateTitle();
		dialog.dismiss();
	}
}
