/*
 * Turns transaction record query replies into list rows. Message 1 is a full load: it clears
 * activity.records, builds one map per record, shows the list and bottom bar, and attaches a new
 * RecordAdapter. Message 2 is the incremental load that RecordLoadThread sends after widening the
 * day range: it appends rows to the same list and asks the existing adapter to update. Both read
 * the raw reply from activity.queryResponse, which must be set before the message is sent.
 */
package com.brividex.wangfu.ui.user;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.adapter.RecordAdapter;
import com.brividex.wangfu.model.RecordItem;
import com.brividex.wangfu.model.RecordResponse;
import com.brividex.wangfu.parse.VcnTranQueryParser;
import com.brividex.wangfu.util.DialogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Built with Handler's no-argument constructor, so it runs messages on the creating thread's
 * Looper. That thread must own the activity's views.
 */
final class RecordHandler extends Handler {

    final OrderRecordActivity activity;

    RecordHandler(OrderRecordActivity activity) {
        
        this.activity = activity;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

        case 1:
            activity.dismissLoadingDialog();

            // An empty reply counts as a network failure and leaves the records and the list
            // untouched.
            if (!TextUtils.isEmpty(activity.queryResponse)) {

                RecordResponse recordResponse = VcnTranQueryParser
                        .parseVcnTranQuery(activity.queryResponse);

                // Records are cleared before the result code is checked, so a failed full load
                // still empties the backing list.
                activity.records.clear();

                if ("0000".equals(recordResponse.getResultCode())) {

                    // 解析多笔交易记录
                    if (null != recordResponse.getRecords()
                            && recordResponse.getRecords().size() > 0) {
                        for (RecordItem item : (List<RecordItem>) recordResponse.getRecords()) {

                            Map<String, String> map = new HashMap<String, String>();
                            map.put("jiaoyi", item.getTransAmount());
                            map.put("jiesuan", item.getSettlementAmount());
                            map.put("text", item.getTransType());
                            map.put("merchantInfo", item.getMerchantInfo());
                            map.put("balance", item.getBalanceAmount());
                            // Every row gets the account's coin type, not a per-record value, and
                            // both "amount" and "jiaoyi" hold the transaction amount.
                            map.put("coinType", activity.account.getCoinType());
                            map.put("amount", item.getTransAmount());

                            // The server time, an eight-digit date followed by a clock time, is
                            // reparsed and printed with dashes after the year and the month.
                            SimpleDateFormat sdf = new SimpleDateFormat(
                                    "yyyyMMdd HH:mm:ss");
                            String tmpTime = "";
                            try {

                                Date myDate = sdf.parse(item.getTransTime());
                                tmpTime = new SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss").format(myDate);

                            } catch (ParseException e1) {

                                DialogUtil.log();
                            }

                            // If parsing failed, tmpTime stays empty and the raw server string is
                            // shown, so a bad time never drops a row.
                            if (!tmpTime.equals("")) {

                                map.put("createTime", tmpTime);
                            } else {

                                map.put("createTime", item.getTransTime());
                            }

                            // 记录完整的时间
                            map.put("fullTime", item.getTransTime());
                            activity.records.add(map);
                        }
                    } else {

                        activity.showShortToast("没有获取到更多数据");
                    }

                    activity.footerTimeView.setText("最近" + activity.pageDays
                            + "天记录");
                    activity.recordList.setVisibility(View.VISIBLE);
                    activity.bottomLayout.setVisibility(View.VISIBLE);

                    // Each full load builds a fresh adapter over the records list that message 2
                    // later appends to.
                    activity.recordAdapter = new RecordAdapter(activity.selfRef,
                            activity.records);
                    activity.recordList.setAdapter(activity.recordAdapter);
                } else {

                    activity.showShortToast("获取记录失败");
                }
            } else {

                activity.showShortToast("网络异常");
            }

            break;

        case 2:
            activity.dismissLoadingDialog();
            // The footer background is reset before the reply is checked, so it is restored even
            // when the load fails.
            activity.footerView.setBackgroundResource(R.drawable.admin_center);

            if (!TextUtils.isEmpty(activity.queryResponse)) {

                RecordResponse recordResponse = VcnTranQueryParser
                        .parseVcnTranQuery(activity.queryResponse);

                if ("0000".equals(recordResponse.getResultCode())) {

                    // 解析多笔交易记录[增量]
                    if (null != recordResponse.getRecords()
                            && recordResponse.getRecords().size() > 0) {
                        // Unlike message 1, records is not cleared, so each incremental reply is
                        // appended after the rows already present.
                        for (RecordItem item : (List<RecordItem>) recordResponse.getRecords()) {

                            Map<String, String> map = new HashMap<String, String>();
                            map.put("jiaoyi", item.getTransAmount());
                            map.put("jiesuan", item.getSettlementAmount());
                            map.put("text", item.getTransType());
                            map.put("merchantInfo", item.getMerchantInfo());
                            map.put("balance", item.getBalanceAmount());
                            map.put("coinType", activity.account.getCoinType());
                            map.put("amount", item.getTransAmount());

                            SimpleDateFormat sdf = new SimpleDateFormat(
                                    "yyyyMMdd HH:mm:ss");
                            String tmpTime = "";
                            try {

                                Date myDate = sdf.parse(item.getTransTime());
                                tmpTime = new SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss").format(myDate);

                            } catch (ParseException e1) {

                                DialogUtil.log();
                            }

                            if (!tmpTime.equals("")) {

                                map.put("createTime", tmpTime);
                            } else {

                                map.put("createTime", item.getTransTime());
                            }

                            // 记录完整的时间
                            map.put("fullTime", item.getTransTime());
                            activity.records.add(map);
                        }

                        // 刷新列表
                        if (activity.recordAdapter != null) {

                            // Without an adapter from an earlier full load, the appended rows stay
                            // in records but are not shown.
                            activity.recordAdapter.updateData(activity.records);
                        }
                    } else {

                        activity.showShortToast("没有获取到更多数据");
                    }

                    // pageDays has already been raised by RecordLoadThread, so a value of 10
                    // before loading more reads 15 here.
                    activity.footerTimeView.setText("最近" + activity.pageDays
                            + "天记录");
                } else {

                    activity.showShortToast("获取记录失败");
                }
            } else {

                activity.showShortToast("网络异常");
            }

            break;
        }
    }

}
