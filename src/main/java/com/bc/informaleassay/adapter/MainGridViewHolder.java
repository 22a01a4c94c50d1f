package com.bc.informaleassay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类名称：MainGridViewHolder
 * 中文名：主页菜单列表项缓存对象
 *
 */
final class MainGridViewHolder {
	
	/** 图标 */
	ImageView icon;
	
	/** 图标下的文本 */
	TextView text;
}
