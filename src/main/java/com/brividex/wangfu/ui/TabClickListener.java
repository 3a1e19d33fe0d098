/*
 * Shared click listener for the bottom tab bar. It maps the clicked view's id to one of four tab
 * screens and opens that screen through the owning BaseActivity's startActivityWithAnim.
 */
package com.brividex.wangfu.ui;

import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.classify.ClassifyActivity;
import com.brividex.wangfu.ui.hot.HotActivity;
import com.brividex.wangfu.ui.subject.SubjectActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

/**
 * 底部Tab栏：打开对应的Tab页面
 */
final class TabClickListener implements View.OnClickListener {
    TabClickListener(final BaseActivity a) {
        this.activity = a;
    }
    final BaseActivity activity;

    @Override
    public final void onClick(final View v) {
        // Dispatch uses only the view id, so one instance can serve all four tab layouts. An
        // unlisted id falls to default and opens nothing.
        switch (v.getId()) {
        case R.id.ly_hot:
            activity.startActivityWithAnim(HotActivity.class);
            break;
        case R.id.ly_subject:
            activity.startActivityWithAnim(SubjectActivity.class);
            break;
        case R.id.ly_classify:
            activity.startActivityWithAnim(ClassifyActivity.class);
            break;
        case R.id.ly_user:
            activity.startActivityWithAnim(UserAccountActivity.class);
            break;
        default:
            break;
        }
    }
}
