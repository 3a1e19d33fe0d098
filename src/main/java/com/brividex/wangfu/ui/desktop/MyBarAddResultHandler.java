/*
 * Handles on the UI thread the codes posted by MyBarAdd's worker threads: 2 after manageCreCard, 3
 * after queryBasicInfo and 4 after obtainVcn. Each case reads the activity's shared requestResult.
 * An empty string means no usable reply. Success is a "0000" code. On success, cases 2 and 4 open
 * MyBarReceiveMoneyActivity and finish. Case 3 only fills in the phone field.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.CardInfoResponse;
import com.brividex.wangfu.model.SettleInfo;
import com.brividex.wangfu.parse.CreateCardParser;
import com.brividex.wangfu.parse.UserInfoParser;
import com.brividex.wangfu.parse.VcnObtainParser;
import com.brividex.wangfu.ui.transfer.MyBarReceiveMoneyActivity;
import com.brividex.wangfu.util.DialogUtil;

final class MyBarAddResultHandler extends Handler {
    final MyBarAddActivity activity;
    
    MyBarAddResultHandler(MyBarAddActivity activity) {
        this.activity = activity;
    }

	public void handleMessage(Message msg) {
		Intent intent;
		switch (msg.what) {
		case 2:
			this.activity.dismissLoadingDialog();
			if (!"".equals(this.activity.requestResult)) {
				// The parsed result is kept on the activity as cardModel, not as a local.
				this.activity.cardModel = CreateCardParser.parseCreateCard(this.activity.requestResult);
				if ("0000".equals(this.activity.cardModel.getCode())) {
					DialogUtil.dismiss();
					this.activity.showShortToast("添加卡片成功");
					intent = new Intent(this.activity, MyBarReceiveMoneyActivity.class);
					this.activity.startActivity(intent);
					this.activity.finish();
				} else {
					DialogUtil.dismiss();
					// A null server message falls back to the generic failure text, and the screen
					// closes either way.
					if (this.activity.cardModel.getMessage() != null)
						this.activity.showShortToast(this.activity.cardModel.getMessage());
					else {
						this.activity.showShortToast("添加卡片失败");
					}
					this.activity.finish();
				}
			} else {
				this.activity.showShortToast("添加卡片处理异常");
				DialogUtil.dismiss();
				this.activity.finish();
			}
			break;
		case 3:
			// An empty reply leaves the phone field and any DialogUtil dialog untouched, and this
			// case never calls dismissLoadingDialog.
			if (!"".equals(this.activity.requestResult)) {
				CardInfoResponse mode = UserInfoParser.parseUserInfo(this.activity.requestResult);
				if ("0000".equals(mode.getCode())) {
					// The parsed response replaces the global ServiceUrls.loginSession for any
					// code that reads it later.
					ServiceUrls.loginSession = mode;
					DialogUtil.dismiss();
					// getData() of the reply is the text placed in the phone field.
					this.activity.phoneNumEdit.setText(mode.getData());
				} else {
					mode.getMessage();
					DialogUtil.dismiss();
				}
			}
			break;
		case 4:
			this.activity.dismissLoadingDialog();
			if (!"".equals(this.activity.requestResult)) {
				SettleInfo model = VcnObtainParser.parseVcnObtain(this.activity.requestResult);
				// Success is judged by getResult() equalling "0000". Unlike code 2, a failed
				// reply here keeps the activity open.
				if ("0000".equals(model.getResult())) {
					DialogUtil.dismiss();
					this.activity.showShortToast("添加卡片成功");
					intent = new Intent(this.activity, MyBarReceiveMoneyActivity.class);
					this.activity.startActivity(intent);
					this.activity.finish();
				} else {
					this.activity.showShortToast(model.getMessage());
					
					model.getMessage();
					DialogUtil.dismiss();
				}
			} else {
				// Without a reply, this case closes the screen, unlike a failed reply.
				this.activity.showShortToast("网络异常");
				DialogUtil.dismiss();
				this.activity.finish();
			}
			break;
		}
	}
}
