/*
 * Confirm handler that deletes the category selected in CategoryActivity by passing its path, not
 * its id, to categoryDao. It then reloads the category list or shows a failure toast.
 */
package com.bc.informaleassay.activity;

import android.content.DialogInterface;

import com.bc.informaleassay.R;

final class CategoryDeleteListener implements DialogInterface.OnClickListener {

	private CategoryActivity activity;

	CategoryDeleteListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		boolean success = activity.categoryDao.delete(activity.selectedCategory.getPath());
		if(success){
			activity.refreshCategories();
		}else{
			activity.showToast(activity.getString(R.string.tips_delete_fail));
		}
	}
}
