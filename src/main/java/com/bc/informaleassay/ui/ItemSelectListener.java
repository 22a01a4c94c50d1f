/*
 * Callback the hosting activity implements to receive the tapped list item.
 */
package com.bc.informaleassay.ui;

public interface ItemSelectListener {
	public void onItemSelected(ListItem item);
}
