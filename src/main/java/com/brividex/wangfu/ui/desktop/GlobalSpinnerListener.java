/*
 * Copies the spinner's selected position into the activity's certType field, which then holds the
 * chosen entry as a zero-based index.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

final class GlobalSpinnerListener implements AdapterView.OnItemSelectedListener {
    final RegisterGlobalAuthActivity activity;

    GlobalSpinnerListener(RegisterGlobalAuthActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.certType = position;
    }

    /**
     * No selection leaves certType unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {

    }
}
