/*
 * Builds the participant text from the activity's current selection. It blanks the text field and
 * the id string, then, when a selection exists, writes each user's name and id followed by a comma
 * and discards both selection lists.
 */
package com.bc.informaleassay.activity;

import android.content.DialogInterface;

/**
 * 清空参与用户
 */
final class PayoutClearClickListener implements DialogInterface.OnClickListener {
	private PayoutAddOrEditActivity activity;

	PayoutClearClickListener(PayoutAddOrEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 清空记录
		activity.userEt.setText("");
		activity.userIds = "";
		if (activity.selectedUsers != null) {
			String userNames = "";
			for (int i = 0; i < activity.selectedUsers.size(); i++) {
				userNames += activity.selectedUsers.get(i).getName() + ",";
				activity.userIds += activity.selectedUsers.get(i).getId() + ",";
			}
			activity.userEt.setText(userNames);
			activity.selectedUserRows = null;
			activity.selectedUsers = null;
		}
	}

}
