/*
 * Applies the results of background work for the cross-border account list on the UI thread.
 * Message 2 follows LoadRecordsThread's list query, and message 3 follows RemoveRecordThread's
 * request for one row, with the row index in arg1. Both cases read the raw reply left in
 * activity.requestResult and treat an empty string as a network failure.
 */
package com.brividex.wangfu.ui.user;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.adapter.AccountAdapter;
import com.brividex.wangfu.model.OrderDetail;
import com.brividex.wangfu.model.SessionBundle;
import com.brividex.wangfu.parse.AccountListParser;
import com.brividex.wangfu.parse.BindBankAccParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 处理handler事件跨境列表
 */
final class ForeignListHandler extends Handler{
	
	
	ForeignListHandler(com.brividex.wangfu.ui.user.TransferForeignListActivity instance)
	{
		super();
		this.activity = instance;
	}
			final com.brividex.wangfu.ui.user.TransferForeignListActivity activity;

			public final void handleMessage(Message message)
			{
				String phoneStr;
				switch(message.what)
				{
				case 2: 
					activity.dismissLoadingDialog();
					if(!"".equals(activity.requestResult))
					{
						SessionBundle sb = AccountListParser.parseAccountList(activity.requestResult);
						   // The rows are cleared only once a non-empty reply has arrived, so a
						   // network failure leaves the rows already shown.
						   activity.foreignAccounts.clear();
						   if("0000".equals(sb.getSession().getCode())){
							   if (sb.getBatch().getList()!=null && sb.getBatch().getList().size()>0) {
								   // cardList keeps the parsed OrderDetail objects so
								   // RemoveRecordThread can fetch the item at a list position.
								   activity.cardList = sb.getBatch().getList();
								   for(OrderDetail s : (List<OrderDetail>) activity.cardList)
									{
										Map<String, String> map = new HashMap<String, String>();
										String phone ="";
										if(!s.getCardNo().equals(""))
										{
											// 只显示卡号后四位
											phoneStr = s.getCardNo().length()<=4 ?s.getCardNo():s.getCardNo().substring(s.getCardNo().length()-4);
											// Example: card "1234567890123456" gives the tail
											// "3456", while a card of four or fewer characters
											// such as "123" is shown whole. Content is the bank
											// name, spaces, the "ending in" label and that tail.
											phone = s.getBankName()+"      尾号"+ phoneStr;
										}
										// These three keys are what the AccountAdapter rows are
										// built from.
										map.put("Name", s.getName());
										map.put("Content", phone);
										map.put("CardNo", s.getCardNo());
										activity.foreignAccounts.add(map);
									}
							   }else {
								   activity.showShortToast("暂无账户信息");
							   }
						   }else if("2103".equals(sb.getSession().getCode()))
						   {
							   // Code "2103" shows the server's own message instead of the generic
							   // "failed to get records" text.
							   activity.showShortToast(sb.getSession().getMessage());
						   }
                           else
                           {
                        	   activity.showShortToast("获取记录失败");
                           }
						   
						   if(activity.foreignAccounts.size()>0)
						   {
							   activity.adapter = new AccountAdapter(activity, activity.foreignAccounts);
							   activity.listView.setAdapter(activity.adapter);
						   }
						   else
						   {
								   // 0 is View.VISIBLE, so transactionLayout is shown whenever no
								   // rows were built, including after an error code.
								   activity.transactionLayout.setVisibility(0);
						   }
					}
					else{
						activity.showShortToast("网络异常");
					}
					break;
					
				case 3:
					activity.dismissLoadingDialog();
					if (!"".equals(activity.requestResult)) {
						com.brividex.wangfu.model.ApiResult result = BindBankAccParser
								.parseBindBankAcc(activity.requestResult);
						if ("0000".equals(result.getSession().getCode())) {
							
							// arg1 is the position sent by RemoveRecordThread; the map at that
							// index is removed and the adapter refreshed.
							activity.foreignAccounts.remove(activity.foreignAccounts.get(message.arg1));
							activity.adapter.notifyDataSetChanged();
							if(activity.foreignAccounts.size()<=0)
							{
								   activity.transactionLayout.setVisibility(0);
							}
						}
						else {
							activity.showShortToast(result.getSession().getMessage());
						}
					} else {
						activity.showShortToast("网络异常");
					}
					break;
				}
			}
		}
