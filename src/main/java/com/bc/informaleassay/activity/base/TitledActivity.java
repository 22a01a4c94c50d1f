/*
 * Base activity that gives each screen the shared activity_main frame: a title bar, a back icon, a
 * bottom panel, and a body area that subclasses fill with their own layout. Subclasses call
 * setBodyLayout or addBodyView after onCreate. They must create the panel with initHelper or
 * initOptionMenu before releaseHelper toggles it.
 */
package com.bc.informaleassay.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.ui.BottomPanel;
import com.bc.informaleassay.ui.ListItem;

/**
 * 标题栏Activity基类
 */
public class TitledActivity extends BaseDialogActivity {
	private BottomPanel helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置主界面
		setContentView(R.layout.activity_main);
	}

	/**
	 * 设置标题栏文字
	 * 
	 * @param text
	 *            标题文本
	 */
	protected final void setTitleText(String text) {
		((TextView) findViewById(R.id.top_tv_title)).setText(text);
	}

	/**
	 * 设置body
	 * 
	 * @param layout
	 *            布局资源id
	 */
	protected final void setBodyLayout(int layout) {
		View v = LayoutInflater.from(this).inflate(layout, null);
		addBodyView(v);
	}

	/**
	 * 初始化底部面板并移除其视图
	 */
	protected final void initHelper() {
		helper = new BottomPanel(this);
		helper.removeBottomView();
	}

	/**
	 * 初始化菜单
	 * 
	 * @param menu
	 *            菜单的字符串数组资源id
	 */
	protected final void initOptionMenu(int menu) {
		helper = new BottomPanel(this);
		// Each entry's array position becomes its item id, so a three-entry array yields ids 0, 1
		// and 2.
		String[] menus = getResources().getStringArray(menu);
		for (int i = 0; i < menus.length; i++) {
			ListItem item = new ListItem(i, menus[i]);
			helper.addItem(item);
		}
		helper.showList();
	}

	/**
	 * 绑定返回键
	 */
	protected final void bindBackButton() {
		View iv = findViewById(R.id.top_iv_back);
		iv.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * 把body视图添加到layout中
	 * 
	 * @param body
	 *            body视图
	 */
	protected final void addBodyView(View body) {
		LinearLayout layout = (LinearLayout) this
				.findViewById(R.id.main_body_ll);
		// The body fills the whole main_body_ll container in both directions.
		layout.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
	}

	protected static void addMenuItems(Menu menu) {
		// 菜单选择
		menu.add(0, 1, 0, R.string.menu_text_edit);
		menu.add(0, 2, 0, R.string.menu_text_delete);
	}

	/**
	 * 切换菜单面板
	 */
	protected final void releaseHelper() {
		helper.toggle();
	}
}
