/*
 * Keeps activity.bankCode in step with the bank spinner's selection.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.model.SpinnerItem;

final class EditAccountSpinnerListener implements AdapterView.OnItemSelectedListener {
    EditAccountSpinnerListener(final EditAccountManagerActivity activity) {
        this.activity = activity;
    }

    private final EditAccountManagerActivity activity;

    @SuppressWarnings("rawtypes")
    @Override
    public final void onItemSelected(final AdapterView parent, final View view, final int position, final long id) {
        // The item is read from the spinner rather than from position. A null item leaves bankCode
        // at its previous value.
        final SpinnerItem item = (SpinnerItem) activity.bankSpinner.getSelectedItem();
        if (item != null) {
            activity.bankCode = item.getCode();
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final void onNothingSelected(final AdapterView parent) {
    }
}
