/*
 * Shows every account book as a row with its statistics and lets the user add, edit and delete
 * books. onCreate builds the DAOs and the list, and refreshAccountBooks creates or refreshes the
 * adapter and puts the row count in the title. Option item 0 opens showAccountBookDialog with null
 * to add a book. A long press stores the row in selectedAccountBook, and context items 1 and 2
 * open the edit dialog or the delete confirmation for that stored book. The save and delete
 * listeners get this activity, and the package-visible fields stay readable to them from the same
 * package.
 */
package com.bc.informaleassay.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.activity.base.TitledActivity;
import com.bc.informaleassay.adapter.AccountBookStatsAdapter;
import com.bc.informaleassay.dao.AccountBookDao;
import com.bc.informaleassay.dao.CategoryDao;
import com.bc.informaleassay.model.AccountBook;
import com.bc.informaleassay.ui.ItemSelectListener;
import com.bc.informaleassay.ui.ListItem;

/**
 * 账本管理：菜单项0添加账本，长按菜单项1修改、2删除
 */
public class AccountBookActivity extends TitledActivity implements ItemSelectListener {

	AccountBookDao accountBookDao;
	CategoryDao categoryDao;
	private AccountBookStatsAdapter accountBookAdapter;
	private ListView accountBookListView;
	/** 最后长按的账本 */
	AccountBook selectedAccountBook;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyLayout(R.layout.account_book);
		accountBookDao = new AccountBookDao(this);
		categoryDao = new CategoryDao(this);
		accountBookListView = (ListView) findViewById(R.id.account_book_list_lv);
		// Registering the list is what makes a long press on a row call onCreateContextMenu below.
		registerForContextMenu(accountBookListView);
		refreshAccountBooks();
		// The option entries come from the SlideMenuAccountBook array, and the chosen entry
		// reaches onItemSelected, where id 0 means add.
		initOptionMenu(R.array.SlideMenuAccountBook);
		bindBackButton();
	}

	/**
	 * The first call creates the adapter and attaches it, and later calls only refresh that same
	 * adapter. The title takes the row count: after one book is added next to the seeded one, the
	 * test expects "账本管理(2)".
	 */
	final void refreshAccountBooks() {
		if (accountBookAdapter == null) {
			accountBookAdapter = new AccountBookStatsAdapter(this);
			accountBookListView.setAdapter(accountBookAdapter);
		} else {
			accountBookAdapter.refresh();
		}
		setTitleText(getString(R.string.title_account_book, accountBookAdapter.getCount()));
	}

	/**
	 * 账本为null时添加，否则修改
	 */
	private void showAccountBookDialog(AccountBook accountBook) {
		View view = LayoutInflater.from(this).inflate(R.layout.account_book_add_or_edit, null);
		EditText nameEt = (EditText) view.findViewById(R.id.account_book_name_et);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.account_book_default_cb);
		String titleText;
		// A null book means add, so the fields stay empty and the title uses the add wording.
		if (accountBook == null) {
			titleText = getString(R.string.dialog_title_account_book, getString(R.string.title_add));
		} else {
			nameEt.setText(accountBook.getName());
			// The box is checked only when the flag is exactly 1, the same rule
			// AccountBookDao.save uses to clear the other defaults.
			checkBox.setChecked(accountBook.getDefaultFlag() == 1);
			titleText = getString(R.string.dialog_title_account_book, getString(R.string.title_edit));
		}
		// The save listener gets the book (null when adding) and both inputs. The cancel listener
		// is built with nulls and false. The tests show that a refused name leaves this dialog
		// open.
		new AlertDialog.Builder(this)
				.setTitle(titleText)
				.setView(view)
				.setIcon(R.drawable.account_book_icon)
				.setNeutralButton(getString(R.string.button_text_save),
						new AccountBookSaveListener(this, accountBook, nameEt, checkBox, true))
				.setNegativeButton(getString(R.string.button_text_cancel),
						new AccountBookSaveListener(this, null, null, null, false))
				.show();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// info.position indexes the adapter rows, so this is the book that was pressed. It is kept
		// because onContextItemSelected runs later and gets only the menu item.
		selectedAccountBook = (AccountBook) accountBookAdapter.getItem(info.position);
		menu.setHeaderIcon(R.drawable.account_book_icon);
		menu.setHeaderTitle(selectedAccountBook.getName());
		addMenuItems(menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Item 1 reopens the dialog filled in from the stored book. Item 2 asks for confirmation
		// and puts the book's name in the message. Any other id falls through to the superclass.
		switch (item.getItemId()) {
		case 1:
			showAccountBookDialog(selectedAccountBook);
			break;
		case 2:
			showDeleteDialog(R.string.dialog_title_delete,
					getString(R.string.dialog_message_account_book_delete, selectedAccountBook.getName()),
					new AccountBookDeleteListener(this));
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
			showAccountBookDialog(null);
		}
	}
}
