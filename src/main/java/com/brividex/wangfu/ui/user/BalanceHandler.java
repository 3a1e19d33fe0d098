/*
 * Shows the card balance when a balance query finishes. On success (arg1 == 1) it adds the shared
 * credit amount and balance strings, formats the sum to two decimals, and writes it with a
 * currency label, the points count and a flag icon. On failure it shows a toast. In both cases it
 * then fills in the phone number, refreshes the header and shows the balance row in place of the
 * loading view.
 */
package com.brividex.wangfu.ui.user;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;

import java.text.DecimalFormat;

/**
 * 卡余额查询结果处理类
 * */
final class BalanceHandler extends Handler{

	final UserAccountActivity activity;
	
	BalanceHandler(UserAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if(msg.arg1 == 1){//查询成功
			// Both values are strings held in ServiceUrls; for example, creditAmount "100" and
			// balance "25.5" give 125.5, shown as 125.50.
			double total = Double.parseDouble(ServiceUrls.creditAmount) + Double.parseDouble(ServiceUrls.balance);
			String money = new DecimalFormat("0.00").format(total/1);
			String unitCount = "<font color=#ea5604>" + ServiceUrls.unitCount + "</font>";
			String s1 = "&nbsp;&nbsp;&nbsp;&nbsp;积分&nbsp;" + unitCount;
			// The CNY icon is the default, so a currency other than CNY, HKD or USD keeps this
			// icon and leaves the balance text unchanged.
			Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_state_cn);
			if("CNY".equals(activity.userInfo.getCurrency())){
				activity.accountView.balanceText.setText(Html.fromHtml("&nbsp;CNY&nbsp;<font color=#ea5604>" + money + "</font>" + s1));
				drawable = activity.getResources().getDrawable(R.drawable.icon_state_cn);
			}else if("HKD".equals(activity.userInfo.getCurrency())){
				activity.accountView.balanceText.setText(Html.fromHtml("&nbsp;HKD&nbsp;<font color=#ea5604>" + money + "</font>" + s1));
				drawable = activity.getResources().getDrawable(R.drawable.icon_state_cn_hk);
			}else if("USD".equals(activity.userInfo.getCurrency())){
				activity.accountView.balanceText.setText(Html.fromHtml("&nbsp;USD&nbsp;<font color=#ea5604>" + money + "</font>" + s1));
				drawable = activity.getResources().getDrawable(R.drawable.icon_state_usa);
			}
			// setCompoundDrawables draws only a drawable that already has bounds; here the bounds
			// are its minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			activity.accountView.balanceText.setCompoundDrawables(drawable,null,null,null);
		}else{
			activity.showShortToast("查询余额失败");
		}
		// These steps run for both outcomes, so the loading view is hidden even when the query
		// failed.
		activity.accountView.phoneText.setText(activity.userInfo.getPhone());
		activity.headerPanel.refresh();
		activity.accountView.galleryImage.setImageResource(R.drawable.global_cash_13);
		activity.accountView.balanceRow.setVisibility(View.VISIBLE);
		activity.accountView.loadingView.setVisibility(View.GONE);
	}
}
