/*
 * Copies the code of the chosen bank into the activity's bankCode whenever the spinner selection
 * changes.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.model.SpinnerItem;

final class BankSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AddAccountManagerActivity activity;

    BankSpinnerListener(AddAccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Reads the spinner's current item rather than using the position argument; a null item
        // leaves bankCode unchanged.
        SpinnerItem selectedItem = (SpinnerItem) activity.bankSpinner.getSelectedItem();
        if (selectedItem != null) {
            activity.bankCode = selectedItem.getCode();
        }
    }

    /**
     * Clearing the selection keeps the previous bank code.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
