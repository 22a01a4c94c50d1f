package com.bc.informaleassay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类名称：AccountBookStatsViewHolder
 * 中文名：账簿列表项缓存对象
 *
 */
final class AccountBookStatsViewHolder {
	
	/** 图标 */
	ImageView icon;
	
	/** 账簿名称 */
	TextView name;
	
	/** 支出合计 */
	TextView money;
	
	/** 支出笔数 */
	TextView total;
}
