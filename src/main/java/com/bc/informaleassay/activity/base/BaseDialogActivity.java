/*
 * Base activity giving subclasses a progress dialog, long toasts, a yes/no delete prompt and a
 * reflection helper. The helper controls whether an alert dialog closes after a button click. The
 * progress dialog lives in a single field, so showProgress and dismissProgress work as a pair.
 */
package com.bc.informaleassay.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.bc.informaleassay.R;

import java.lang.reflect.Field;

/**
 * Activity基类，封装一些UI组件使用方法
 */
public class BaseDialogActivity extends Activity {
	private ProgressDialog progressDialog;

	/**
	 * 显示统计进度对话框（参数未使用）
	 */
	protected final void showProgress(int statisticsProgress, int message) {
		// Each call replaces the field, so dismissProgress only reaches the most recently shown
		// dialog.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(R.string.dialog_message_statistics_progress);
		progressDialog.setMessage(getString(R.string.dialog_waitting_statistics_progress));
		progressDialog.show();
	}

	/**
	 * 关闭进度条对话框
	 */
	public final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 通过反射设置对话框的 mShowing 标志
	 * 
	 * @param dialog
	 *            要设置的对话框
	 * @param show
	 *            mShowing 的新值
	 */
	public static void setDialogShowing(DialogInterface dialog, boolean show) {
		try {
			// The field is looked up on the direct superclass of the dialog's runtime class, which
			// declares mShowing when that class is AlertDialog over Dialog. With mShowing set to
			// false, the dismiss that follows a button click leaves the dialog on screen.
			Field filed = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			filed.setAccessible(true);
			filed.set(dialog, show);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param messageResId
	 *            消息字符串资源id
	 */
	protected final void showToastResource(int messageResId) {
		Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param message
	 *            消息字符串
	 */
	public final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * 删除确认对话框
	 * 
	 * @param messageResId
	 *            未使用
	 * @param message
	 *            消息字符串
	 * @param yesListener
	 *            肯定按钮点击事件监听器
	 * @return 返回创建的对话框
	 */
	protected final AlertDialog showDeleteDialog(int messageResId,
			String message, DialogInterface.OnClickListener yesListener) {
		String title = getResources()
				.getString(R.string.dialog_title_delete);
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.button_text_yes,
						yesListener)
				.setNegativeButton(R.string.button_text_no, null).show();
		return dialog;
	}
}
