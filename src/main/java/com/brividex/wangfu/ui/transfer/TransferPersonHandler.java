/*
 * Renders the saved-payee list for TransferPersonActivity. Message 1, from
 * LoadTransferRecordsThread, parses activity.response into display rows; message 2, from
 * DeleteRecordThread, removes one row. activity.payees holds the parsed records and
 * activity.recentTransfers holds the matching rows at the same indexes. That alignment is what
 * lets message 2 remove from both lists by the position in arg1.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brividex.wangfu.adapter.TransferAdapter;
import com.brividex.wangfu.config.BankNames;
import com.brividex.wangfu.model.ListResult;
import com.brividex.wangfu.model.SignInfo;
import com.brividex.wangfu.parse.BankAccInfoParser;

import java.util.HashMap;
import java.util.List;

final class TransferPersonHandler extends Handler {
    final TransferPersonActivity activity;

    TransferPersonHandler(TransferPersonActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {

            default:
                return;

            case 1:
                activity.dismissLoadingDialog();
                if (!"".equals(activity.response)) {
                    ListResult listResult = BankAccInfoParser.parseBankAccInfo(activity.response);
                    // The rows are cleared before the result code is checked, so a failed load
                    // also empties the old rows.
                    activity.recentTransfers.clear();
                    if ("0000".equals(listResult.getResult())) {
                        List<SignInfo> records;
                        if ((listResult.getRecords() != null) && (listResult.getRecords().size() > 0)) {
                            // payees becomes the parsed list itself, so it stays index-aligned
                            // with the rows built below.
                            activity.payees = listResult.getRecords();
                            records = listResult.getRecords();
                            for (SignInfo signInfo : records) {
                                HashMap<String, Object> item = new HashMap<String, Object>();
                                String bankName = "";
                                String accountInfo;
                                // Card types 3 and 2 get fixed labels; only other card types look
                                // up the bank name from the bank code. Card type 3 leaves BankName
                                // empty.
                                if (signInfo.getCardType().equals("3")) {
                                    // The tail is the last four characters, e.g.
                                    // "6222021234567890" gives "7890"; an account number shorter
                                    // than four characters throws StringIndexOutOfBoundsException.
                                    accountInfo = "网付    尾号" + signInfo.getAccountNo().substring(-4 + signInfo.getAccountNo().length());
                                }
                                else if (signInfo.getCardType().equals("2")) {
                                    bankName = "易票联支付";
                                    accountInfo = "易票联    尾号" + signInfo.getAccountNo().substring(-4 + signInfo.getAccountNo().length());
                                }
                                else {
                                    // Any other card type uses the BankNames lookup for both the
                                    // row label and BankName.
                                    bankName = BankNames.bankNameFromCode(signInfo.getBankCode());
                                    accountInfo = bankName + "    尾号" + signInfo.getAccountNo().substring(-4 + signInfo.getAccountNo().length());
                                }
                                item.put("AccName", signInfo.getAccountName());
                                item.put("AccInfo", accountInfo);
                                item.put("BankName", bankName);
                                activity.recentTransfers.add(item);
                            }
                        }
                        else {
                            // A missing or empty record list shows transactionLayout and a toast,
                            // and an adapter is still installed over the empty rows.
                            activity.transactionLayout.setVisibility(View.VISIBLE);
                            activity.showShortToast("暂无转账数据");
                        }
                        // A new adapter is built on every successful load.
                        activity.adapter = new TransferAdapter(activity.selfActivity, activity.recentTransfers);
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        activity.showShortToast("获取记录失败");
                    }
                } else {
                    activity.showShortToast("网络异常");
                    return;
                }
                break;
            case 2:
                activity.dismissLoadingDialog();
                String response = activity.response;
                // The delete reply is parsed without the empty check that message 1 applies.
                ListResult deleteResult = BankAccInfoParser.parseBankAccInfo(response);
                if ("0000".equals(deleteResult.getResult())) {
                    // Removes index arg1 from both lists so they stay aligned; the existing
                    // adapter is refreshed rather than replaced.
                    activity.recentTransfers.remove(activity.recentTransfers.get(message.arg1));
                    activity.payees.remove(message.arg1);
                    activity.adapter.notifyDataSetChanged();
                    // Deleting the last row shows transactionLayout, as an empty load does.
                    if (activity.recentTransfers.size() <= 0)
                        activity.transactionLayout.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
