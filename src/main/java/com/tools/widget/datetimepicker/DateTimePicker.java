/*
 * Extends the platform date dialog only to start it at today's date.
 */
package com.tools.widget.datetimepicker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * 日期选择框，初始为今天；选中后回调 listener
 */
public class DateTimePicker extends DatePickerDialog {

	public DateTimePicker(Context context, OnDateSetListener listener) {
		// Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
		super(context, listener, Calendar.getInstance().get(Calendar.YEAR),
				Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
	}
}
