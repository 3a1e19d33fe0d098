/*
 * Opens a DatePickerDialog set to today's date, which reports the chosen date to the activity's
 * dateSetListener. It then hides one column of the picker found inside the dialog's window.
 */
package com.brividex.wangfu.ui.desktop;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;

final class MyBarAddDatePickerClickListener implements View.OnClickListener {
    final MyBarAddActivity activity;
    
    MyBarAddDatePickerClickListener(MyBarAddActivity activity) {
        this.activity = activity;
    }
    
	public void onClick(View arg0) {
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog datepicker = new DatePickerDialog(this.activity, this.activity.dateSetListener, calendar
				.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
				.get(Calendar.DAY_OF_MONTH));

		// show() comes first so the dialog's views are installed in its window before
		// findDatePicker searches the decor view.
		datepicker.show();
		DatePicker dp = this.activity.findDatePicker((ViewGroup) datepicker.getWindow().getDecorView());
		// If no DatePicker is found, the dialog stays fully visible.
		if (dp != null) {
			// Hide the picker's third column, looking one level deeper if needed
			ViewGroup pParent = (ViewGroup) dp.getChildAt(0);
			// getChildAt returns null when the index is past the last child, which is what sends
			// the search to the nested layout.
			ViewGroup viewGroup = (ViewGroup) pParent.getChildAt(2);
			if (viewGroup != null) {
				viewGroup.setVisibility(View.GONE);
			} else {
				ViewGroup vg1 = (ViewGroup) pParent.getChildAt(0);
				if (vg1 != null) {
					ViewGroup vg2 = (ViewGroup) vg1.getChildAt(2);
					if (vg2 != null) {
						vg2.setVisibility(View.GONE);
					}
				}
			}
		}
	}
}
