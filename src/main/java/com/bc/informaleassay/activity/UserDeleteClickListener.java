/*
 * Confirms deletion of the user held in the activity's selectedUser: on success the user list is
 * reloaded, otherwise a failure toast is shown.
 */
package com.bc.informaleassay.activity;

import android.content.DialogInterface;

import com.bc.informaleassay.R;

/**
 * 删除按钮的点击事件
 */
final class UserDeleteClickListener implements DialogInterface.OnClickListener {

	private UserActivity activity;

	UserDeleteClickListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// selectedUser must be set before the dialog is confirmed.
		if (activity.userDao.delete(activity.selectedUser.getId())) {
			activity.refreshUsers();
		} else {
			activity.showToast(activity
					.getString(R.string.tips_delete_fail));
		}
	}

}
