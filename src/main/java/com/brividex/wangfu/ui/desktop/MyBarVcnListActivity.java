/*
 * Lets the user pick among the account's cards shown in a BarGallery. onCreate builds a signed
 * CreCardQry request from the account and merchant config, shows a loading dialog and sends it.
 * onResult receives the reply, keeps only cards whose type code is "05" in cardList, and posts
 * message 1 to handler for the display step. requestVcnList is a separate static helper that sends
 * a signed QryVcnList request for selectedCardNo and stores the returned handle in requestHandle.
 * Gallery click and selection events go to listener objects built with this activity.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.model.BaseResponse;
import com.brividex.wangfu.model.CardInfo3;
import com.brividex.wangfu.model.CardListResponse;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.parse.CreCardQueryParser;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.view.BarGallery;
import com.brividex.wangfu.param.XmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * VCN卡选择页面
 * 
 */
public class MyBarVcnListActivity extends BaseActivity implements
		View.OnTouchListener {
	BaseResponse baseResponse;
	private CardListResponse queryResponse;
	com.brividex.wangfu.adapter.VcnCardInfo vcnCardInfo;
	private Intent intent6;
	private Bundle extras;

	/**
	 * Only onResult fills this list, with the filtered cards. The handler message sent after
	 * filling signals that the list is ready.
	 */
	List cardList = new ArrayList();

	String packId;
	private String acctId;
	private String accType;
	private String creCardNo;
	String termNo;
	private String mobNo;
	String reqTime;
	String userNo;
	String macKey;
	String vcnCardNo;
	String pwd;
	String vcnPwd;

	BarGallery gallery;

	/**
	 * Holds the value HttpSoapRequester.request returned for the last VCN list query. It stays
	 * empty until requestVcnList has sent one.
	 */
	String requestHandle = "";

	String selectedCardNo;

	TextView cvvView;
	TextView limitView;
	TextView amountView;
	TextView limitAmountView;

	/**
	 * Starts at 2 and is overwritten in onCreate when the intent carries extras.
	 */
	int type = 2;
	String salePrice;
	String pendingCardNo;
	String singleLimit;

	Handler handler = new MyBarVcnListHandler(this);

	private AdapterView.OnItemClickListener itemClickListener = new MyBarVcnItemClickListener(
			this);

	private AdapterView.OnItemSelectedListener itemSelectedListener = new MyBarVcnSelectListener(
			this);

	float downX = 0;
	float downY = 0;
	boolean isDragging = false;
	float scale = 1.0F;

	// 查询VCN卡列表
	static void requestVcnList(MyBarVcnListActivity activity) {
		// The helper reads and overwrites fields on the given activity. reqTime is refreshed
		// first, but nothing is sent when activity.account is null.
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		if (activity.account != null) {
			activity.termNo = EnvConfig.merchantId;
			activity.macKey = EnvConfig.merchantKey;
			// A fresh millisecond timestamp serves as the packet id for each call.
			activity.packId = String.valueOf(System.currentTimeMillis());
			activity.userNo = "";
			activity.pwd = "";
			activity.vcnPwd = "";

			// Insertion order here matches the element order of the xml string below, and
			// LinkedHashMap keeps that order when the map is passed to buildXml.
			LinkedHashMap innerMap = new LinkedHashMap();
			innerMap.put("PackId", activity.packId);
			innerMap.put("UserNo", activity.userNo);
			innerMap.put("VcnCardNo", activity.selectedCardNo);
			innerMap.put("Pwd", activity.pwd);
			innerMap.put("VcnPwd", activity.vcnPwd);
			innerMap.put("TermNo", activity.termNo);
			innerMap.put("ReqTime", activity.reqTime);
			String xml = new StringBuffer()
					.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
					.append("<QryVcnList>")
					.append("<PackId>" + activity.packId + "</PackId>")
					.append("<UserNo>" + activity.userNo + "</UserNo>")
					.append("<VcnCardNo>" + activity.selectedCardNo + "</VcnCardNo>")
					.append("<Pwd>" + activity.pwd + "</Pwd>")
					.append("<VcnPwd>" + activity.vcnPwd + "</VcnPwd>")
					.append("<TermNo>" + activity.termNo + "</TermNo>")
					.append("<ReqTime>" + activity.reqTime + "</ReqTime>")
					.append("</QryVcnList>").toString();
			// Mac is the digest of the full XML text followed by the merchant key. It is added as
			// the last entry, after the digest has been taken over the other fields.
			innerMap.put("Mac",
					CryptoUtil.digest(xml + activity.macKey, "UTF-8"));

			// The request XML is wrapped as the single "data" parameter of the service call.
			HashMap outerMap = XmlUtil.singleEntryMap("data",
					XmlUtil.buildXml("QryVcnList", innerMap));
			activity.requestHandle = new HttpSoapRequester().request("qryVcnList",
					outerMap, ServiceType.UPMS, NetworkType.WAN);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the first BACK event the screen closes and plays the slide-right transition instead
		// of the default one.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 按下的如果是BACK，同时没有重复
			finish();

			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vcn_gallery_switcher);

		baseResponse = new BaseResponse();
		queryResponse = new CardListResponse();

		gallery = (BarGallery) findViewById(R.id.gallery);
		gallery.setVerticalFadingEdgeEnabled(false);
		gallery.setHorizontalFadingEdgeEnabled(false);
		gallery.setOnItemClickListener(itemClickListener);
		gallery.setOnItemSelectedListener(itemSelectedListener);
		cvvView = ((TextView) findViewById(R.id.tv_cvv));
		cvvView.getPaint().setFakeBoldText(true);
		limitAmountView = ((TextView) findViewById(R.id.tv_limitAmount));
		limitAmountView.getPaint().setFakeBoldText(true);
		limitView = ((TextView) findViewById(R.id.tv_limit));
		limitView.getPaint().setFakeBoldText(true);
		amountView = ((TextView) findViewById(R.id.tv_amount));
		amountView.getPaint().setFakeBoldText(true);

		termNo = EnvConfig.merchantId;
		mobNo = account.getMobileNo();
		packId = String.valueOf(System.currentTimeMillis());
		acctId = account.getAccountId();
		// For this query the account type is fixed to "01" and the credit card number is left
		// empty.
		accType = "01";
		macKey = EnvConfig.merchantKey;
		reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		creCardNo = "";
		// Signing text: the same fields in the same order as innerMap below. The merchant key is
		// appended to it inside the digest.
		String xml = new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<CreCardQry>")
				.append("<PackId>" + packId + "</PackId>")
				.append("<AcctId>" + acctId + "</AcctId>")
				.append("<AccType>" + accType + "</AccType>")
				.append("<CreCardNo>" + creCardNo + "</CreCardNo>")
				.append("<TermNo>" + termNo + "</TermNo>")
				.append("<ReqTime>" + reqTime + "</ReqTime>")
				.append("<MobNo>" + mobNo + "</MobNo>")
				.append("</CreCardQry>").toString();
		String digest = CryptoUtil.digest(xml + macKey, "UTF-8");

		LinkedHashMap innerMap = new LinkedHashMap();
		innerMap.put("PackId", packId);
		innerMap.put("AcctId", acctId);
		innerMap.put("AccType", accType);
		innerMap.put("CreCardNo", creCardNo);
		innerMap.put("TermNo", termNo);
		innerMap.put("ReqTime", reqTime);
		innerMap.put("MobNo", mobNo);
		innerMap.put("Mac", digest);

		HashMap outerMap = XmlUtil.singleEntryMap("data",
				XmlUtil.buildXml("CreCardQry", innerMap));

		// The dialog stays up until onResult dismisses it.
		showLoadingDialog();
		// onResult checks for the action name "queryCreCard" to recognise this reply.
		sendRequest("queryCreCard", outerMap, ServiceType.UPMS2,
				NetworkType.WAN);

		intent6 = getIntent();
		extras = intent6.getExtras();
		if (extras != null) {
			// Bundle.getInt returns 0 when the extras exist but lack Type, which replaces the
			// default of 2.
			type = extras.getInt("Type");
			salePrice = extras.getString("SalePrice");
		}
	}

	@Override
	public final boolean onResult(String action, String resultXml, int resCode) {
		super.onResult(action, resultXml, resCode);
		// The dialog is dismissed on every outcome, before the result is inspected.
		dismissLoadingDialog();
		// Status 200 with the queryCreCard action and a non-empty body leads to parsing. Any other
		// action or an empty body shows the data-failure toast, and a non-200 status shows the
		// network-error toast.
		if (resCode == 200) {
			if (action.equals("queryCreCard") && !resultXml.equals("")) {
				queryResponse = (CreCardQueryParser.parseCreCardQuery(resultXml));
				// Only result code "0000" proceeds. For example, a reply listing three cards of
				// types "05", "01" and "05" adds two entries to cardList.
				if ("0000".equals(queryResponse.getResultCode())) {
					List tmpList = queryResponse.getCardList();
					for (CardInfo3 tmp : (List<CardInfo3>) tmpList) {
						if (tmp.getCardType().equals("05"))
							cardList.add(tmp);
					}

					// The work on the filled list is left to handler through message 1 rather than
					// done here.
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
					return true;
				} else {
					showShortToast("获取数据失败");
				}
			} else {
				showShortToast("获取数据失败");
			}
		} else {
			showShortToast("网络异常");
		}
		// true is returned on every path, including the failure paths.
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false, so this listener does not consume touch events.
		return false;
	}
}
