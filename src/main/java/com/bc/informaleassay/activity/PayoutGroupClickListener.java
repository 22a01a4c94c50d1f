/*
 * Handles a tap on a top-level category in the category dialog. A collapsed level-0 group with
 * children is expanded; any other group is taken as the payout category and the dialog closes.
 */
package com.bc.informaleassay.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;

import com.bc.informaleassay.model.Category;

/**
 * 选择成分类的按钮点击事件
 */
final class PayoutGroupClickListener implements ExpandableListView.OnGroupClickListener {
	private PayoutAddOrEditActivity activity;
	private AlertDialog dialog;

	public PayoutGroupClickListener(PayoutAddOrEditActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		Category c = (Category) activity.categoryAdapter.getGroup(groupPosition);
		// All three tests must hold for the group to expand; an expanded group, a group without
		// children or a group above level 0 is chosen directly.
		if(activity.categoryAdapter.getChildrenCount(groupPosition) != 0 && c.getLevel() == 0&&
				!parent.isGroupExpanded(groupPosition)) {
			activity.categoryAdapter.onGroupExpanded(groupPosition);
		} else {
			activity.categoryActv.setText(c.getName());
			activity.categoryId = c.getId();
			dialog.dismiss();
		}
		return false;
	}

}
