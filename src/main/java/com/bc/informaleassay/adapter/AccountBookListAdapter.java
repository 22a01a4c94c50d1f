/*
 * Shows every account book as a list row with an icon and a name. The constructor loads all books
 * once through AccountBookDao and hands them to the base adapter with setList. getView then
 * inflates or recycles a row, casts the entry at position i to AccountBook and fills the row from
 * it. Nothing reloads the list afterwards, so books added later appear only in a new adapter.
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
import com.bc.informaleassay.dao.AccountBookDao;
import com.bc.informaleassay.model.AccountBook;

/**
 * 页面名称：我的钱包页面
 *
 */
@SuppressWarnings("unchecked")
public final class AccountBookListAdapter extends ContextListAdapter {

	/** 账簿数据存储对象 */
	private AccountBookDao accountBookStore;

	/**
	 * 构造函数
	 *
	 * @param context
	 */
	public AccountBookListAdapter(Context context) {
		// Null is passed for the list because the books are set just below, once the store exists.
		super(context, null);
		
		// 实例化数据存储对象
		this.accountBookStore = new AccountBookDao(context);
		
		// 业务逻辑：获取所有账簿类别
		super.setList(this.accountBookStore.findAll());
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int i, View v, ViewGroup vGroup) {
		AccountBookListViewHolder holder;
		if (v == null) {
			// 1、加载列表项资源文件view
			v = LayoutInflater.from(super.context).inflate(
					R.layout.account_book_list_item, null);
			// 2、新建view缓存对象
			holder = new AccountBookListViewHolder();
			// 3、获取列表项资源文件中的控件
			holder.icon = (ImageView) v.findViewById(R.id.account_book_item_icon_iv);
			holder.name = (TextView) v.findViewById(R.id.account_book_item_name_tv);
			// 4、将view缓存对象设置为v的Tag属性
			v.setTag(holder);
		} else {
			// 5、重用：从v的Tag属性中获取已有的view缓存对象
			holder = (AccountBookListViewHolder) v.getTag();
		}
		
		// 6、向控件填充数据
		// 获取i位置对象的数据
		AccountBook item = (AccountBook) super.list.get(i);
		// 设置账簿控件图标
		if(item.getDefaultFlag() == 1) {
			// Both branches set an image because a recycled row still shows the icon of the book
			// it last held. A default flag of 1 selects the default-book icon; any other value
			// selects the normal one.
			holder.icon.setImageResource(R.drawable.account_book_default);
		} else {
			holder.icon.setImageResource(R.drawable.account_book_icon);
		}
		// 设置账簿名称
		holder.name.setText(item.getName());

		// 7、返回View对象
		return v;
	}
}
