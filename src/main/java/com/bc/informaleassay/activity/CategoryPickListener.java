/*
 * Item click handler for the category AutoCompleteTextView on the payout form. It sets the
 * activity's categoryId from the chosen adapter item, which lets the null-category check on save
 * pass.
 */
package com.bc.informaleassay.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.bc.informaleassay.model.Category;

final class CategoryPickListener implements AdapterView.OnItemClickListener {

	private PayoutAddOrEditActivity activity;

	CategoryPickListener(PayoutAddOrEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Adapter listAdapter = parent.getAdapter();
		Category category = (Category) listAdapter.getItem(position);
		activity.categoryId = category.getId();
	}
}
