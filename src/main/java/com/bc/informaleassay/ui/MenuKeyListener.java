/*
 * Toggles the bottom panel when the menu key is released, and returns false so other handlers
 * still see the key event.
 */
package com.bc.informaleassay.ui;

import android.view.KeyEvent;
import android.view.View;

final class MenuKeyListener implements View.OnKeyListener{
private BottomPanel panel;
	
	MenuKeyListener(BottomPanel panel){
		this.panel=panel;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_MENU && event.getAction()==KeyEvent.ACTION_UP){
			panel.toggle();
		}
		return false;
	}

}
