/*
 * Handles taps on the two card faces: it records which face should show and starts the flip on the
 * tapped face. Taps on any other view only refresh the owner's card info.
 */
package com.brividex.wangfu.view;

import android.view.View;

import com.brividex.wangfu.R;

final class CardSwitchListener implements View.OnClickListener {
	final AccountView owner;

	CardSwitchListener(AccountView _owner) {
		owner = _owner;
	}

	public final void onClick(View view) {
		owner.cardInfo = owner.userInfo.getCardInfo();
		switch (view.getId()) {
		default:
			break;

		case R.id.rl_cardZ: {
			owner.frontSide = false;
			AccountView.flipCard(owner, owner.cardFrontLayout);
			break;
		}

		case R.id.rl_cardB: {
			owner.frontSide = true;
			AccountView.flipCard(owner, owner.cardBackLayout);
			break;

		}
		}
	}

}
