/*
 * Opens RegisterVcnActivity for the tapped card in the activity's card list. It passes the card
 * type and, when vcnFlag is set, the user's name and phone number, then plays a left-slide
 * transition.
 */
package com.brividex.wangfu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.CardInfo4;

/**
 * 事件监听器:卡类型列表项监听
 */
final class CardItemClickListener implements AdapterView.OnItemClickListener {

    final VCNGathingActivity vcnGathingActivity;

    CardItemClickListener(VCNGathingActivity vcnGathingActivity) {
        this.vcnGathingActivity = vcnGathingActivity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1,
                            final int position, long arg3) {
        // The position indexes cardList directly, and the card type is the image name with its
        // first 12 characters dropped; a name shorter than 12 characters throws
        // StringIndexOutOfBoundsException.
        String cardType = ((CardInfo4) this.vcnGathingActivity.cardList.get(position))
                .getImageName().substring(12);
        Intent intent = new Intent();
        intent.setClass(this.vcnGathingActivity.self,
                RegisterVcnActivity.class);
        intent.putExtra("cardType", cardType);
        if (this.vcnGathingActivity.vcnFlag) {
            intent.putExtra("userName", this.vcnGathingActivity.userName);
            intent.putExtra("phoneNum", this.vcnGathingActivity.phoneNum);
        }
        this.vcnGathingActivity.startActivity(intent);
        // 该方法设置switch进场动画和退场动画
        this.vcnGathingActivity.overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out);
    }
}
