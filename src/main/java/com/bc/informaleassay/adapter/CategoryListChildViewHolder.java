package com.bc.informaleassay.adapter;

import android.widget.TextView;

/**
 * 类名称：CategoryListChildViewHolder
 * 中文名：类别列表中的子的缓存对象
 *
 */
final class CategoryListChildViewHolder {
	
	/** 类别名 */
	TextView name;
}
