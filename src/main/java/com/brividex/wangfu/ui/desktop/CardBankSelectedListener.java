/*
 * Keeps the activity's bankCode in step with orgSpinner by copying the code of the selected
 * SpinnerItem on each selection. A null selected item leaves the previous code in place, and
 * clearing the selection does nothing.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.model.SpinnerItem;

/**
 * </p>
 * 该类完成MCB添加银行卡选择类别的点击事件处理
 * <p>
 * 
 */
final class CardBankSelectedListener implements AdapterView.OnItemSelectedListener {
	final MyBarAddActivity activity;

	CardBankSelectedListener(MyBarAddActivity activity) {
		this.activity = activity;
	}

	/** 选择发卡机构 */
	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		SpinnerItem item = ((SpinnerItem) this.activity.orgSpinner
				.getSelectedItem());
		if (item != null) {
			this.activity.bankCode = item.getCode();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
