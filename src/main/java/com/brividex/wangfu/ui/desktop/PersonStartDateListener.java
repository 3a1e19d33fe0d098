/*
 * Writes the date picked in a DatePickerDialog into the activity's startDateInput as
 * year-month-day with dashes, and into certEndDatePrefix as the same digits with no separators.
 */
package com.brividex.wangfu.ui.desktop;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class PersonStartDateListener implements DatePickerDialog.OnDateSetListener {
    final RegisterPersonAuthActivity activity;

    PersonStartDateListener(RegisterPersonAuthActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months are zero-based, so month + 1 is used: month 11 becomes "12" before
        // padZero. The start date goes into the field named certEndDatePrefix.
        activity.startDateInput.setText(String.valueOf(String.valueOf(year)) + "-" + RegisterPersonAuthActivity.padZero(String.valueOf(month + 1)) + "-" + RegisterPersonAuthActivity.padZero(String.valueOf(day)));

        activity.certEndDatePrefix = String.valueOf(String.valueOf(year)) + RegisterPersonAuthActivity.padZero(String.valueOf(month + 1)) + RegisterPersonAuthActivity.padZero(String.valueOf(day));
    }
}
