/*
 * Lists every account book with its icon, name, payout total and payout count. The constructor
 * creates the book and payout stores, then reload() fetches all books and passes them to the base
 * adapter. refresh() repeats that load and notifies the list so it redraws. For each row it binds,
 * getView asks PayoutDao for that book's statistics, so the figures are read again on every bind
 * rather than kept with the list.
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
import com.bc.informaleassay.dao.PayoutDao;
import com.bc.informaleassay.model.AccountBook;

/**
 * 页面名称：付款账单统计列表页面
 *
 */
@SuppressWarnings("unchecked")
public final class AccountBookStatsAdapter extends ContextListAdapter {

	/** 账簿数据存储对象 */
	private AccountBookDao accountBookStore;
	
	/** 付款数据存储对象 */
	private PayoutDao payoutStore;

	/**
	 * 构造函数
	 *
	 * @param context
	 */
	public AccountBookStatsAdapter(Context context) {
		super(context, null);
		
		// 实例化数据存储对象
		this.accountBookStore = new AccountBookDao(context);
		// accountBookStore must be set before reload() below; payoutStore is needed only once rows
		// are bound.
		this.payoutStore = new PayoutDao(context);
		
		this.reload();
	}
	
	/**
	 * 再加载
	 */
	private void reload() {
		// 业务逻辑：获取所有账簿
		super.setList(this.accountBookStore.findAll());
	}

	/**
	 * 刷新
	 */
	public void refresh() {
		this.reload();
		// Without this call the list view keeps showing rows built from the old list.
		this.notifyDataSetChanged();
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int i, View v, ViewGroup vGroup) {
		AccountBookStatsViewHolder holder;
		if (v == null) {
			// 1、加载列表项资源文件view
			v = LayoutInflater.from(super.context).inflate(
					R.layout.account_book_list_item, null);
			// 2、新建view缓存对象
			holder = new AccountBookStatsViewHolder();
			// 3、获取列表项资源文件中的控件
			holder.icon = (ImageView) v.findViewById(R.id.account_book_item_icon_iv);
			holder.name = (TextView) v.findViewById(R.id.account_book_item_name_tv);
			// money receives index 1 of the statistics array and total receives index 0, as bound
			// further down; this code reads index 0 as the payout count and index 1 as the amount.
			holder.money = (TextView) v.findViewById(R.id.account_book_item_money_tv);
			holder.total= (TextView) v.findViewById(R.id.account_book_item_total_tv);
			// 4、将view缓存对象设置为v的Tag属性
			v.setTag(holder);
		} else {
			// 5、重用：从v的Tag属性中获取已有的view缓存对象
			holder = (AccountBookStatsViewHolder) v.getTag();
		}
		
		// 6、向控件填充数据
		// 获取i位置对象的数据
		AccountBook item = (AccountBook) super.list.get(i);
		// 设置钱包类别控件图标
		if(item.getDefaultFlag() == 1) {
			// A recycled row keeps its old icon, so both branches set one; a flag of 1 marks the
			// default book.
			holder.icon.setImageResource(R.drawable.account_book_default);
		} else {
			holder.icon.setImageResource(R.drawable.account_book_icon);
		}
		// 设置钱包类别名称
		holder.name.setText(item.getName());
		// 根据钱包ID，统计总支出和总笔数
		String[] result = this.payoutStore.getStatistics(item.getId());
		// 设置总支出
		holder.money.setText("合计消费" + result[1] + "元");
		// 设置总笔数
		holder.total.setText("共" + result[0] + "笔");

		// 7、返回View对象
		return v;
	}
}
