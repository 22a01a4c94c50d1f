package com.bc.informaleassay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类名称：AccountBookListViewHolder
 * 中文名：账簿列表项缓存对象
 *
 */
final class AccountBookListViewHolder {
	
	/** 图标 */
	ImageView icon;
	
	/** 账簿名称 */
	TextView name;
}
