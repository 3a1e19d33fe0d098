/*
 * Opens the manage menu through showManageMenu, passing the clicked view, but only when the view's
 * id is btn_clickManager. Clicks from views with any other id do nothing.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

import com.brividex.wangfu.R;

/**
 * “管理”按钮点击监听器：弹出操作菜单。
 */
final class ManagerButtonClickListener implements View.OnClickListener {

    final MyBarReceiveMoneyActivity activity;

    ManagerButtonClickListener(MyBarReceiveMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clickManager:
                if (v != null) {
                    // The clicked button is passed on, so the menu can be shown relative to it.
                    MyBarReceiveMoneyActivity.showManageMenu(activity, v);
                }
                break;
        }
    }
}
