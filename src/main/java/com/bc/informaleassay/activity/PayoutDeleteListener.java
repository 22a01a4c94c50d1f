/*
 * Confirm handler that removes the payout selected in PayoutActivity by setting its state to 0 and
 * writing it with PayoutDao.update, rather than deleting the row. It then reloads the payout list
 * or shows a failure toast.
 */
package com.bc.informaleassay.activity;

import android.content.DialogInterface;

import com.bc.informaleassay.R;
import com.bc.informaleassay.dao.PayoutDao;
import com.bc.informaleassay.model.Payout;

final class PayoutDeleteListener implements DialogInterface.OnClickListener {

	private PayoutActivity activity;

	PayoutDeleteListener(PayoutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PayoutDao dao = activity.payoutDao;
		Payout payout = activity.selectedPayout;
		// The state change stays on the in-memory payout even when the update reports failure.
		payout.setState(0);
		boolean success = dao.update(payout);
		if(success){
			activity.refreshPayouts();
		}else{
			activity.showToast(activity.getString(R.string.tips_delete_fail));
		}
	}
}
