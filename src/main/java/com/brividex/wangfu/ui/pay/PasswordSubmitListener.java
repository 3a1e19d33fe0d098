/*
 * Reads the payment password on click and starts the limit query with code 0601, handing the reply
 * to a PasswordResponseHandler bound to this listener. Clicks that
 * PhonePayVerifyActivity.isRapidClick reports as rapid are dropped.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;
import android.widget.EditText;

import com.brividex.wangfu.R;

final class PasswordSubmitListener
    implements View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        if(!PhonePayVerifyActivity.isRapidClick())
        {
            // The password field is found through the clicked view's grandparent, so the button
            // must stay two levels below a view that contains et_password.
            EditText edittext = (EditText)((View)view.getParent().getParent()).findViewById(R.id.et_password);
            owner.activity.cipherKey = edittext.getText().toString();
            if("".equals(owner.activity.cipherKey) || owner.activity.cipherKey == null)
            {
                owner.activity.showShortToast("\u8F93\u5165\u7684\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A");
            } else
            {
                owner.activity.queryCardFee("0601", new PasswordResponseHandler(this));
                return;
            }
        }
    }
    
    PasswordSubmitListener(BalanceCheckListener balancechecklistener)
    {
        super();
        owner = balancechecklistener;
    }
    
    final BalanceCheckListener owner;
}
