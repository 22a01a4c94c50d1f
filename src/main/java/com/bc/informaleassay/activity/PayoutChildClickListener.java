/*
 * Handles a tap on a child category in the category dialog: it copies that category's name and id
 * into the payout activity's fields and closes the dialog.
 */
package com.bc.informaleassay.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;

import com.bc.informaleassay.model.Category;

/**
 * 选择分类的按钮点击事件
 */
final class PayoutChildClickListener implements ExpandableListView.OnChildClickListener {
	private PayoutAddOrEditActivity activity;
	private AlertDialog dialog;
	
	public PayoutChildClickListener(PayoutAddOrEditActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		Category c = (Category) activity.categoryAdapter.getChild(groupPosition, childPosition);
		activity.categoryActv.setText(c.getName());
		activity.categoryId = c.getId();
		dialog.dismiss();
		// Returning false leaves the click unconsumed, so the list still performs its default
		// child handling.
		return false;
	}

}
