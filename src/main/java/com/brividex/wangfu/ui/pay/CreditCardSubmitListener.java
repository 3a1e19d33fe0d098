/*
 * Validates the credit-card repayment form on click and opens CreditCardVerifyActivity with the
 * card number, amount and bank details. The checks run in a fixed order, and the first one that
 * fails shows a toast and stops: card number present, card length 15 or 16, amount present, amount
 * accepted by AmountUtil.isValidAmount, amount at least 15, and finally the read checkbox ticked.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.util.AmountUtil;

import java.text.DecimalFormat;

final class CreditCardSubmitListener
    implements View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        // The trimmed inputs are written to the activity's fields before they are validated, so
        // those fields hold the last entered text even when a check fails.
        activity.payAccount = activity.cardNoInput.getText().toString().trim();
        if("".equals(activity.payAccount))
            activity.showShortToast("\u8BF7\u8F93\u5165\u5361\u53F7");
        else
        if(activity.payAccount.length() != 15 && activity.payAccount.length() != 16)
        {
            activity.showShortToast("\u5361\u53F7\u957F\u5EA6\u4E0D\u6B63\u786E");
        } else
        {
            activity.payAmount = activity.amountInput.getText().toString().trim();
            if("".equals(activity.payAmount))
                activity.showShortToast("\u8BF7\u8F93\u5165\u8FD8\u6B3E\u91D1\u989D");
            else
            if(!AmountUtil.isValidAmount(activity.payAmount))
            {
                activity.showShortToast("\u8F93\u5165\u91D1\u989D\u4E0D\u80FD\u8D85\u8FC7\u4E24\u4F4D\u5C0F\u6570");
            } else
            {
                // The amount is reformatted with the pattern 0.00 and written back before the
                // minimum check, so 20.5 becomes 20.50, and that text is what the next screen
                // receives.
                DecimalFormat decimalformat = AmountUtil.decimalFormat("0.00");
                double d = Double.parseDouble(activity.payAmount) / 1D;
                activity.payAmount = decimalformat.format(d);
                // The test is strict less-than: 14.99 is refused and 15.00 passes.
                if(Double.parseDouble(activity.payAmount) < 15D)
                    activity.showShortToast("\u8FD8\u6B3E\u91D1\u989D\u6700\u4F4E\u4E3A15\u5143");
                else
                if(!activity.readCheckBox.isChecked())
                {
                    activity.showShortToast("\u8BF7\u9605\u8BFB\u8FD8\u6B3E\u8BF4\u660E\u540E\u8FDB\u884C\u4EA4\u6613");
                } else
                {
                    Intent intent = new Intent();
                    // BankCode and BankName are taken from the activity's fields as they already
                    // stand, not from this form.
                    intent.setClass(activity.activity, CreditCardVerifyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("CardNo", activity.payAccount);
                    bundle.putString("Amount", activity.payAmount);
                    bundle.putString("BankCode", activity.bankCode);
                    bundle.putString("BankName", activity.bankName);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        }
    }

    CreditCardSubmitListener(CreditCardActivity creditcardactivity)
    {
        super();
        activity = creditcardactivity;
    }

    final CreditCardActivity activity;
}
