/*
 * Handles the buttons of the user add/edit dialog. For the save button it trims the name, checks
 * its characters, and checks that the name is not taken. It then inserts a new user or updates the
 * existing one and reloads the list. After each failed check, setDialogShowing keeps the dialog
 * open.
 */
package com.bc.informaleassay.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.bc.informaleassay.R;
import com.bc.informaleassay.dao.util.DateUtil;
import com.bc.informaleassay.model.User;

/**
 * 保存按钮的点击事件
 */
final class UserSaveClickListener implements DialogInterface.OnClickListener {
	private UserActivity activity;
	private User user;
	private EditText nameField;
	private boolean isSave;

	public UserSaveClickListener(UserActivity activity, User user,
			EditText nameField, boolean isSave) {
		this.activity = activity;
		this.user = user;
		this.nameField = nameField;
		this.isSave = isSave;
	}

	/**
	 * When isSave is false, nothing is validated or saved; the dialog is only marked dismissible.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (isSave == false) {
			activity.setDialogShowing(dialog, true);
			return;
		}
		// A missing user is created here, and the id test below then chooses between insert and
		// update.
		if (user == null) {
			user = new User();
		}
		String name = nameField.getText().toString().trim();
		// 格式校验
		if (!DateUtil.isChineseEnglishNum(name)) {
			activity.showToast(activity.getString(
					R.string.check_text_chinese_english_num,
					nameField.getHint()));
			activity.setDialogShowing(dialog, false);
			return;
		}
		activity.setDialogShowing(dialog, true);

		// 唯一性校验
		if (activity.userDao.isNameUsed(name, user.getId())) {
			activity.showToast(activity
					.getString(R.string.check_text_user_exist));
			activity.setDialogShowing(dialog, false);
			return;
		}
		activity.setDialogShowing(dialog, true);
		// 设置参数
		user.setName(name);
		boolean isSuccess;
		// 保存或修改
		if (user.getId() == 0) {
			isSuccess = activity.userDao.insert(user);
		} else {
			isSuccess = activity.userDao.update(user);
		}
		// 处理保存结果
		if (isSuccess) {
			activity.refreshUsers();
		} else {
			activity.showToast(activity.getString(R.string.tips_add_fail));
		}
	}

}
