/*
 * Fills the server spinner of GamePayActivity from a direct server-info response in msg.obj.
 * serverItems is cleared first, and DirectSrvInfoParser parses the string into
 * activity.areaListStore. On code "0", each returned AreaEntry becomes a SpinnerItem bound through
 * a new ArrayAdapter, which also replaces activity.faceAdapter. Only serverLayout is shown or
 * hidden here; areaLayout is left as it is.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.ui.pay.data.AreaEntry;
import com.brividex.wangfu.ui.pay.data.DirectSrvInfoParser;
import com.brividex.wangfu.util.DialogUtil;

import java.util.ArrayList;

class ServerListHandler extends Handler {
	GamePayActivity activity;

	ServerListHandler(GamePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		// Cleared before the payload is checked, so even an empty reply discards the previous
		// server entries.
		activity.serverItems.clear();
		String payCode = (String) msg.obj;
		// An empty reply hides serverLayout without a toast or a DialogUtil.dismiss call.
		if (!payCode.equals("")) {
			activity.areaListStore = DirectSrvInfoParser
					.parseDirectSrvInfo(payCode);
			// On a non-"0" code the dialog is dismissed, the error is shown and serverLayout is
			// hidden.
			if ("0".equals(activity.areaListStore.getRespCode())) {
				ArrayList<AreaEntry> gameAreas = activity.areaListStore
						.getSrvEntries();
				if (gameAreas != null) {
					for (AreaEntry adata : gameAreas) {
						SpinnerItem item = new SpinnerItem(adata.getCode(),
								adata.getName());
						activity.serverItems.add(item);
					}
					if (activity.serverItems.size() > 0) {
						// The adapter wraps serverItems directly, so the clear at the start of the
						// next message also empties the list it shows.
						activity.faceAdapter = new ArrayAdapter<SpinnerItem>(
								activity.instance,
								android.R.layout.simple_spinner_item,
								activity.serverItems);
						activity.faceAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						activity.serverSpinner
								.setAdapter(activity.faceAdapter);
						// serverLayout becomes visible only after the adapter has been set.
						activity.serverLayout.setVisibility(View.VISIBLE);
					} else {
						activity.serverLayout.setVisibility(View.GONE);
					}
				} else {
					activity.serverLayout.setVisibility(View.GONE);
				}
				DialogUtil.dismiss();
			} else {
				String errMsgString = "获取服务器失败,状态码为->"
						+ activity.areaListStore.getRespCode() + ",信息为->"
						+ activity.areaListStore.getRespDisc();
				activity.serverLayout.setVisibility(View.GONE);
				Toast.makeText(activity.instance, errMsgString, Toast.LENGTH_SHORT).show();
				DialogUtil.dismiss();
			}
		} else {

			activity.serverLayout.setVisibility(View.GONE);

		}
	}
}
