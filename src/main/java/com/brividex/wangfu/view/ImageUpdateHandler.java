/*
 * Handles messages for AccountView. Message 3 dismisses the loading dialog on the host activity,
 * which must be a BaseActivity for the cast, and shows host.qrBitmap in zxingImage when it is set.
 * Other messages are ignored.
 */
package com.brividex.wangfu.view;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.ui.BaseActivity;

final class ImageUpdateHandler extends Handler {
	private ImageUpdateHandler(AccountView accountview) {
		host = accountview;
	}

	ImageUpdateHandler(AccountView accountview, byte byte0) {
		this(accountview);
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 3:
			((BaseActivity) host.activity).dismissLoadingDialog();
			if (host.qrBitmap != null) {
				host.zxingImage.setImageBitmap(host.qrBitmap);
			}
			break;
		default:
			break;
		}
		
	}

	final AccountView host;
}
