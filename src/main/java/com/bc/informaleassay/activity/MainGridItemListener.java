/*
 * Routes taps on the main screen grid to the matching screen. The tapped adapter item is read as a
 * String label and compared against six string resources in turn. The first equal label decides
 * which activity MainActivity.openScreen starts, and a label matching none of them does nothing.
 */
package com.bc.informaleassay.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bc.informaleassay.R;

public final class MainGridItemListener implements AdapterView.OnItemClickListener{
	
	private MainActivity activity;

	public MainGridItemListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		// The grid adapter must supply exactly these resource strings as its items, or no branch
		// matches and the cast needs String items.
		String label = (String) parent.getAdapter().getItem(position);
		if (label.equals(activity.getString(R.string.grid_user_manage))) {
			activity.openScreen(UserActivity.class);
			
		} else if (label.equals(activity.getString(R.string.grid_account_manage))) {
			activity.openScreen(AccountBookActivity.class);
		}else if (label.equals(activity.getString(R.string.grid_category_manage))) {
			activity.openScreen(CategoryActivity.class);
		} else if (label.equals(activity.getString(R.string.grid_payout_add))) {
			activity.openScreen(PayoutAddOrEditActivity.class);
		} else if (label.equals(activity.getString(R.string.grid_payout_manage))) {
			activity.openScreen(PayoutActivity.class);
		}else if (label.equals(activity.getString(R.string.grid_statistics_manage))) {
			activity.openScreen(StatisticActivity.class);
		}
		
	}

}
