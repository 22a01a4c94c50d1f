/*
 * Writes the date picked in a date dialog into the payout date field as year-month-day text.
 */
package com.bc.informaleassay.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.bc.informaleassay.dao.util.DateUtil;

import java.util.Date;

/**
 * 日期选择事件
 */
final class PayoutDateSetListener implements DatePickerDialog.OnDateSetListener {
	private PayoutAddOrEditActivity activity;

	PayoutDateSetListener(PayoutAddOrEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The Date constructor counts years from 1900 and months from zero, which matches the
		// zero-based monthOfYear that the picker supplies.
		Date date = new Date(year - 1900, monthOfYear, dayOfMonth);
		activity.dateEt.setText((DateUtil.formatDate(date, "yyyy-MM-dd")));
	}
}
