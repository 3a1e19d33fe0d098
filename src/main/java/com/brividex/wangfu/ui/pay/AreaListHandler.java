/*
 * Turns a direct-area response string from msg.obj into the area spinner of GamePayActivity.
 * DirectAreaInfoParser parses the string into activity.gameListStore. A response code of "0" fills
 * activity.areaItems with one SpinnerItem per AreaEntry and binds them through a new ArrayAdapter,
 * which also replaces activity.faceAdapter. Every other outcome hides both the area and server
 * layouts, and a non-"0" code also shows the code and description in a toast.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.ui.pay.data.AreaEntry;
import com.brividex.wangfu.ui.pay.data.DirectAreaInfoParser;
import com.brividex.wangfu.util.DialogUtil;

import java.util.ArrayList;

class AreaListHandler extends Handler {
	GamePayActivity activity;

	AreaListHandler(GamePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		String payCode = (String) msg.obj;
		// Cleared before anything is parsed, so an earlier area list does not survive, even when
		// the reply turns out empty or failed.
		activity.areaItems.clear();
		// An empty payload skips parsing and only hides both layouts, with no toast and no
		// DialogUtil.dismiss call.
		if (!payCode.equals("")) {
			activity.gameListStore = DirectAreaInfoParser
					.parseDirectAreaInfo(payCode);
			if ("0".equals(activity.gameListStore.getRespCode())) {
				ArrayList<AreaEntry> gameAreas = activity.gameListStore
						.getGameAreas();
				if (gameAreas != null) {
					for (AreaEntry adata : gameAreas) {
						SpinnerItem item = new SpinnerItem(adata.getCode(),
								adata.getName());
						activity.areaItems.add(item);
					}
					
					if (activity.areaItems.size() > 0) {
						activity.areaLayout.setVisibility(View.VISIBLE);
						// ArrayAdapter keeps the list it is given, so this adapter shows
						// activity.areaItems itself, and the next clear of that list also changes
						// what the spinner holds.
						activity.faceAdapter = new ArrayAdapter<SpinnerItem>(
								activity.instance,
								android.R.layout.simple_spinner_item,
								activity.areaItems);
						activity.faceAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						activity.areaSpinner
								.setAdapter(activity.faceAdapter);
					} else {
						activity.areaLayout.setVisibility(View.GONE);
						activity.serverLayout.setVisibility(View.GONE);
					}
				} else {
					activity.areaLayout.setVisibility(View.GONE);
					activity.serverLayout.setVisibility(View.GONE);
				}
				DialogUtil.dismiss();
			} else {
				String errMsgString = "获取分区失败,状态码为->"
						+ activity.gameListStore.getRespCode() + ",信息为->"
						+ activity.gameListStore.getRespDisc();
				Toast.makeText(activity.instance, errMsgString, Toast.LENGTH_SHORT).show();
				activity.areaLayout.setVisibility(View.GONE);
				activity.serverLayout.setVisibility(View.GONE);
				DialogUtil.dismiss();
			}
		} else {
			activity.areaLayout.setVisibility(View.GONE);
			activity.serverLayout.setVisibility(View.GONE);
		}
	}
}
