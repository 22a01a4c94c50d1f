/*
 * Shows a given list of menu entries as text rows. The list goes to the base adapter unchanged.
 * getView casts each element to ListItem and shows its name, recycling rows through a holder kept
 * in the view's tag.
 */
package com.bc.informaleassay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.adapter.base.ContextListAdapter;
import com.bc.informaleassay.ui.ListItem;

import java.util.List;

/**
 * 滑动菜单页面适配器
 *
 */
public final class SlideMenuAdapter extends ContextListAdapter {

	/**
	 * 构造函数
	 *
	 * @param context
	 * @param mList
	 */
	@SuppressWarnings("unchecked")
	public SlideMenuAdapter(Context context, List mList) {
		super(context, mList);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int i, View v, ViewGroup vGroup) {
		SlideMenuViewHolder holder;
		if (v == null) {
			// 1、加载列表项资源文件view
			v = LayoutInflater.from(super.context).inflate(
					R.layout.slide_menu_list_item, null);
			// 2、新建view缓存对象
			holder = new SlideMenuViewHolder();
			// 3、获取列表项资源文件中的控件
			holder.text = (TextView) v.findViewById(R.id.slide_menu_list_item_tv);
			// 4、将view缓存对象设置为v的Tag属性
			v.setTag(holder);
		} else {
			// 5、重用：从v的Tag属性中获取已有的view缓存对象
			holder = (SlideMenuViewHolder) v.getTag();
		}
		
		// 6、向控件填充数据
		ListItem item = (ListItem) super.list.get(i);
		// Every element of the list must be a ListItem; otherwise the cast above throws
		// ClassCastException when that row is first shown.
		holder.text.setText(item.getName());

		// 7、返回View对象
		return v;
	}
}
