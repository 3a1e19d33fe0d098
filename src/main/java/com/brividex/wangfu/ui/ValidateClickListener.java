/*
 * The same object is both the expiry field's click listener and the picker's date callback. A
 * click opens a DateTimePicker that reports back here, and onDateSet writes the chosen month and
 * year into the LoginActivity.
 */
package com.brividex.wangfu.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.tools.widget.datetimepicker.DateTimePicker;

/**
 * 有效期输入框：弹出日期选择，选中后填入有效期(MMYY)
 */
final class ValidateClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
	ValidateClickListener(final LoginActivity a) {
		this.activity = a;
	}
	final LoginActivity activity;

	@Override
	public final void onClick(final View v) {
		// A new picker is built on every click and kept in the activity's dateTimePicker field.
		activity.dateTimePicker = new DateTimePicker(activity, this);
		activity.dateTimePicker.show();
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is zero-based; "0327" means March 2027.
		activity.expiryDate = String.format("%02d%02d", monthOfYear + 1, year % 100);
		// The formatted text goes both into expiryDate and into the visible field.
		activity.validateEdit.setText(activity.expiryDate);
	}
}
