/*
 * Toggles the bottom panel's size on each click of the panel view.
 */
package com.bc.informaleassay.ui;

import android.view.View;

final class BottomClickListener implements View.OnClickListener{
	
	private BottomPanel panel;
	
	BottomClickListener(BottomPanel panel){
		this.panel=panel;
	}

	@Override
	public void onClick(View v) {
		panel.toggle();
	}

}
