/*
 * Dialog button handler that deletes the account book selected in AccountBookActivity along with
 * the categories tied to its id, then reloads the book list, or shows a failure toast.
 */
package com.bc.informaleassay.activity;

import android.content.DialogInterface;

import com.bc.informaleassay.R;

final class AccountBookDeleteListener implements DialogInterface.OnClickListener {

	private AccountBookActivity activity;

	AccountBookDeleteListener(AccountBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		boolean accountBookDeleted = activity.accountBookDao.delete(activity.selectedAccountBook.getId());
		// The category delete runs whatever the book delete returned.
		boolean categoryDeleted = activity.categoryDao.deleteByAccountBookId(activity.selectedAccountBook.getId());
		// Both deletes must report true for a refresh.
		if(accountBookDeleted && categoryDeleted){
			activity.refreshAccountBooks();
		}else{
			activity.showToast(activity.getString(R.string.tips_delete_fail));
		}
	}
}
