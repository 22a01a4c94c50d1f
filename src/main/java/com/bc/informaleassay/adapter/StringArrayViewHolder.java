package com.bc.informaleassay.adapter;

import android.widget.TextView;

/**
 * 类名称：StringArrayViewHolder
 * 中文名：字符串列表项缓存对象
 *
 */
final class StringArrayViewHolder {
	
	/** 名称 */
	TextView text;
}
