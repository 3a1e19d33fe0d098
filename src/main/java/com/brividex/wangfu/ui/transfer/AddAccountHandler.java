/*
 * Handles the result of the add-bank-account request on the handler's thread, acting only on a
 * message with what = 2, as AddAccountThread sends after bindBankAccount. It reads
 * activity.response and parses it with BindBankAccParser. It then either reopens the receive-money
 * screen and closes this one, or shows the server message or a network-error toast.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.ApiResult;
import com.brividex.wangfu.parse.BindBankAccParser;
import com.brividex.wangfu.util.DialogUtil;

final class AddAccountHandler extends Handler {

    AddAccountHandler(final AddAccountManagerActivity activity){this.activity = activity;}

    private final AddAccountManagerActivity activity;

    @Override
    public final void handleMessage(final Message msg){
        switch (msg.what) {
        case 2:
        	String code="";
        	String message = "";
            activity.dismissLoadingDialog();

            // An empty response takes the network-error path. A null response is not equal to "",
            // so it goes on to the parser.
            if (!"".equals(activity.response)) {
                ApiResult result = BindBankAccParser.parseBindBankAcc(activity.response);
                code = result.getHeader().getCode();

                // Only header code "0000" takes the success path. Any other code shows the header
                // message and leaves this screen open for another try.
                if ("0000".equals(code)) {

                	// An open receive-money screen is finished, and that screen is started again so
                	// it shows the new account.
                	if(MyBarReceiveMoneyActivity.instance != null && !MyBarReceiveMoneyActivity.instance.isFinishing()){
                		MyBarReceiveMoneyActivity.instance.finish();
                	}
                	Intent intent = new Intent();
        			intent.setClass(activity.activity, MyBarReceiveMoneyActivity.class);
        			activity.startActivity(intent);
        			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    activity.showShortToast("添加银行卡成功");
                    // This screen is finished after the receive-money screen is started, so the
                    // new screen stays on top. The right-slide animation then plays for the
                    // closing screen.
                    activity.finish();
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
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
