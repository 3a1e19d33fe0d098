/*
 * Handles a selection by taking the matching entry of authActivities as the next activity and
 * reshaping the area spinner. Position 0 offers every area name and leaves the spinner clickable.
 * Any other position narrows it to the first area name and locks it. The tag written here is read
 * by CertificateTypeSelectListener to pick the text colour.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class CertificateOrgSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener {
    final CertificationMainActivity activity;

    CertificateOrgSelectListener(CertificationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // authActivities needs an entry for every spinner position, since the position is used
        // directly as the index.
        activity.nextActivity = activity.authActivities[i];
        if (i != 0) {
            CertificationMainActivity certificationmainactivity = activity;
            String as[] = new String[1];
            as[0] = activity.areaNames[0];
            certificationmainactivity.areaAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, as);
            activity.areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.areaSpinner.setAdapter(activity.areaAdapter);
            activity.areaSpinner.setClickable(false);
            activity.areaSpinner.setSelection(0);
            // Tag "GpEp" marks the locked state, and "Cert" the open one.
            activity.areaSpinner.setTag("GpEp");
        } else {
            activity.areaAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.areaNames);
            activity.areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.areaSpinner.setAdapter(activity.areaAdapter);
            activity.areaSpinner.setClickable(true);
            activity.areaSpinner.setTag("Cert");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
