/*
 * On a tap in the card gallery, copies the tapped card's data from the row's view tags into the
 * receive-money activity, then opens the bank transfer screen. The logo tag becomes cardInfo, the
 * card id tag becomes cardNo and the link tag becomes bankAccName. The cardInfo string is passed
 * under UserInfo, and the current screen is finished.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.OrderDetail;
import com.brividex.wangfu.ui.user.AccountToBankActivity;

/**
 * 卡片单击监听器：读取卡片信息并跳转至
 * {@link AccountToBankActivity}。
 */
final class CardItemClickListener implements AdapterView.OnItemClickListener {

    final MyBarReceiveMoneyActivity activity;

    CardItemClickListener(MyBarReceiveMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        TextView tvCardId = (TextView) view
                .findViewById(R.id.tv_gallery_cardId);
        ImageView ivLink = (ImageView) view
                .findViewById(R.id.iv_gallery_link);
        ImageView ivLogo = (ImageView) view
                .findViewById(R.id.iv_gallery_logo);
        activity.cardInfo = ivLogo.getTag().toString();
        activity.cardNo   = tvCardId.getTag().toString();
        activity.bankAccName = ivLink.getTag().toString();
        // bankAccNo takes the same card id tag value as cardNo.
        activity.bankAccNo   = activity.cardNo;
        // Position indexes cards directly, so cards must be the list the gallery adapter shows.
        // Otherwise the wrong card is picked, or an out-of-range position throws.
        activity.card = (OrderDetail) activity.cards.get(position);

        Intent intent = new Intent();
        intent.setClass(MyBarReceiveMoneyActivity.instance,
                AccountToBankActivity.class);
        intent.putExtra("UserInfo", activity.cardInfo);
        activity.startActivity(intent);
        // Finishing after the start means going back from the transfer screen skips this one. The
        // push_right animation is used here, unlike the add-account paths.
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }
}
