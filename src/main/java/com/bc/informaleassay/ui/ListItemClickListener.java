/*
 * Reads the tapped row's adapter object as a ListItem and passes it to the activity listener
 * captured by the panel.
 */
package com.bc.informaleassay.ui;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener{
	private BottomPanel panel;
	
	ListItemClickListener(BottomPanel panel){
		this.panel=panel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ListItem item=(ListItem) parent.getItemAtPosition(position);
		panel.listener.onItemSelected(item);
	}

}
