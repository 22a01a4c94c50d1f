package com.bc.informaleassay.adapter;

import android.widget.TextView;

/**
 * 类名称：CategoryChildViewHolder
 * 中文名：类别列表项缓存对象
 *
 */
final class CategoryChildViewHolder {
	
	/** 类别名 */
	TextView name;
}
