/*
 * Handles the edit-account response once EditAccountThread sends what = 2. The loading dialog is
 * dismissed and the response is parsed with BindBankAccParser. On success the receive-money screen
 * is reopened and this screen is closed; otherwise a toast shows the server message or a network
 * error.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.ApiResult;
import com.brividex.wangfu.parse.BindBankAccParser;
import com.brividex.wangfu.util.DialogUtil;

final class EditAccountResultHandler extends Handler {

    EditAccountResultHandler(final EditAccountManagerActivity activity){this.activity = activity;}

    private final EditAccountManagerActivity activity;

    @Override
    public final void handleMessage(final Message msg){
        switch (msg.what) {
            case 2:
            	String code="";
            	String message="";
                activity.dismissLoadingDialog();

                // TextUtils.isEmpty treats null and "" alike, so neither of them reaches the
                // parser.
                if (!TextUtils.isEmpty(activity.response)) {
                	ApiResult result = BindBankAccParser.parseBindBankAcc(activity.response);
                	code = result.getHeader().getCode();

                    if ("0000".equals(code)) {
                        activity.showShortToast("修改成功");
                        // A receive-money screen that is still open is finished first, so only the
                        // freshly started copy remains.
                        if(MyBarReceiveMoneyActivity.instance != null && !MyBarReceiveMoneyActivity.instance.isFinishing()){
                    		MyBarReceiveMoneyActivity.instance.finish();
                    	}
                    	Intent intent = new Intent();
            			intent.setClass(activity.self, MyBarReceiveMoneyActivity.class);
            			activity.startActivity(intent);
            			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        activity.finish();
                    } else {
                    	message= result.getHeader().getMessage();
                        DialogUtil.dismiss();
                        activity.showShortToast(result.getHeader().getMessage());
                    }
                } else {
                    DialogUtil.dismiss();
                    activity.showShortToast("网络异常");
                }
                break;
            default:
                break;
        }
    }
}
