/*
 * Handles a tap on a supplementary card row. It reads the holder name and card number from the
 * row's text views and takes currency, quota, balance, fee and interval from the activity's
 * cardItems entry at the same position. It packs all seven values into a Bundle and opens the
 * management screen with it.
 */
package com.brividex.wangfu.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.CardItem;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 副卡项点击监听器
 */
final class CardItemClickListener implements AdapterView.OnItemClickListener {

    final SupplementaryCardMainActivity activity;

    CardItemClickListener(SupplementaryCardMainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        TextView username = (TextView) view.findViewById(R.id.tv_cardName);
        TextView cardno = (TextView) view.findViewById(R.id.tv_cardId);
        String name = username.getText().toString();
        String no = cardno.getText().toString();
        String logMessage = "username and cardno is --" + name + "  ," + no;
        DialogUtil.log();
        // Each value comes from cardItems at the tapped position, so the adapter must show the
        // cards in the same order as that list.
        String currencyType = ((CardItem) activity.cardItems.get(position)).currencyType;
        String monthQuota = ((CardItem) activity.cardItems.get(position)).monthQuota; // 最高消费额
        String balance = ((CardItem) activity.cardItems.get(position)).balance;
        String monthFee = ((CardItem) activity.cardItems.get(position)).monthFee;
        String intervalTime = ((CardItem) activity.cardItems.get(position)).intervalTime;
        Bundle extras = new Bundle();
        // Key names mix camel case ("cardNo") and underscores ("month_quota"), so the receiving
        // screen must read them exactly as written here.
        extras.putString("username", name);
        extras.putString("cardNo", no);
        extras.putString("currency_type", currencyType);
        extras.putString("month_quota", monthQuota);
        extras.putString("balance", balance);
        extras.putString("month_fee", monthFee);
        extras.putString("interval_time", intervalTime);
        activity.startActivityWithExtras(SupplementaryCardManagementActivity.class,
                extras);
    }

}
