/*
 * Opens a date picker for the validity field of RelevanceAccountActivity and writes the picked
 * year and month back as a six-digit string.
 */
package com.brividex.wangfu.ui.relevance;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.tools.widget.datetimepicker.DateTimePicker;

/** 有效期：弹出日期选择，填入 yyyyMM */
final class DateFieldClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
	final RelevanceAccountActivity activity;

	DateFieldClickListener(RelevanceAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A fresh picker is built on every click and kept in activity.datePicker.
		activity.datePicker = new DateTimePicker(activity, this);
		activity.datePicker.show();
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear counts from zero, hence the +1. For example, year 2027 with monthOfYear 0
		// gives "202701". The day is ignored.
		activity.validity = String.format("%04d%02d", year, monthOfYear + 1);
		activity.validityEt.setText(activity.validity);
	}
}
