/*
 * Reconfigures the add-card form whenever the card-type spinner changes. It stores the selected
 * item's code in creCardType and its trimmed text in cardPwd, then picks one of five branches by
 * that text. Each branch may refill bankList or bankXinList from the activity's parallel code and
 * name arrays. Each branch also gives orgSpinner bankAdapter, shows or hides the form rows, and
 * sets cardOperation. CardAddSubmitListener later reads cardPwd and cardOperation to choose what
 * to validate, so a branch's visible rows and its cardOperation must agree.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.model.SpinnerItem;

/**
 * 该类完成MCB添加银行卡选择类别的点击事件处理
 * 
 */
final class CardTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	final MyBarAddActivity activity;

	CardTypeSelectedListener(MyBarAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// Stays null when no item is selected; among the branches, only the debit-card one reads
		// it.
		String[] bankNames = null;
		SpinnerItem item = (SpinnerItem) this.activity.cardTypeSpinner
				.getSelectedItem();
		if (item != null) {
			// 卡种代码
			this.activity.creCardType = item.getCode();
			// 卡种
			this.activity.cardPwd = item.getText().trim();
			bankNames = this.activity.bankNames;
			// Hidden up front so the branches need not do it; CardCertTypeSelectedListener shows
			// it again when certType is "05".
			this.activity.face1Layout.setVisibility(View.GONE);
			// 会员卡/预付卡
			if (this.activity.cardPwd.equals("会员卡/预付卡")) {
				// The list is cleared before refilling so repeated switching does not pile up
				// entries. memberCodes is read by the same index as memberTexts, so it must be at
				// least as long.
				this.activity.bankList.clear();
				int index = 0;
				int ii = this.activity.memberTexts.length;
				for (; index < ii; ++index) {
					SpinnerItem item2 = new SpinnerItem(
							this.activity.memberCodes[index],
							this.activity.memberTexts[index]);
					this.activity.bankList.add(item2);
				}

				this.activity.cvvTextView.setText("CVV码");
				this.activity.cvvEdit.setHint("请输入CVV码");
				this.activity.orgSpinner.setAdapter(this.activity.bankAdapter);
				this.activity.cardTypeLayout.setVisibility(View.VISIBLE);
				this.activity.faceLayout.setVisibility(View.GONE);
				this.activity.vcnLayout.setVisibility(View.GONE);
				this.activity.buttomLayout.setVisibility(View.VISIBLE);
				this.activity.orgTypeLayout.setVisibility(View.VISIBLE);
				this.activity.cardNoLayout.setVisibility(View.VISIBLE);
				this.activity.memberPwdLayout.setVisibility(View.VISIBLE);
				this.activity.orgXinLayout.setVisibility(View.GONE);
				this.activity.orgLayout.setVisibility(View.VISIBLE);
				this.activity.nameLayout.setVisibility(View.GONE);
				this.activity.phoneLayout.setVisibility(View.GONE);
				this.activity.limitLayout.setVisibility(View.GONE);
				this.activity.cvvLayout.setVisibility(View.GONE);
				this.activity.identityLayout.setVisibility(View.GONE);
				this.activity.identityNoLayout.setVisibility(View.GONE);
				// With cardOperation 1, submit requires only the card number and the six-character
				// member password.
				this.activity.cardOperation = 1;
			}
			// 储蓄卡
			else if (this.activity.cardPwd.equals("银联储蓄卡")) {
				// Here the loop length comes from bankCodes, so bankNames must have at least as
				// many entries.
				int ii = this.activity.bankCodes.length;
				this.activity.bankList.clear();
				int index = 0;
				for (; index < ii; ++index) {
					SpinnerItem item3 = new SpinnerItem(
							this.activity.bankCodes[index], bankNames[index]);
					this.activity.bankList.add(item3);
				}
				this.activity.orgSpinner.setAdapter(this.activity.bankAdapter);
				this.activity.cardTypeLayout.setVisibility(View.VISIBLE);
				this.activity.faceLayout.setVisibility(View.VISIBLE);
				this.activity.vcnLayout.setVisibility(View.GONE);
				this.activity.buttomLayout.setVisibility(View.VISIBLE);
				this.activity.orgXinLayout.setVisibility(View.GONE);
				this.activity.orgLayout.setVisibility(View.VISIBLE);
				this.activity.orgTypeLayout.setVisibility(View.VISIBLE);
				this.activity.memberPwdLayout.setVisibility(View.GONE);
				this.activity.cardNoLayout.setVisibility(View.VISIBLE);
				this.activity.nameLayout.setVisibility(View.VISIBLE);
				this.activity.phoneLayout.setVisibility(View.VISIBLE);
				this.activity.limitLayout.setVisibility(View.GONE);
				this.activity.cvvLayout.setVisibility(View.GONE);
				this.activity.identityLayout.setVisibility(View.GONE);
				this.activity.identityNoLayout.setVisibility(View.GONE);
				// With cardOperation 2, submit requires a name and phone number, matching the rows
				// shown here.
				this.activity.cardOperation = 2;
			}
			// 易票联网付
			else if (this.activity.cardPwd.equals("易票联网付")) {
				// This branch leaves bankList untouched, so orgSpinner keeps whatever issuer items
				// the previous selection loaded.
				this.activity.cvvTextView.setText("CVC2");
				this.activity.cvvEdit.setHint("请输入CVC2码");
				this.activity.orgSpinner.setAdapter(this.activity.bankAdapter);
				this.activity.cardTypeLayout.setVisibility(View.VISIBLE);
				this.activity.faceLayout.setVisibility(View.GONE);
				this.activity.vcnLayout.setVisibility(View.VISIBLE);
				this.activity.buttomLayout.setVisibility(View.GONE);
				this.activity.orgXinLayout.setVisibility(View.GONE);
				this.activity.orgLayout.setVisibility(View.VISIBLE);
				this.activity.orgTypeLayout.setVisibility(View.VISIBLE);
				this.activity.memberPwdLayout.setVisibility(View.GONE);
				this.activity.cardNoLayout.setVisibility(View.VISIBLE);
				this.activity.nameLayout.setVisibility(View.VISIBLE);
				this.activity.phoneLayout.setVisibility(View.GONE);
				this.activity.limitLayout.setVisibility(View.VISIBLE);
				this.activity.cvvLayout.setVisibility(View.VISIBLE);
				this.activity.identityLayout.setVisibility(View.GONE);
				this.activity.identityNoLayout.setVisibility(View.GONE);
				// CardAddSubmitListener sends this same cardPwd text down its own first branch,
				// which does not read cardOperation.
				this.activity.cardOperation = 3;
			}
			// 其他卡种
			else if (!this.activity.cardPwd.equals("MasterCard")) {
				int ii2 = this.activity.bankXinCodes.length;
				this.activity.bankList.clear();
				this.activity.bankXinList.clear();
				int index = 0;
				for (; index < ii2; ++index) {
					SpinnerItem item4 = new SpinnerItem(
							this.activity.bankXinCodes[index],
							this.activity.bankXinNames[index]);
					this.activity.bankXinList.add(item4);
				}

				this.activity.cvvTextView.setText("CVV码");
				this.activity.cvvEdit.setHint("请输入CVV码");
				// bankXinAdapter is notified because bankXinList was changed in place. orgSpinner
				// still gets bankAdapter even though bankList was just cleared, and its row is
				// hidden below.
				this.activity.orgSpinner.setAdapter(this.activity.bankAdapter);
				this.activity.bankXinAdapter.notifyDataSetChanged();
				this.activity.cardTypeLayout.setVisibility(View.VISIBLE);
				this.activity.orgXinLayout.setVisibility(View.VISIBLE);
				this.activity.orgLayout.setVisibility(View.GONE);
				this.activity.faceLayout.setVisibility(View.VISIBLE);
				this.activity.vcnLayout.setVisibility(View.GONE);
				this.activity.buttomLayout.setVisibility(View.VISIBLE);
				this.activity.memberPwdLayout.setVisibility(View.GONE);
				this.activity.orgTypeLayout.setVisibility(View.VISIBLE);
				this.activity.cardNoLayout.setVisibility(View.VISIBLE);
				this.activity.nameLayout.setVisibility(View.VISIBLE);
				this.activity.phoneLayout.setVisibility(View.VISIBLE);
				this.activity.limitLayout.setVisibility(View.VISIBLE);
				this.activity.cvvLayout.setVisibility(View.VISIBLE);
				this.activity.identityLayout.setVisibility(View.VISIBLE);
				this.activity.identityNoLayout.setVisibility(View.VISIBLE);
				// This branch and the next both set cardOperation 4, so submit checks them the
				// same way.
				this.activity.cardOperation = 4;
			}
			// MasterCard
			else {
				int ii2 = this.activity.bankXinCodes.length;
				this.activity.bankList.clear();
				this.activity.bankXinList.clear();
				int index = 0;
				for (; index < ii2; ++index) {
					SpinnerItem item5 = new SpinnerItem(
							this.activity.bankXinCodes[index],
							this.activity.bankXinNames[index]);
					this.activity.bankXinList.add(item5);
				}

				// Apart from this extra item with code "05", appended after all array entries, the
				// branch matches the previous one.
				SpinnerItem item6 = new SpinnerItem("05", "易票联支付");
				this.activity.bankXinList.add(item6);
				this.activity.cvvTextView.setText("CVV码");
				this.activity.cvvEdit.setHint("请输入CVV码");
				this.activity.orgSpinner.setAdapter(this.activity.bankAdapter);
				this.activity.bankXinAdapter.notifyDataSetChanged();
				this.activity.cardTypeLayout.setVisibility(View.VISIBLE);
				this.activity.orgXinLayout.setVisibility(View.VISIBLE);
				this.activity.orgLayout.setVisibility(View.GONE);
				this.activity.faceLayout.setVisibility(View.VISIBLE);
				this.activity.vcnLayout.setVisibility(View.GONE);
				this.activity.buttomLayout.setVisibility(View.VISIBLE);
				this.activity.memberPwdLayout.setVisibility(View.GONE);
				this.activity.orgTypeLayout.setVisibility(View.VISIBLE);
				this.activity.cardNoLayout.setVisibility(View.VISIBLE);
				this.activity.nameLayout.setVisibility(View.VISIBLE);
				this.activity.limitLayout.setVisibility(View.VISIBLE);
				this.activity.cvvLayout.setVisibility(View.VISIBLE);
				this.activity.phoneLayout.setVisibility(View.VISIBLE);
				this.activity.identityLayout.setVisibility(View.VISIBLE);
				this.activity.identityNoLayout.setVisibility(View.VISIBLE);
				this.activity.cardOperation = 4;
			}
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
