/*
 * Home screen: a grid of entries whose clicks go to MainGridItemListener, plus a request to start
 * the backup service each time the screen is created. openScreen is a package-visible helper that
 * starts the given activity class.
 */
package com.bc.informaleassay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.activity.base.TitledActivity;
import com.bc.informaleassay.adapter.MainGridAdapter;
import com.bc.informaleassay.service.ServiceDatabaseBackUp;

/**
 * 主页面：六个功能入口，并启动数据备份服务
 */
public class MainActivity extends TitledActivity {

	void openScreen(Class screen) {
		startActivity(new Intent(this, screen));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyLayout(R.layout.main_body);
		initHelper();
		GridView gridView = (GridView) findViewById(R.id.main_body_gv);
		gridView.setAdapter(new MainGridAdapter(this));
		gridView.setOnItemClickListener(new MainGridItemListener(this));
		setTitleText(getString(R.string.app_name));
		bindBackButton();
		// This runs on every onCreate. When the service is already running, Android delivers the
		// start to that same instance.
		startService(new Intent(this, ServiceDatabaseBackUp.class));
	}
}
