/*
 * Responds to the two-choice dialog on the card management screen. Choice 0 binds or rebinds. With
 * card status "1" it opens the deposit screen, passing the card number as the bank account, the
 * user name as the bank name and account type "03"; otherwise it opens the modify screen. Choice 1
 * opens the removal screen with the card number and monthly quota. Other indexes do nothing.
 */
package com.brividex.wangfu.ui.user;

import android.content.DialogInterface;
import android.os.Bundle;

import com.brividex.wangfu.ui.relevance.ActualDepositActivity;

/**
 * 对话框项监听器
 */
final class ManagementDialogClickListener implements DialogInterface.OnClickListener {

    final SupplementaryCardManagementActivity activity;

    ManagementDialogClickListener(SupplementaryCardManagementActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Bundle extras = new Bundle();

        switch (which) {

        case 0:

            extras.putString("cardno", activity.cardNo);
            extras.putString("username", activity.userName);

            // 绑定主卡 或 修改绑定
            if (activity.account.getCardStatus().equals("1")) {

                extras.putString("bankAccNo", activity.cardNo);
                extras.putString("bankName", activity.userName);
                extras.putString("bankAccType", "03");
                activity.startActivityWithExtras(ActualDepositActivity.class,
                        extras);
            } else {

                activity.startActivityWithExtras(
                        SupplementaryModifyActivity.class, extras);
            }

            break;

        case 1:

            extras.putString("cardno", activity.cardNo);
            extras.putString("month_quota", activity.monthQuota);
            activity.startActivityWithExtras(
                    SupplementaryCardRemoveActivity.class, extras);
            break;
        }
    }

}
