/*
 * Handles the buttons of the add-or-edit account book dialog in AccountBookActivity. A save click
 * checks the trimmed name's characters, then checks the name is not already used. It copies the
 * name and the default checkbox into the book, creating one when adding. It stores the book
 * through the activity's accountBookDao and refreshes the list. A failing check shows a toast and
 * calls setDialogShowing with false instead of going further.
 */
package com.bc.informaleassay.activity;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bc.informaleassay.R;
import com.bc.informaleassay.dao.util.DateUtil;
import com.bc.informaleassay.model.AccountBook;

/**
 * Serves both buttons of the account book dialog. With isSave true it saves, and with isSave false
 * it only lets the dialog close.
 */
final class AccountBookSaveListener implements DialogInterface.OnClickListener {

	private AccountBookActivity activity;
	private AccountBook accountBook;
	private EditText nameEt;
	private CheckBox checkBox;
	private boolean isSave;

	public AccountBookSaveListener(AccountBookActivity activity, AccountBook accountBook, EditText nameEt,CheckBox checkBox, boolean isSave) {
		this.activity = activity;
		this.accountBook = accountBook;
		this.nameEt = nameEt;
		this.checkBox = checkBox;
		this.isSave = isSave;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(!isSave){
			activity.setDialogShowing(dialog, true);
		}else{
			// A null book means the dialog is adding; the new book's id decides below whether save
			// gets true.
			if(accountBook == null){
				accountBook = new AccountBook();
			}
			String name = nameEt.getText().toString().trim();
			if(!DateUtil.isChineseEnglishNum(name)){
				// The field's hint fills the placeholder in the message, so the toast names the
				// field that failed.
				activity.showToast(activity.getString(R.string.check_text_chinese_english_num, nameEt.getHint()));
				activity.setDialogShowing(dialog, false);
			}else{
				activity.setDialogShowing(dialog, true);
				// The book's own id is passed along with the name; for a new book this is whatever
				// id a fresh AccountBook holds.
				if(activity.accountBookDao.isNameExist(name, accountBook.getId())){
					activity.showToast(activity.getString(R.string.check_text_account_book_exist));
					activity.setDialogShowing(dialog, false);
				}else{
					activity.setDialogShowing(dialog, true);
					accountBook.setName(name);
					// The checkbox maps to 1 when ticked and 0 otherwise.
					if(checkBox.isChecked()){
						accountBook.setIsDefault(1);
					}else{
						accountBook.setIsDefault(0);
					}
					boolean isSuccess;
					// An id of 0 takes the save(…, true) branch, and any stored id takes save(…,
					// false).
					if(accountBook.getId() == 0){
						isSuccess = activity.accountBookDao.save(accountBook, true);
					}else{
						isSuccess = activity.accountBookDao.save(accountBook, false);
					}
					if(isSuccess){
						activity.refreshAccountBooks();
					}else{
						// The same add-failure text is shown for edits.
						activity.showToast(activity.getString(R.string.tips_add_fail));
					}
				}
			}
		}
	}
	
}
