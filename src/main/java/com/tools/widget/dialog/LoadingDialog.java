/*
 * A themed dialog whose content is loading_layout, with a public static field for holding a shared
 * instance.
 */
package com.tools.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.brividex.wangfu.R;

public final class LoadingDialog extends Dialog {

    public static LoadingDialog instance;

    public LoadingDialog(Activity activity, int theme) {
        super(activity, theme);
        setContentView(R.layout.loading_layout);
    }
}
