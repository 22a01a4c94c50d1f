/*
 * Lists the payouts of one account book, grouped visually by day. reload() fetches that book's
 * payouts into the base list, and refresh() repeats this and notifies the view. setAccountBookId
 * only changes which book later loads use. For each row, getView shows the day header by comparing
 * the row's date with the previous row's. It also asks the stores for that day's total and for the
 * payer names.
 */
package com.bc.informaleassay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.adapter.base.ContextListAdapter;
import com.bc.informaleassay.dao.PayoutDao;
import com.bc.informaleassay.dao.UserDao;
import com.bc.informaleassay.dao.util.DateUtil;
import com.bc.informaleassay.model.Payout;

/**
 * 页面名称：付款账单列表页面
 *
 */
@SuppressWarnings("unchecked")
public final class PayoutAdapter extends ContextListAdapter {

	/** 当前账簿ID */
	private int accountBookId;

	/** 付款账单数据存储对象 */
	private PayoutDao payoutStore;

	/** 用户数据存储对象 */
	private UserDao userStore;

	/**
	 * 构造函数
	 *
	 * @param context
	 */
	public PayoutAdapter(Context context, int accountBookId) {
		super(context, null);
		
		// 实例化数据存储对象
		this.payoutStore = new PayoutDao(context);
		this.userStore = new UserDao(context);
		// The id must be set before reload(), because the payout query filters on it.
		this.accountBookId = accountBookId;
		
		this.reload();
	}
	
	/**
	 * 再加载
	 */
	private void reload() {
		// 业务逻辑：获取此账簿的所有票据
		super.setList(this.payoutStore.findByAccountBook(this.accountBookId));
	}

	/**
	 * 刷新
	 */
	public void refresh() {
		this.reload();
		this.notifyDataSetChanged();
	}
	
	/**
	 * @param accountBookId
	 */
	public void setAccountBookId(int accountBookId) {
		// Nothing is reloaded here; call refresh() afterwards so both the list and the day totals
		// use the new book.
		this.accountBookId = accountBookId;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int i, View v, ViewGroup vGroup) {
		PayoutViewHolder holder;
		if (v == null) {
			// 1、加载列表项资源文件view
			v = LayoutInflater.from(super.context).inflate(
					R.layout.payout_list_item, null);
			// 2、新建view缓存对象
			holder = new PayoutViewHolder();
			// 3、获取列表项资源文件中的控件
			holder.topLayout = (RelativeLayout) v.findViewById(R.id.payout_list_item_rl_top);
			holder.icon = (ImageView) v.findViewById(R.id.payout_list_item_icon);
			holder.date = (TextView) v.findViewById(R.id.payout_list_item_date);
			holder.dayTotal = (TextView) v.findViewById(R.id.payout_list_item_datetotalMoney);
			holder.category = (TextView) v.findViewById(R.id.payout_list_item_category);
			holder.user = (TextView) v.findViewById(R.id.payout_list_item_user);
			holder.total = (TextView) v.findViewById(R.id.payout_list_item_totalMoney);
			// 4、将view缓存对象设置为v的Tag属性
			v.setTag(holder);
		} else {
			// 5、重用：从v的Tag属性中获取已有的view缓存对象
			holder = (PayoutViewHolder) v.getTag();
		}
		
		// 6、向控件填充数据
		// 默认隐藏顶部日期布局
		holder.topLayout.setVisibility(View.GONE);
		// 获取i位置对象的数据
		Payout item = (Payout) super.list.get(i);
		// 获取格式化后的日期
		String date = DateUtil.formatDate(item.getPayoutDate(), "yyyy-MM-dd");
		// 判断是否不是第一条同时和上条记录不在同一天
		boolean isNotSameDay = i > 0 && !date.equals(DateUtil.formatDate(
				((Payout) this.getItem(i - 1)).getPayoutDate(), "yyyy-MM-dd"));
		// 满足条件或第一条，显示控件
		if (isNotSameDay || i == 0) {
			// A header shows at row 0 and wherever the date changes: rows dated A, A, B show it on
			// rows 0 and 2 only. It is hidden first so a recycled row never keeps a header from
			// its previous position.
			holder.topLayout.setVisibility(View.VISIBLE);
		}
		// 设置支出图标
		holder.icon.setImageResource(R.drawable.payout_amount_icon);
		// 设置付款日期
		holder.date.setText(date);
		// 更新并设置单日总额
		String dayTotal = this.payoutStore.sumByDateAndAccountBook(
				date, this.accountBookId);
		// The day total is queried for every row, whether its header is hidden or not, using the
		// same yyyy-MM-dd string and the current book id.
		holder.dayTotal.setText(dayTotal);
		// 设置类别名称
		holder.category.setText(item.getCategoryName());
		// 设置交易信息
		String userName = this.userStore.getUserNames(item.getPayoutUserIds());
		// The user names and payout type are joined with no separator.
		holder.user.setText(userName + item.getPayoutType());
		// 设置付款总额
		holder.total.setText(super.context.getString(
				R.string.textview_text_payout_amount, item.getAmount().toString()));

		// 7、返回View对象
		return v;
	}
}
