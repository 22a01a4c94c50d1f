/*
 * Feeds the main menu grid six fixed entries, each an icon with a title. icons and titles are
 * parallel arrays: position i takes its drawable from icons and its text from titles. titles also
 * supplies the item count and the result of getItem. The constructor reads the titles from string
 * resources once.
 */
package com.bc.informaleassay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bc.informaleassay.R;

/**
 * 主页面菜单页面
 *
 */
public final class MainGridAdapter extends BaseAdapter {
	
	/** 图标 */
	private Integer[] icons = { 
		R.drawable.grid_payout,
		R.drawable.grid_bill,
		R.drawable.grid_account_book,
		R.drawable.grid_report,
		R.drawable.grid_category,
		R.drawable.grid_user
	};
	
	/** 提示文本 */
	private String[] titles = new String[6];
	
	/** 上下文 */
	private Context context;
	
	/**
	 * 构造函数
	 *
	 * @param context
	 */
	public MainGridAdapter(Context context) {
		super();
		// 设置context属性
		this.context = context;
		// 填充菜单名称
		this.titles[0] = context.getString(R.string.grid_payout_add);
		// titles indices must line up with icons: index 0 pairs with grid_payout, and so on
		// through index 5, which pairs with grid_user.
		this.titles[1] = context.getString(R.string.grid_payout_manage);
		this.titles[2] = context.getString(R.string.grid_account_manage);
		this.titles[3] = context.getString(R.string.grid_statistics_manage);
		this.titles[4] = context.getString(R.string.grid_category_manage);
		this.titles[5] = context.getString(R.string.grid_user_manage);
	}

	@Override
	public int getCount() {
		// The count comes from titles, so icons must hold at least as many entries, or getView
		// indexes past its end.
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View v, ViewGroup vGroup) {
		MainGridViewHolder holder;
		if (v == null) {
			// 1、加载列表项资源文件view
			v = LayoutInflater.from(context).inflate(R.layout.main_body_item, null);
			// 2、新建view缓存对象
			holder = new MainGridViewHolder();
			// 3、获取列表项资源文件中的控件
			holder.icon = (ImageView) v.findViewById(R.id.main_body_item_iv);
			holder.text = (TextView) v.findViewById(R.id.main_body_item_tv);
			// 4、将view缓存对象设置为v的Tag属性
			v.setTag(holder);
		} else {
			// 5、重用：从v的Tag属性中获取已有的view缓存对象
			holder = (MainGridViewHolder) v.getTag();
		}
		
		// 6、向控件填充数据
		holder.icon.setImageResource(this.icons[i]);
		// The 80 by 80 size is in pixels, and FIT_XY stretches each icon to fill it whatever its
		// shape.
		holder.icon.setLayoutParams(new LinearLayout.LayoutParams(80, 80));
		holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.text.setText(titles[i]);
		
		// 7、返回View对象
		return v;
	}
}
