/*
 * Turns an account query reply into shared display values. The reply string in msg.obj is parsed,
 * amounts are formatted into ServiceUrls' static fields, and the account's states are updated. An
 * empty reply or a non-"0000" code resets the fields to "0" instead. In every path that does not
 * throw, resultHandler then receives a message with arg1 set to 1.
 */
package com.brividex.wangfu.ui;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.AccQueryResult2;
import com.brividex.wangfu.parse.AccQueryParser;

final class QueryResultHandler extends Handler
{
  // Constructors
  QueryResultHandler(BaseActivity activity, Handler resultHandler)
  {
    this.activity = activity;
    this.resultHandler = resultHandler;
  }

  // Overrides/implements methods
  @Override
  public final void handleMessage(Message msg)
  {
    this.activity.dismissLoadingDialog();

    // msg.obj must be a non-null String; an empty string means no reply was received.
    String result = (String)msg.obj;

    if(!result.equals(""))
    {
      AccQueryResult2 queryResult = AccQueryParser.parseAccQuery(result);

      if("0000".equals(queryResult.getCode()))
      {
        // The displayed balance is the balance minus the credit amount; for example, 500.00 -
        // 120.50 gives "379.5" before formatAmount. A null or non-numeric value throws
        // NumberFormatException.
        ServiceUrls.balance = BaseActivity.formatAmount(new StringBuilder(String.valueOf(Double.parseDouble(queryResult.getBalance()) - Double.parseDouble(queryResult.getCreditAmount()))).toString());
        ServiceUrls.dailyLimit = BaseActivity.formatAmount(queryResult.getDailyLimit());
        ServiceUrls.creditAmount = BaseActivity.formatAmount(queryResult.getCreditAmount());
        ServiceUrls.limitAmount = BaseActivity.formatAmount(queryResult.getLimitAmount());
        ServiceUrls.unitCount = queryResult.getUnitCount();
        
        // Only non-empty states overwrite the account's current values.
        if((queryResult.getUserState() != null) && !queryResult.getUserState().equals(""))
        this.activity.account.setUserState(queryResult.getUserState());

        if((queryResult.getAuthState() != null) && !queryResult.getAuthState().equals(""))
          this.activity.account.setAuthState(queryResult.getAuthState());
      }
      else
      {
    	  ServiceUrls.balance = "0";
    	  ServiceUrls.dailyLimit = "0";
    	  ServiceUrls.creditAmount = "0";
    	  ServiceUrls.limitAmount = "0";
    	  ServiceUrls.unitCount = "0";
      }
    }
    else
    {
      // An empty reply resets only these three fields; creditAmount and limitAmount keep their
      // previous values.
      ServiceUrls.balance = "0";
        ServiceUrls.dailyLimit = "0";
        ServiceUrls.unitCount = "0";
    }

    // 通知查询完毕
    Message newMsg = new Message();
    // arg1 = 1 signals that the query is done; what stays 0.
    newMsg.arg1 = 1;
    this.resultHandler.sendMessage(newMsg);
  }

  // Fields
  final BaseActivity activity;
  private final Handler resultHandler;
}
