/*
 * Keeps the receive-money activity's card fields in step with the gallery selection without
 * opening any screen. It reads the same view tags as the tap listener: the logo tag for cardInfo,
 * the card id tag for cardNo and bankAccNo, and the link tag for bankAccName. As the gallery
 * moves, the fields follow the selected card, so a later confirm or delete uses it.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.OrderDetail;

/**
 * 卡片选中监听器：每次选中卡片时更新
 * {@code cardInfo}、{@code cardNo}、{@code bankAccName}、
 * {@code bankAccNo} 和 {@code card}。
 */
final class CardItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final MyBarReceiveMoneyActivity activity;

    CardItemSelectedListener(MyBarReceiveMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View adapterView,
            int position, long id) {
        TextView tvCardId = (TextView) adapterView
                .findViewById(R.id.tv_gallery_cardId);
        ImageView ivLink = (ImageView) adapterView
                .findViewById(R.id.iv_gallery_link);
        ImageView ivLogo = (ImageView) adapterView
                .findViewById(R.id.iv_gallery_logo);
        activity.cardInfo = ivLogo.getTag().toString();
        activity.cardNo   = tvCardId.getTag().toString();
        activity.bankAccName = ivLink.getTag().toString();
        activity.bankAccNo   = activity.cardNo;
        // As with taps, position indexes cards directly, so cards must be the same list the
        // adapter shows.
        activity.card = (OrderDetail) activity.cards.get(position);
    }

    /**
     * Because nothing changes here, the fields keep the values of the last selected card.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
        // no-op: 无选中时不做处理
    }
}
