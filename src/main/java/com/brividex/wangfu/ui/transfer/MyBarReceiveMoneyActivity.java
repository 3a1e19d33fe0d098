/*
 * Shows the bank cards bound to the current account in a gallery and offers add, manage, edit and
 * unbind actions. onCreate wires the gallery and buttons to listener objects created at
 * construction, shows a loading dialog and starts LoadCardsThread. queryCards (8005) and
 * deleteCard (8017) build a signed request, send it and store the raw reply in response. The popup
 * from showManageMenu passes each choice to handleMenuAction, which asks for confirmation before a
 * delete, opens EditAccountManagerActivity for an edit, or closes the popup. startDeleteCard shows
 * the loading dialog and hands the unbind to a RemoveCardThread.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.brividex.wangfu.R;
import com.brividex.wangfu.adapter.CardAdapter;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.model.OrderDetail;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.user.AccountToBankActivity;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.view.ActionMenuPopup;
import com.brividex.wangfu.view.BarGallery;
import com.brividex.wangfu.view.MenuItem;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的账户，条形展示页面及单击事件
 */
public class MyBarReceiveMoneyActivity extends BaseActivity {

	/**
	 * Static reference to the most recently created instance, set in onCreate. handleMenuAction
	 * uses it as a context and finishes it, so the menu works only once onCreate has run.
	 */
	public static MyBarReceiveMoneyActivity instance;
	/**
	 * Assigned in onCreate and kept statically; it stays null until the first instance is created.
	 */
	public static Drawable	menuDrawable	= null;
	BarGallery	gallery;
	CardAdapter	adapter;

	private Button	manageButton;
	private Button	addButton;

	List	cards;
	OrderDetail	card;

	/**
	 * Raw reply of the last request, written by queryCards and deleteCard.
	 */
	String	response	= "";
	Handler handler = new MyBarHandler(this);

	/**
	 * Card details passed to EditAccountManagerActivity under the UserInfo key when edit is
	 * chosen.
	 */
	String	cardInfo;
	String cardNo;
	/**
	 * Account number and name placed in the unbind request. deleteCard reads them without a null
	 * check, so they must be set before it runs.
	 */
	String bankAccNo;
	String bankAccName;

	/**
	 * Field initializers run at construction, before onCreate, so these listeners exist by the
	 * time onCreate attaches them.
	 */
	private AdapterView.OnItemClickListener	itemClickListener	= new CardItemClickListener(this);

	private AdapterView.OnItemSelectedListener	itemSelectedListener	= new CardItemSelectedListener(this);

	// 添加按钮单击事件
	private View.OnClickListener	addClickListener	= new MyBarAddAccountListener(this);
	
	// 管理按钮单击事件
	private View.OnClickListener	manageClickListener	= new ManagerButtonClickListener(this);

	// 弹出卡片管理菜单：删除、编辑、取消
	static void showManageMenu(MyBarReceiveMoneyActivity activity, View view)
	{
		// The anchor is looked up inside the given view, so that view must contain the manage
		// button; otherwise findViewById returns null.
		View anchor = view.findViewById(R.id.btn_clickManager);
		ActionMenuPopup popup = new ActionMenuPopup(anchor);

		MenuItem deleteItem = new MenuItem();
		deleteItem.setTitle("\u5220\u9664\u5361\u7247");
		deleteItem.setIcon(activity.getResources().getDrawable(R.drawable.login_btn));
		// Each item's listener gets the activity and the popup, the same pair that
		// handleMenuAction takes.
		deleteItem.setListener(new DeleteActionListener(activity, popup));
		popup.addItem(deleteItem);

		MenuItem editItem = new MenuItem();
		editItem.setTitle("\u7f16\u8f91\u5361\u7247");
		editItem.setIcon(activity.getResources().getDrawable(R.drawable.login_btn));
		editItem.setListener(new EditActionListener(activity, popup));
		popup.addItem(editItem);

		MenuItem cancelItem = new MenuItem();
		cancelItem.setTitle("\u53d6\u6d88");
		cancelItem.setIcon(activity.getResources().getDrawable(R.drawable.login_btn));
		cancelItem.setListener(new CancelActionListener(activity, popup));
		popup.addItem(cancelItem);

		popup.show();
	}

	// 处理菜单选择
	static void handleMenuAction(MyBarReceiveMoneyActivity activity, ActionMenuPopup popup, String action)
	{
		// The literal is the receiver of equals, so a null action simply matches no branch.
		if ("delete".equals(action))
		{
			// Delete only asks for confirmation here; the unbind itself is left to the listeners
			// handed to the dialog.
			showTwoButtonDialog(instance, "\u786e\u5b9a\u5220\u9664\u5f53\u524d\u5361\u7247?", "\u786e\u5b9a",
					"\u53d6\u6d88", new ConfirmCardSelectionListener(activity), new RefreshClickListener(activity));
		}
		else if ("edit".equals(action))
		{
			Intent intent = new Intent();
			// The edit path leaves this screen: the card info goes along as a string extra, and
			// instance is finished after the new activity starts.
			intent.setClass(instance, EditAccountManagerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("UserInfo", activity.cardInfo);
			intent.putExtras(bundle);
			DialogUtil.log();
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			instance.finish();
		}
		else if ("cancel".equals(action))
		{
			popup.dismiss();
		}
		// Runs for every action, including ones that match no branch, so the popup always closes.
		popup.dismiss();
	}

	// 发送 bindBankAcc 请求（8017）
	static void deleteCard(MyBarReceiveMoneyActivity activity)
	{
		// Request values live in locals and literals. The only activity state read is the account,
		// bankAccNo and bankAccName, and the only state written is response.
		String trackNo = DateUtil.formatNow("yyyyMMddHHmmss");
		String termNo = AppConfig.termNo;
		String signSuffix = AppConfig.signSuffix;
		String merNo = AppConfig.merNo;
		String signKey = AppConfig.signKey;
		String cardNo = activity.account.getCardNo();

		// This XML is only hashed for the sign; the payload sent is rebuilt from the maps, which
		// list the same fields in the same order.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<bindBankAcc>")
				.append("<header>")
				.append("<tranCode>" + "8017" + "</tranCode>")
				.append("<termNo>" + termNo + "</termNo>")
				.append("<merNo>" + merNo + "</merNo>")
				.append("<trackNo>" + trackNo + "</trackNo>")
				.append("<reqTime>" + trackNo + "</reqTime>").append("</header>")
				.append("<dataBody>").append("<cardNo>" + cardNo + "</cardNo>")
				.append("<bankCode>" + "" + "</bankCode>")
				.append("<bankAccType>" + "00" + "</bankAccType>")
				.append("<bankAccProp>" + "0" + "</bankAccProp>")
				.append("<bankAccNo>" + activity.bankAccNo + "</bankAccNo>")
				.append("<bankAccName>" + activity.bankAccName + "</bankAccName>")
				.append("<idType>" + "" + "</idType>")
				.append("<idNo>" + "" + "</idNo>")
				.append("<mobNo>" + "" + "</mobNo>")
				.append("<signFlag>" + "" + "</signFlag>")
				.append("<action>" + "3" + "</action>").append("</dataBody>")
				.append("</bindBankAcc>").toString();
		// The digest input is the XML with the key and then the suffix appended, with no
		// separators.
		String sign = CryptoUtil.digest(xml + signKey + signSuffix, "UTF-8");

		// LinkedHashMap keeps this insertion order when the nested XML is built, so the order must
		// match the signed string.
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", "8017");
		header.put("termNo", termNo);
		header.put("merNo", merNo);
		header.put("trackNo", trackNo);
		header.put("reqTime", trackNo);
		header.put("sign", sign);

		LinkedHashMap dataBody = new LinkedHashMap<>();
		dataBody.put("cardNo", cardNo);
		dataBody.put("bankCode", "");
		dataBody.put("bankAccType", "00");
		dataBody.put("bankAccProp", "0");
		dataBody.put("bankAccNo", activity.bankAccNo);
		dataBody.put("bankAccName", activity.bankAccName);
		dataBody.put("idType", "");
		dataBody.put("idNo", "");
		dataBody.put("mobNo", "");
		dataBody.put("signFlag", "");
		dataBody.put("action", "3");

		LinkedHashMap message = new LinkedHashMap<>();
		message.put("header", header);
		message.put("dataBody", dataBody);
		// The nested message is wrapped as the single SOAP argument arg0.
		HashMap params = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("bindBankAcc", message));
		activity.response = new HttpSoapRequester().request("bindBankAcc", params, ServiceType.BANK, NetworkType.WAN);
	}

	// 查询绑定的银行账户（8005）
	static void queryCards(MyBarReceiveMoneyActivity activity)
	{
		// A 14-digit timestamp with one-second resolution serves as both trackNo and reqTime.
		String trackNo = DateUtil.formatNow("yyyyMMddHHmmss");
		String termNo = AppConfig.termNo;
		String signSuffix = AppConfig.signSuffix;
		String merNo = AppConfig.merNo;
		String signKey = AppConfig.signKey;
		String cardNo = activity.account.getCardNo();

		// Filters this query does not use go out as empty tags, with matching empty strings in the
		// map below.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<epayQueryBind>")
				.append("<header>")
				.append("<tranCode>" + "8005" + "</tranCode>")
				.append("<termNo>" + termNo + "</termNo>")
				.append("<merNo>" + merNo + "</merNo>")
				.append("<trackNo>" + trackNo + "</trackNo>")
				.append("<reqTime>" + trackNo + "</reqTime>").append("</header>")
				.append("<dataBody>").append("<cardNo>" + cardNo + "</cardNo>")
				.append("<userNo></userNo>").append("<bankAccNo></bankAccNo>")
				.append("<qryType>" + "0" + "</qryType>")
				.append("<isSign></isSign>").append("<preAmount></preAmount>").append("<preTranCode></preTranCode>")
				.append("<hideAccFlag>" + "0" + "</hideAccFlag>")
				.append("</dataBody>").append("</epayQueryBind>").toString();
		String sign = CryptoUtil.digest(xml + signKey + signSuffix, "UTF-8");

		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", "8005");
		header.put("termNo", termNo);
		header.put("merNo", merNo);
		header.put("trackNo", trackNo);
		header.put("reqTime", trackNo);
		header.put("sign", sign);

		LinkedHashMap dataBody = new LinkedHashMap<>();
		dataBody.put("cardNo", cardNo);
		dataBody.put("userNo", "");
		dataBody.put("bankAccNo", "");
		dataBody.put("qryType", "0");
		dataBody.put("isSign", "");
		dataBody.put("preAmount", "");
		dataBody.put("preTranCode", "");
		dataBody.put("hideAccFlag", "0");

		LinkedHashMap message = new LinkedHashMap<>();
		message.put("header", header);
		message.put("dataBody", dataBody);
		HashMap params = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("epayQueryBind", message));
		// The reply is returned directly, so this method does not return until the service answers
		// and should be kept off the UI thread.
		activity.response = new HttpSoapRequester()
				.request("qryBindAccInfo", params, ServiceType.BANK, NetworkType.WAN);
	}

	static void startDeleteCard(MyBarReceiveMoneyActivity activity)
	{
		// The dialog is shown from the calling thread before the worker starts.
		activity.showLoadingDialog();
		new RemoveCardThread(activity).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybar_gallery_switcher);
		instance = this;
		// Assigned on every creation, so the static value always comes from the latest instance's
		// resources.
		menuDrawable = getResources().getDrawable(R.drawable.menu__pop);
		
		gallery = (BarGallery) findViewById(R.id.gallery);
		// Fading edges are switched off in both directions, so gallery items are not dimmed at the
		// ends.
		gallery.setVerticalFadingEdgeEnabled(false);
		gallery.setHorizontalFadingEdgeEnabled(false);
		manageButton = (Button) findViewById( R.id.btn_clickManager );
		addButton = (Button) findViewById( R.id.btnAdd );
		
		manageButton.setOnClickListener(manageClickListener);
		addButton.setOnClickListener(addClickListener);
		
		gallery.setOnItemClickListener(itemClickListener);
		gallery.setOnItemSelectedListener(itemSelectedListener);
		// The loading dialog is shown before LoadCardsThread starts fetching the cards.
		showLoadingDialog();
		LoadCardsThread t = new LoadCardsThread(this);
		t.start();
	}

	// 拦截返回健
	// 返回到首页
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back event counts. It opens AccountToBankActivity with no extras and
		// finishes this screen so it leaves the back stack.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			// 返回到主界面
			Intent intent = new Intent();
			intent.setClass(instance, AccountToBankActivity.class);
			startActivity(intent);

			finish();
			// Called after finish, so the slide-right animation applies to this exit.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}

}
