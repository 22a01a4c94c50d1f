package com.bc.informaleassay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类名称：UserViewHolder
 * 中文名：用户列表项缓存对象
 *
 */
final class UserViewHolder {

	/** 图标 */
	ImageView icon;
	
	/** 用户名称 */
	TextView name;
	
}
