/*
 * Shows a keypad dialog that edits a decimal number kept as text in its display field. Each click
 * reads the text, changes it and writes it back, so the field holds the state. On OK, the text is
 * parsed into a BigDecimal, handed to the context that created the dialog, and the dialog closes.
 */
package com.bc.informaleassay.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.bc.informaleassay.R;

import java.math.BigDecimal;

public final class NumberDialog extends Dialog implements View.OnClickListener {
	
	private Context context = null;

	public NumberDialog(Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.number_dialog);
		
		findViewById(R.id.dot_btn).setOnClickListener(this);
		findViewById(R.id.one_btn).setOnClickListener(this);
		findViewById(R.id.two_btn).setOnClickListener(this);
		findViewById(R.id.three_btn).setOnClickListener(this);
		findViewById(R.id.four_btn).setOnClickListener(this);
		findViewById(R.id.five_btn).setOnClickListener(this);
		findViewById(R.id.six_btn).setOnClickListener(this);
		findViewById(R.id.seven_btn).setOnClickListener(this);
		findViewById(R.id.eight_btn).setOnClickListener(this);
		findViewById(R.id.nine_btn).setOnClickListener(this);
		findViewById(R.id.zero_btn).setOnClickListener(this);
		findViewById(R.id.change_btn).setOnClickListener(this);
		findViewById(R.id.ok_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		EditText display = (EditText)findViewById(R.id.display_et);
		String currentSting = display.getText().toString();
		switch (v.getId()) {
		case R.id.dot_btn:
			// Adds a dot only when none exists, so the text has at most one decimal point.
			if (currentSting.indexOf(".") == -1)
				currentSting += ".";
			break;
		case R.id.one_btn:
			currentSting += "1";
			break;
		case R.id.two_btn:
			currentSting += "2";
			break;
		case R.id.three_btn:
			currentSting += "3";
			break;
		case R.id.four_btn:
			currentSting += "4";
			break;
		case R.id.five_btn:
			currentSting += "5";
			break;
		case R.id.six_btn:
			currentSting += "6";
			break;
		case R.id.seven_btn:
			currentSting += "7";
			break;
		case R.id.eight_btn:
			currentSting += "8";
			break;
		case R.id.nine_btn:
			currentSting += "9";
			break;
		case R.id.zero_btn:
			currentSting += "0";
			break;

		case R.id.change_btn:
			// Deletes the last character; empty text stays empty.
			if (currentSting.length() != 0)
				currentSting = currentSting.substring(0,
						currentSting.length() - 1);
			break;

		case R.id.ok_btn:

			BigDecimal result;
			// A lone dot or empty text counts as zero. Other text is parsed, so "12." gives 12 and
			// ".5" gives 0.5.
			if (".".equals(currentSting) || currentSting.length() == 0)
				result = BigDecimal.ZERO;
			else
				result = new BigDecimal(currentSting);
			((NumberConfirmListener) context).onConfirm(result);
			dismiss();
		}
		// Also runs after OK and dismissal, writing back the unchanged text.
		display.setText(currentSting);
	}

}
