/*
 * Long-pressing a payee row opens a two-button delete dialog; its confirm listener carries the row
 * position.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;
import android.widget.AdapterView;

final class TransferPersonLongClickListener implements AdapterView.OnItemLongClickListener {
    final TransferPersonActivity activity;

    TransferPersonLongClickListener(TransferPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        TransferPersonActivity.showTwoButtonDialog(this.activity.selfActivity, "是否删除信息？", "确定", "取消", new DeleteConfirmListener(this, position), new DeleteCancelListener(this));
        // Returning false reports the long click as not consumed.
        return false;
    }
}
