package com.bc.informaleassay.adapter;

import android.widget.TextView;

/**
 * 类名称：SlideMenuViewHolder
 * 中文名：滑动菜单列表项缓存对象
 *
 */
final class SlideMenuViewHolder {
	
	/** 菜单名称 */
	TextView text;
}
