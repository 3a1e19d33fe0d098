/*
 * Copies the value of the SpinnerItem selected in identitySpinner into the activity's certType
 * whenever the selection changes.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.model.SpinnerItem;

final class MyBarAddSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MyBarAddActivity activity;
    
    MyBarAddSpinnerListener(MyBarAddActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView<?> adapterview, View view,
            int position, long id) {
        // Reads identitySpinner directly and ignores the callback's position argument.
        SpinnerItem spinneritem = (SpinnerItem) activity.identitySpinner.getSelectedItem();
        // If nothing is selected, certType keeps its last value.
        if (spinneritem != null) {
            this.activity.certType = spinneritem.getValue();
        }
    }

    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
}
