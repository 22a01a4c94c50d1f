/*
 * Lists every user as a row with a fixed icon and the user's name. reload() loads all users from
 * UserDao into the base list, and the constructor runs it once after creating the store. refresh()
 * reloads and notifies the view so that changes to users show up.
 */
package com.bc.informaleassay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.adapter.base.ContextListAdapter;
import com.bc.informaleassay.dao.UserDao;
import com.bc.informaleassay.model.User;

/**
 * 页面名称：家庭成员页面
 *
 */
@SuppressWarnings("unchecked")
public final class UserAdapter extends ContextListAdapter {

	/** 用户数据存储对象 */
	private UserDao userStore;

	/**
	 * 构造函数
	 *
	 * @param context
	 */
	public UserAdapter(Context context) {
		super(context, null);
		
		// 实例化数据存储对象
		this.userStore = new UserDao(context);
		
		// userStore is assigned just above because reload() reads from it.
		this.reload();
	}
	
	/**
	 * 再加载
	 */
	private void reload() {
		// 业务逻辑：获取所有用户
		super.setList(this.userStore.findAll());
	}

	/**
	 * 刷新
	 */
	public void refresh() {
		this.reload();
		// The notification makes the list view rebuild its rows from the reloaded list.
		this.notifyDataSetChanged();
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int i, View v, ViewGroup vGroup) {
		UserViewHolder holder;
		if (v == null) {
			// 1、加载列表项资源文件view
			v = LayoutInflater.from(super.context).inflate(
					R.layout.user_list_item, null);
			// 2、新建view缓存对象
			holder = new UserViewHolder();
			// 3、获取列表项资源文件中的控件
			holder.icon = (ImageView) v.findViewById(R.id.user_item_icon_iv);
			// Only the name changes from row to row; every user gets the same drawable as its
			// icon.
			holder.name = (TextView) v.findViewById(R.id.user_item_name_tv);
			// 4、将view缓存对象设置为v的Tag属性
			v.setTag(holder);
		} else {
			// 5、重用：从v的Tag属性中获取已有的view缓存对象
			holder = (UserViewHolder) v.getTag();
		}
		
		// 6、向控件填充数据
		// 获取i位置对象的数据
		User item = (User) super.list.get(i);
		// 设置用户控件图标
		holder.icon.setImageResource(R.drawable.grid_user);
		// 设置用户名称
		holder.name.setText(item.getName());
		
		// 7、返回View对象
		return v;
	}
}
