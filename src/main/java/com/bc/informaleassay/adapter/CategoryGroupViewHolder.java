package com.bc.informaleassay.adapter;

import android.widget.TextView;

/**
 * 类名称：CategoryGroupViewHolder
 * 中文名：类别列表项缓存对象
 *
 */
final class CategoryGroupViewHolder {
	
	/** 类别名 */
	TextView name;
	
	/** 类别个数 */
	TextView count;
}
