/*
 * Base for list adapters that hold a context and a raw list. The count, the item and the id all
 * read that list, and an item's id is just its row position. setList only replaces the reference,
 * so callers decide when to notify the view.
 */
package com.bc.informaleassay.adapter.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：保存上下文和数据列表
 */
public abstract class ContextListAdapter extends BaseAdapter {

	/** 上下文 */
	protected Context context;

	/** 数据列表 */
	protected List list;

	public ContextListAdapter(Context context, List list) {
		this.context = context;
		this.list = list;
	}

	public void setList(List list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null: the count and every item lookup read it directly.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
