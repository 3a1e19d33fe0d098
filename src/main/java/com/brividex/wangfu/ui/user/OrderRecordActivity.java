/*
 * Lists the card's transaction records. onCreate adds a footer row, creates RecordHandler and
 * starts OrderRecordThread. queryRecords sends a VcnQueryTran request for the window between
 * beginTime and endTime and stores the reply in queryResponse, and updateTimeRange moves that
 * window back. Tapping the footer starts RecordLoadThread to fetch more records, and tapping a
 * record opens OrderDetailViewActivity with its fields. Shared fields such as records, beginTime,
 * endTime and queryResponse carry state between these calls.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.adapter.RecordAdapter;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderRecordActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	public static boolean isLoading = false;
	/**
	 * Each entry is a Map that onItemClick reads by keys such as "createTime", "jiaoyi" and
	 * "balance". The list order matches the row positions.
	 */
	List records = new ArrayList();
	ListView recordList;
	View footerView;
	TextView footerTimeView;
	RecordAdapter recordAdapter;
	OrderRecordActivity selfRef;
	String queryResponse;
	LinearLayout bottomLayout;
	int pageDays = 5;
	String beginTime;
	String endTime;
	String packId;
	String cardNo;
	String termNo;
	String macKey;
	String reqTime;
	Handler responseHandler;
	String transTime;
	String transType;
	String merchantInfo;
	String transAmount;
	String settlementAmount;
	String balanceAmount;
	String coinType;

	// Moves the query range back by the given number of days
	static void updateTimeRange(OrderRecordActivity activity, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// The new begin time is now minus the given number of days.
		calendar.add(Calendar.DAY_OF_MONTH, -days);
		Date begin = calendar.getTime();
		// When a window already exists and days is not 5, the old begin becomes the new end, so
		// consecutive windows join without a gap. For example, a first call with 5 covers now-5d
		// to now+30min, and a later call with 10 covers now-10d to now-5d.
		if (activity.beginTime != null && !activity.beginTime.equals("") && days != 5) {
			activity.endTime = activity.beginTime;
		} else {
			Calendar now = Calendar.getInstance();
			now.setTime(new Date());
			// The first window ends 30 minutes ahead of the current time.
			now.add(Calendar.MINUTE, 30);
			activity.endTime = DateUtil.format(now.getTime(), "yyyyMMddHHmmss");
		}
		activity.beginTime = DateUtil.format(begin, "yyyyMMddHHmmss");
	}

	static void queryRecords(OrderRecordActivity activity) {
		if (activity.account != null) {
			activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
			activity.termNo = EnvConfig.merchantId;
			activity.cardNo = activity.account.getCardNo();
			String cardPassword = activity.account.getCardPassword();
			activity.macKey = EnvConfig.merchantKey;
			// PackId reuses the request time string.
			activity.packId = String.valueOf(activity.reqTime);
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("PackId", activity.packId);
			map.put("VcnCardNo", activity.cardNo);
			map.put("VcnPwd", cardPassword);
			map.put("BeginTime", activity.beginTime);
			map.put("EndTime", activity.endTime);
			map.put("TradeType", "");
			map.put("QueryType", "3");
			map.put("CountPerPage", "1");
			map.put("StartPageNum", "1");
			map.put("PageCount", "0");
			map.put("TermNo", activity.termNo);
			map.put("ReqTime", activity.reqTime);
			String xml = XmlUtil.buildXml("VcnQueryTran", map);
			// The MAC is the digest of the XML without Mac plus the merchant key. The XML is then
			// rebuilt with Mac as its last element.
			map.put("Mac", CryptoUtil.digest(xml + activity.macKey));
			HashMap params = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("VcnQueryTran", map));
			activity.queryResponse = new HttpSoapRequester()
					.request("vcnQueryTran", params, ServiceType.UPMS, NetworkType.WAN);
		}
	}

	@Override
	public void onBackPressed() {
		OrderRecordActivity.this.finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderrecord);
		selfRef = this;

		recordList = (ListView) findViewById(R.id.lvList);
		recordList.setOnItemClickListener(this);
		
		bottomLayout = (LinearLayout) findViewById(R.id.lly_bottom);

		footerView = View.inflate(selfRef,
				R.layout.list_item_footer, null);
		footerTimeView = (TextView) footerView
				.findViewById(R.id.list_item_footer_time);
		recordList.addFooterView(footerView);

		responseHandler = new RecordHandler(selfRef);
		showLoadingDialog();
		new OrderRecordThread(selfRef).start();
	}

	// Footer click loads more records, other items open the detail page
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// The footer follows all record rows, so with one footer its position equals
		// records.size(). For example, 3 records sit at positions 0-2 and the footer at 3.
		if (recordList.getFooterViewsCount() == 1
				&& position == records.size()) {
			footerView.setBackgroundResource(R.drawable.admin_center2);
			showLoadingDialog();
			new RecordLoadThread(selfRef).start();
		} else {
			Map item = (Map) records.get(position);
			transTime = (String) item.get("createTime");
			transType = (String) item.get("text");
			merchantInfo = (String) item.get("merchantInfo");
			transAmount = (String) item.get("jiaoyi");
			settlementAmount = (String) item.get("jiesuan");
			balanceAmount = (String) item.get("balance");
			coinType = (String) item.get("coinType");

			// Any loading dialog is dismissed before the detail page opens.
			DialogUtil.dismiss();
			Intent intent = new Intent();
			intent.setClass(selfRef, OrderDetailViewActivity.class);

			Bundle bundle = new Bundle();
			bundle.putString("TransTime", transTime);
			bundle.putString("TransType", transType);
			bundle.putString("merchantInfo", merchantInfo);
			bundle.putString("TransMoneyAmount", transAmount);
			// The keys are renamed on the way: "jiesuan" travels as BalanceAmount and "balance" as
			// Remaining, and the detail page reads them under those names.
			bundle.putString("BalanceAmount", settlementAmount);
			bundle.putString("Remaining", balanceAmount);
			bundle.putString("CoinType", coinType);

			intent.putExtras(bundle);

			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}
}
