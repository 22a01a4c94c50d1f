/*
 * Fixed pair of an integer id and a display name for one panel list entry.
 */
package com.bc.informaleassay.ui;

public final class ListItem{
	private int id;
	private String name;
	
	public ListItem(int id,String name) {
		this.id=id;
		this.name=name;
	}
	
	public int getId(){
		return this.id;
	}
	
	public String getName(){
		return this.name;
	}
}
