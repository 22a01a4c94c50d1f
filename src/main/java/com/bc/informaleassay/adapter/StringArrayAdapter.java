/*
 * Shows an array of strings as single-line text rows, using the slide menu row layout. The
 * constructor copies the array element by element into a new list for the base adapter. getView
 * reads the text from the array itself, and both hold the same strings in the same order.
 */
package com.bc.informaleassay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.adapter.base.ContextListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串数组列表页面适配器
 *
 */
@SuppressWarnings("unchecked")
public final class StringArrayAdapter extends ContextListAdapter {
	
	/** 字符串数组 */
	private String[] items;
	
	/** 定义列表 */
	private List itemList;

	/**
	 * 构造函数
	 *
	 * @param context
	 * @param items
	 */
	public StringArrayAdapter(Context context, String[] items) {
		// items must not be null, because the loop below reads its length.
		super(context, null);
		// 设置items属性
		this.items = items;
		// 定义列表
		this.itemList = new ArrayList();
		// 循环添加到itemList
		for(int i=0; i<this.items.length; i++) {
			// Order is kept, so position i in the list and items[i] are the same string.
			this.itemList.add(this.items[i]);
		}
		// 设置为父属性
		super.setList(this.itemList);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int i, View v, ViewGroup vGroup) {
		StringArrayViewHolder holder;
		if (v == null) {
			// 1、加载列表项资源文件view
			v = LayoutInflater.from(super.context).inflate(
					R.layout.slide_menu_list_item, null);
			// 2、新建view缓存对象
			holder = new StringArrayViewHolder();
			// 3、获取列表项资源文件中的控件
			holder.text = (TextView) v.findViewById(R.id.slide_menu_list_item_tv);
			// 4、将view缓存对象设置为v的Tag属性
			v.setTag(holder);
		} else {
			// 5、重用：从v的Tag属性中获取已有的view缓存对象
			holder = (StringArrayViewHolder) v.getTag();
		}
		
		// 6、向控件填充数据
		holder.text.setText(this.items[i]);

		// 7、返回View对象
		return v;
	}
}
