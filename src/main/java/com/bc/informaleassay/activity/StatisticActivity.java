/*
 * Statistics screen for one account book, starting with the default book. onCreate shows a
 * progress dialog and starts a StatisticThread given this activity, with handler holding a
 * StatisticHandler bound to the same activity. The option menu's item 1 exports the current book's
 * statistics, and item 0 opens a list dialog to switch books through StatisticItemClickListener.
 */
package com.bc.informaleassay.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.activity.base.TitledActivity;
import com.bc.informaleassay.adapter.AccountBookListAdapter;
import com.bc.informaleassay.dao.AccountBookDao;
import com.bc.informaleassay.dao.StatisticDao;
import com.bc.informaleassay.model.AccountBook;
import com.bc.informaleassay.ui.ItemSelectListener;
import com.bc.informaleassay.ui.ListItem;

public class StatisticActivity extends TitledActivity implements ItemSelectListener{

	StatisticDao statisticDao;
	private AccountBookDao accountBookDao;
    AccountBook accountBook;
    TextView resultTv;
    Handler handler = new StatisticHandler(StatisticActivity.this); 

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBodyLayout(R.layout.statistics);
        statisticDao = new StatisticDao(this);
        accountBookDao = new AccountBookDao(this);
        // accountBook must be set before startStatistics and updateTitle, since updateTitle reads
        // its name.
        accountBook=accountBookDao.getDefaultAccountBook();
        resultTv = (TextView) findViewById(R.id.statistics_result_tv);
        startStatistics();
        updateTitle();
        initOptionMenu(R.array.SlideMenuStatistics);
        bindBackButton();
    }
	
	/**
	 * The progress dialog is shown first, then the work is handed to StatisticThread.
	 */
	final void startStatistics(){
		showProgress(R.string.dialog_message_statistics_progress, R.string.dialog_waitting_statistics_progress);
		new StatisticThread(this).start();
	}
	
	/**
	 * The title embeds the current book's name, so it must be called again after accountBook
	 * changes.
	 */
	final void updateTitle(){
		String titleText = getString(R.string.title_statistics,accountBook.getName());
		setTitleText(titleText);
	}
	
	
	@Override
	public final void onItemSelected(ListItem item) {
		releaseHelper();
		if(item.getId() == 1){
			String msg;
			// Any exception from the export becomes the export_data_fail text. On success the
			// string returned by the DAO is shown as is.
			try{
				msg=statisticDao.exportStatistics(accountBook.getId());
			 }catch (Exception e){
				 e.printStackTrace();
				 msg=getString(R.string.export_data_fail);
			 }
			showToast(msg);
		}

		// A selected item runs the check for id 1 and then the check for id 0.
		if(item.getId() == 0){
			AlertDialog.Builder accountBookSelector = new AlertDialog.Builder(StatisticActivity.this);
	        LayoutInflater layoutInflater = LayoutInflater.from(StatisticActivity.this);
	        View accountBookListView = layoutInflater.inflate(R.layout.account_book, null);
	        ListView accountBookList = (ListView) accountBookListView.findViewById(R.id.account_book_list_lv);
	        accountBookList.setAdapter(new AccountBookListAdapter(StatisticActivity.this));
	        accountBookSelector.setTitle(R.string.dialog_message_payout_change_accountbook).setNegativeButton(R.string.button_text_back, null).setView(accountBookListView);
	        final AlertDialog dialog1 = accountBookSelector.create();
	        dialog1.show();
	        // The listener is set after show() and receives the dialog so it can dismiss it on
	        // pick.
	        accountBookList.setOnItemClickListener(new StatisticItemClickListener(this, dialog1));
		}
	}

}
