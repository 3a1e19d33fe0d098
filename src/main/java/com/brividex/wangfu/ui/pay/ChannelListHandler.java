/*
 * Builds the game spinner when a message with what 2 arrives, which GameListHandler and
 * GameListLoadThread post after filling activity.gameItems. A non-empty list is bound through a
 * new ArrayAdapter and areaLayout is made visible. An empty list hides the area and server layouts
 * and disables the game spinner. Other what values are ignored.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import com.brividex.wangfu.model.SpinnerItem;

import java.util.List;

class ChannelListHandler extends Handler {
	GamePayActivity activity;

	ChannelListHandler(GamePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.dismissLoadingDialog();
			if (activity.gameItems.size() > 0) {
				// The adapter is given the list returned by sortByInitial, not gameItems itself.
				List<SpinnerItem> list = GamePayActivity.sortByInitial(activity.gameItems);
				activity.faceAdapter = new ArrayAdapter<SpinnerItem>(
						activity.instance,
						android.R.layout.simple_spinner_item,
						list);
				activity.faceAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				activity.areaLayout.setVisibility(View.VISIBLE);
				activity.gameSpinner.setAdapter(activity.faceAdapter);
			} else {
				activity.areaLayout.setVisibility(View.GONE);
				activity.serverLayout.setVisibility(View.GONE);
				activity.gameSpinner.setEnabled(false);
			}
			
			break;
		}
	}
}
