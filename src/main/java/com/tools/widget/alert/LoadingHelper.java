/*
 * Builds title-less dialogs from the alert, confirm and password layouts through create, which
 * fills in the title and the optional message and records each new dialog in the static current.
 * showProgress dismisses only the dialog held there and clears it, so older dialogs stay open
 * until their own buttons close them. showMessage wires OK to dismiss.
 */
package com.tools.widget.alert;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brividex.wangfu.R;

/**
 * 提示框工具：提示框、确认框、支付密码框。showProgress 关闭当前提示框。
 */
public final class LoadingHelper {
	/** 最近创建的提示框 */
	private static Dialog current;

	private static Dialog create(Activity activity, int layout, String title, String message) {
		Dialog dialog = new Dialog(activity);
		// Window features must be requested before the content view is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
		TextView text = (TextView) dialog.findViewById(R.id.dialog_message);
		// The message view is optional, and createTimeoutDialog passes a null message.
		if (text != null) {
			text.setText(message);
		}
		current = dialog;
		return dialog;
	}

	public static Dialog createAlertDialog(Activity activity, String title, String message, String button) {
		Dialog dialog = create(activity, R.layout.dialog_alert, title, message);
		((Button) dialog.findViewById(R.id.btn_ok)).setText(button);
		return dialog;
	}

	public static Dialog createConfirmDialog(Activity activity, String title, String message, String ok, String cancel) {
		Dialog dialog = create(activity, R.layout.dialog_confirm, title, message);
		((Button) dialog.findViewById(R.id.btn_positive)).setText(ok);
		((Button) dialog.findViewById(R.id.btn_negative)).setText(cancel);
		return dialog;
	}

	/** 支付密码输入框(et_password)，确定/取消 */
	public static Dialog createTimeoutDialog(Activity activity) {
		return create(activity, R.layout.dialog_password, "请输入支付密码", null);
	}

	/** 关闭当前提示框 */
	public void showProgress(Activity activity) {
		if (current != null) {
			current.dismiss();
			// Cleared so that a second call does nothing.
			current = null;
		}
	}

	/** 单按钮提示，确定后关闭 */
	public void showMessage(Activity activity, String message) {
		final Dialog dialog = createAlertDialog(activity, "提  示", message, "确定");
		dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The dialog is still recorded in current even when it is not shown.
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}
}
