/*
 * Lists the payouts of one account book and lets the user switch books, edit payouts or delete
 * them. The list starts with the default book. onCreate loads that book into accountBook and
 * builds a PayoutAdapter for its id, and updateTitle and refreshPayouts work from that field and
 * that adapter. Option item 0 opens a dialog that lists all books; its click listener gets this
 * activity and the dialog. A long press stores the payout in selectedPayout. Context item 1 then
 * opens PayoutAddOrEditActivity with that payout, and item 2 opens the delete confirmation.
 */
package com.bc.informaleassay.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.activity.base.TitledActivity;
import com.bc.informaleassay.adapter.AccountBookListAdapter;
import com.bc.informaleassay.adapter.PayoutAdapter;
import com.bc.informaleassay.dao.AccountBookDao;
import com.bc.informaleassay.dao.PayoutDao;
import com.bc.informaleassay.model.AccountBook;
import com.bc.informaleassay.model.Payout;
import com.bc.informaleassay.ui.ItemSelectListener;
import com.bc.informaleassay.ui.ListItem;

/**
 * 支出管理：显示一个账本的支出，默认账本开始；菜单项0切换账本，长按菜单项1修改、2删除
 */
public class PayoutActivity extends TitledActivity implements ItemSelectListener {

	AccountBook accountBook;
	PayoutAdapter payoutAdapter;
	ListView payoutListView;
	PayoutDao payoutDao;
	/** 最后长按的支出 */
	Payout selectedPayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The account_book layout and its list id are reused here to hold the payout list.
		setBodyLayout(R.layout.account_book);
		payoutDao = new PayoutDao(this);
		// The DAO picks the book flagged as default, or the one with the lowest id when none is
		// flagged.
		accountBook = new AccountBookDao(this).getDefaultAccountBook();
		payoutListView = (ListView) findViewById(R.id.account_book_list_lv);
		registerForContextMenu(payoutListView);
		payoutAdapter = new PayoutAdapter(this, accountBook.getId());
		payoutListView.setAdapter(payoutAdapter);
		updateTitle();
		initOptionMenu(R.array.SlideMenuPayout);
		bindBackButton();
	}

	/**
	 * 从修改页面回来时显示修改后的数据
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		refreshPayouts();
	}

	final void updateTitle() {
		setTitleText(getString(R.string.title_payout, accountBook.getName()));
	}

	final void refreshPayouts() {
		payoutAdapter.refresh();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		selectedPayout = (Payout) payoutAdapter.getItem(info.position);
		menu.setHeaderIcon(R.drawable.payout_amount_icon);
		menu.setHeaderTitle(selectedPayout.getCategoryName());
		addMenuItems(menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			// Payout is Serializable, so it travels in the intent extra under the key "payout".
			// The edit screen receives its own copy, so edits come back only through the database
			// and the refresh in onRestart.
			startActivity(new Intent(this, PayoutAddOrEditActivity.class).putExtra("payout", selectedPayout));
			break;
		case 2:
			showDeleteDialog(R.string.dialog_title_delete,
					getString(R.string.dialog_message_payout_delete, selectedPayout.getCategoryName()),
					new PayoutDeleteListener(this));
			break;
		default:
			break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public final void onItemSelected(ListItem item) {
		releaseHelper();
		if (item.getId() == 0) {
			// A second copy of the account_book layout serves as the dialog body, and its list is
			// filled by AccountBookListAdapter.
			View accountBookListView = LayoutInflater.from(this).inflate(R.layout.account_book, null);
			ListView accountBookList = (ListView) accountBookListView.findViewById(R.id.account_book_list_lv);
			accountBookList.setAdapter(new AccountBookListAdapter(this));
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.dialog_message_payout_change_accountbook)
					.setNegativeButton(R.string.button_text_back, null).setView(accountBookListView).show();
			// The listener is attached after show() because it needs the dialog object that show()
			// returns.
			accountBookList.setOnItemClickListener(new PayoutAccountBookSelectListener(this, dialog));
		}
	}
}
