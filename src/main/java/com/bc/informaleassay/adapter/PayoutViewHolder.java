package com.bc.informaleassay.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 类名称：PayoutViewHolder
 * 中文名：付款账单列表项缓存对象
 *
 */
final class PayoutViewHolder {
	
	/** 布局 */
	RelativeLayout topLayout;
	
	/** 类别图标 */
	ImageView icon;
	
	/** 日期 */
	TextView date;
	
	/** 单日支出总额 */
	TextView dayTotal;
	
	/** 类别名称 */
	TextView category;
	
	/** 交易信息 */
	TextView user;
	
	/** 支出金额 */
	TextView total;
	
}
