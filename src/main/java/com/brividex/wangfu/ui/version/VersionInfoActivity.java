/*
 * Version screen that shows the installed version name and reflects CheckUpdateTask.updateState.
 * The state is read once in onCreate, so later changes appear only when the screen is created
 * again. In state 0 the status text is shown and the check row gets no click handler. In any other
 * state the status text is hidden and the row starts a new check when tapped; the red spot is
 * shown for 2 and hidden for 1.
 */
package com.brividex.wangfu.ui.version;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.DialogUtil;

public class VersionInfoActivity extends BaseActivity {

    TextView currentVersion;
    TextView statusText;
    View redSpotView;
    View checkUpdateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_summary);
        String currentVerion = DialogUtil.getVersionName(this);
        // A null or empty version name is shown as "0.0.0".
        if (TextUtils.isEmpty(currentVerion)) {
            currentVerion = "0.0.0";
        }
        currentVersion = (TextView) findViewById(R.id.current_version);
        currentVersion.setText(currentVerion);

        redSpotView = findViewById(R.id.check_update_red_spot);
        statusText = (TextView) findViewById(R.id.check_update_status);
        checkUpdateLayout = findViewById(R.id.check_update_layout);

        // 0: 检查中, 1: 无更新, 2: 有更新
        if (CheckUpdateTask.updateState == 0) {
            redSpotView.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
        } else {

            if (CheckUpdateTask.updateState == 1) {
                redSpotView.setVisibility(View.GONE);

            } else if (CheckUpdateTask.updateState == 2) {
                redSpotView.setVisibility(View.VISIBLE);
            }
            statusText.setVisibility(View.GONE);
            // The click handler is attached only outside state 0, so the row cannot start a check
            // while one is marked as running.
            checkUpdateLayout.setOnClickListener(new CheckUpdateClickListener(VersionInfoActivity.this));
        }

    }

}
