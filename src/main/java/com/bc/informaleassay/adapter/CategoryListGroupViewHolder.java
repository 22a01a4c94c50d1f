package com.bc.informaleassay.adapter;

import android.widget.TextView;

/**
 * 类名称：CategoryListGroupViewHolder
 * 中文名：类别列表中的组的缓存对象
 *
 */
final class CategoryListGroupViewHolder {
	
	/** 类别名 */
	TextView name;
	
	/** 类别个数 */
	TextView count;
}
