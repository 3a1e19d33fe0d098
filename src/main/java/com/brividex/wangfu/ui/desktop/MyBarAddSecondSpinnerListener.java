/*
 * Copies the value of the SpinnerItem selected in vcnFaceSpinner into the activity's cardTypeCode
 * each time a selection is made.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.model.SpinnerItem;

final class MyBarAddSecondSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MyBarAddActivity activity;
    
    MyBarAddSecondSpinnerListener(MyBarAddActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView<?> adapterview, View view,
            int position, long id) {
        // Reads the selection straight from vcnFaceSpinner and ignores the position argument.
        SpinnerItem spinneritem = (SpinnerItem) this.activity.vcnFaceSpinner.getSelectedItem();
        // A null selection keeps the previous cardTypeCode.
        if (spinneritem != null) {
            this.activity.cardTypeCode = spinneritem.getValue();
        }
    }

    public final void onNothingSelected(AdapterView<?> adapterview) {
    }

}
