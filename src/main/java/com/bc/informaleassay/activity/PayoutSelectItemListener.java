/*
 * Handles a tap on a user in the participant dialog, with selectedType, fixed when the listener is
 * built, choosing the mode. The first two payout types toggle users in and out of the activity's
 * shared selection lists, which a separate listener later turns into text. The third type picks
 * one user, writes it to the field at once and closes the dialog.
 */
package com.bc.informaleassay.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.bc.informaleassay.R;
import com.bc.informaleassay.model.User;

import java.util.ArrayList;

/**
 * 选择参与用户的点击事件
 */
final class PayoutSelectItemListener implements AdapterView.OnItemClickListener {
	private PayoutAddOrEditActivity activity;
	private AlertDialog dialog;
	private String selectedType;
	
	public PayoutSelectItemListener(PayoutAddOrEditActivity activity,
			AlertDialog dialog, String selectedType) {
		this.activity = activity;
		this.dialog = dialog;
		this.selectedType = selectedType;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v,
			int position, long id) {
		
		Adapter adapter = parent.getAdapter();
		User user = (User) adapter.getItem(position);
		
		// payoutTypes[0] and [1] toggle a multi-select. selectedUserRows holds the tapped row layouts
		// and selectedUsers holds the users at matching positions. The dialog stays open.
		if(selectedType.equals(activity.payoutTypes[0]) || selectedType.equals(activity.payoutTypes[1])) {
			LinearLayout ll = (LinearLayout) v.findViewById(R.id.user_item_ll);
			// Both lists are created together on the first tap of a selection, because the last
			// commit left them null.
			if(activity.selectedUserRows == null && activity.selectedUsers == null) {
				activity.selectedUserRows = new ArrayList<LinearLayout>();
				activity.selectedUsers = new ArrayList<User>();
			}
			if(activity.selectedUserRows.contains(ll)) {
				ll.setBackgroundResource(R.drawable.blue);
				activity.selectedUserRows.remove(ll);
				// List.remove(Object) drops the first element equal to the tapped user.
				activity.selectedUsers.remove(user);
			}else {
				ll.setBackgroundResource(R.drawable.red);
				activity.selectedUserRows.add(ll);
				activity.selectedUsers.add(user);
			}
			
		}else if(selectedType.equals(activity.payoutTypes[2])){
			// With a single user the loop yields one entry: a user with id 7 gives userIds "7,"
			// and the field shows the name followed by a comma.
			activity.selectedUsers = new ArrayList<User>();
			activity.selectedUsers.add(user);
			activity.userEt.setText("");
			activity.userIds = "";
			String userNames = "";
			for (int i = 0; i < activity.selectedUsers.size(); i++) {
				userNames += activity.selectedUsers.get(i).getName() + ",";
				activity.userIds += activity.selectedUsers.get(i).getId() + ",";
			}
			activity.userEt.setText(userNames);
			activity.selectedUserRows = null;
			activity.selectedUsers = null;
			dialog.dismiss();
		}
	}

}
