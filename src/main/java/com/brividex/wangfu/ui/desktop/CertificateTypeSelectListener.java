/*
 * Handles an area selection: it stores the chosen area name, shows the note at the same position,
 * and colours the selected item grey when the spinner is tagged "GpEp", using the other fixed
 * colour otherwise.
 */
package com.brividex.wangfu.ui.desktop;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brividex.wangfu.util.DialogUtil;

final class CertificateTypeSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener {
    final CertificationMainActivity activity;

    CertificateTypeSelectListener(CertificationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // areaNames and noteTexts share this index, so they must stay parallel and cover every
        // item.
        activity.area = activity.areaNames[i];
        activity.noteView.setText(activity.noteTexts[i]);
        TextView textview;
        String s;
        try {
            textview = (TextView)view;
            s = activity.areaSpinner.getTag().toString();
            if (s != null && textview != null)
                if (s.equals("GpEp"))
                    textview.setTextColor(Color.GRAY);
                else
                    textview.setTextColor(-16777216);
        } catch (Exception exception) {
            DialogUtil.log();
        }
        
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
