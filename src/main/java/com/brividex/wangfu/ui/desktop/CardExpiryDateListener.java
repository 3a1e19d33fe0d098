/*
 * Writes the date picked for the card expiry into limitEdit as a two-digit month followed by the
 * year's last two digits; the day is ignored.
 */
package com.brividex.wangfu.ui.desktop;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * </p>
 * 该类完成MCB添加银行卡有效期点击事件处理
 * <p>
 * 
 */
final class CardExpiryDateListener implements DatePickerDialog.OnDateSetListener {
	final MyBarAddActivity activity;

	CardExpiryDateListener(MyBarAddActivity activity) {
		this.activity = activity;
	}

	/**
	 * 回调函数读取银行卡有效期
	 * 
	 * @param view
	 *            视图
	 * @param year
	 *            年
	 * @param monthOfYear
	 *            月
	 * @param dayOfMonth
	 *            日
	 */
	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		StringBuilder builder = new StringBuilder();
		// DatePicker months start at 0, so 1 is added and single digits get a leading zero: 2
		// gives "03", 10 gives "11".
		String month = (monthOfYear > 8) ? String.valueOf((monthOfYear + 1))
				: "0" + (monthOfYear + 1);
		// substring(2) drops the first two characters of the year string, so a four-digit year
		// keeps its last two.
		builder.append(month).append(new StringBuilder(String.valueOf(year))
				.toString().substring(2));
		this.activity.limitEdit.setText(builder.toString());
	}
}
