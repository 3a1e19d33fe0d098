/*
 * Click handler for the background image: it hides the image and shows the bottom bar again,
 * undoing what SubjectActivity does when scrolling stops at the list end.
 */
package com.brividex.wangfu.ui.subject;

import android.view.View;

final class BgHideClickListener implements View.OnClickListener {
    final SubjectActivity activity;

    BgHideClickListener(SubjectActivity subjectactivity)
    {
        activity = subjectactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.bgImage.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
