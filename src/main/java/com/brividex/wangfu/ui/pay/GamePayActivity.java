/*
 * Drives a game top-up form built from cascaded spinners: game, then face value, then area, then
 * server. onCreate fetches the card-type list in one of two ways: through a signed
 * getTerminalCardType RequestTask, or, when GlobalApplication has a pay callback, through
 * GameListLoadThread behind a loading dialog. Each later selection in onItemSelected filters
 * locally or sends a signed getDirectAreaInfo or getDirectSrvInfo request, and each reply goes to
 * a handler given this activity. The static instance, the item lists and the selection fields are
 * the state shared with those helpers. startVerify gathers the final choice into extras for
 * GamePayVerifyActivity.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.RequestTask;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.pay.data.TerminalCardTypeInfo;
import com.brividex.wangfu.ui.pay.data.DirectAreaInfo;
import com.brividex.wangfu.ui.pay.data.DirectSrvInfo;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.PinyinUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

public class GamePayActivity extends BaseActivity implements AdapterView.OnItemSelectedListener{
	/**
	 * Set in onCreate and used as the context for requests and for the verify intent, so it refers
	 * to the most recently created screen.
	 */
	public static GamePayActivity instance;
	
	LinearLayout areaLayout;/**分区*/
	LinearLayout serverLayout;/**一服，二服*/
	LinearLayout faceLayout;
	
	DirectAreaInfo gameListStore;
	DirectSrvInfo areaListStore;
	TerminalCardTypeInfo serverListStore;
	
	List areaItems;
	List serverItems;
	private List faceItems;
	/**
	 * Source list for faceItems. Each value is a "-"-separated string. Its first field is matched
	 * against the game id and later sent as cardId. The second field is the priceId, the third is
	 * the price shown, and the fourth is the display text.
	 */
	List allItems;
	List gameItems;
	String faceSize;
	/**
	 * Value of the chosen face item; the area and server requests and startVerify all split it on
	 * "-".
	 */
	String selectedFace;
	String gameName;
	
	Spinner faceSpinner;
	Spinner areaSpinner;
	Spinner serverSpinner;
	Spinner gameSpinner;
	ArrayAdapter faceAdapter;
	
	TextView accountView;
	private TextView priceView;
	
	private Button quickPayButton;
	private String storeNo;
	private String requestTime;
	
    Intent intent;
    Bundle extras;
    
    Handler handler;
    private String cardId;
    private String priceId;
    String gameAccount;
    private String terminalNo;

	private String signKey;
	String pendingText = "";
	/**
	 * Defaults to "1" and is replaced by the account's pay type when an account exists.
	 */
	private String payType = "1";
	

	/**
	 * Returns the upper-case first letter of the text, or the first letter of its pinyin;
	 * "#" for null or blank text.
	 */
	private static String firstLetter(String str) {
		if (str == null)
			return "#";
		if (str.trim().length() == 0)
			return "#";
		// Only the first character after trimming decides the branch; for example, " abc" gives
		// "A". Any other first character leads to the first character of PinyinUtil.toPinyin
		// applied to the untrimmed text.
		char real = str.trim().substring(0, 1).charAt(0);
		if (Pattern.compile("^[A-Za-z]+$")
				.matcher(real + "").matches())
			return (real + "").toUpperCase();
		else
			return PinyinUtil.toPinyin(str).substring(0, 1);
	}

	/**
	 * Sorts the items by the first letter of their names and prefixes each name with that letter and "-".
	 */
	static List sortByInitial(List list) {
		String[] names = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			SpinnerItem spinnerItem = (SpinnerItem) list.get(i);
			// The prefixed initial makes the collator sort by initial first. Because the prefix is
			// a single character, substring(1) strips it again below.
			names[i] = firstLetter(spinnerItem.getName()) + spinnerItem.getName();
		}
		// Collator.getInstance orders the strings by the default locale's rules.
		Arrays.sort(names, Collator.getInstance());
		List sortedItems = new ArrayList();
		for (int i = 0; i < names.length; i++) {
			String name = names[i].substring(1);
			// For each sorted name, scans the whole original list and renames matching items in
			// place. With duplicate names, such as two items called n, the first pass adds both
			// and renames them to N-n. The second equal key then finds no match, so neither item
			// is added twice.
			for (SpinnerItem spinnerItem : (List<SpinnerItem>) list) {
				if (name.equals(spinnerItem.getName())) {
					spinnerItem.setName(firstLetter(spinnerItem.getName()) + "-" + name);
					sortedItems.add(spinnerItem);
				}
			}
		}
		return sortedItems;
	}

	static void startVerify(GamePayActivity activity) {
		activity.gameName = ((SpinnerItem) activity.gameSpinner.getSelectedItem()).getName();
		// Strips the prefix that sortByInitial adds by dropping everything up to and including the
		// first "-", so A-Alpha becomes Alpha.
		activity.gameName = activity.gameName.contains("-") ? activity.gameName.substring(activity.gameName.indexOf("-") + 1) : activity.gameName;
		activity.intent = new Intent();
		activity.extras = new Bundle();
		activity.extras.putString("GameName", activity.gameName);
		activity.extras.putString("Account", activity.gameAccount);
		// The face value is used only when it has exactly four fields; otherwise CardID, Text and
		// PriceId are sent empty.
		if (activity.selectedFace.split("-").length == 4) {
			activity.extras.putString("CardID", activity.selectedFace.split("-")[0]);
			activity.extras.putString("Text", activity.selectedFace.split("-")[3]);
			activity.extras.putString("PriceId", activity.selectedFace.split("-")[1]);
		} else {
			activity.extras.putString("CardID", "");
			activity.extras.putString("Text", "");
			activity.extras.putString("PriceId", "");
		}
		activity.extras.putString("FaceSize", activity.faceSize);
		// When the area or server spinner has no selection, an empty name is sent.
		SpinnerItem areaItem = (SpinnerItem) activity.areaSpinner.getSelectedItem();
		if (areaItem != null) {
			activity.extras.putString("Area", areaItem.getName());
		} else {
			activity.extras.putString("Area", "");
		}
		SpinnerItem serverItem = (SpinnerItem) activity.serverSpinner.getSelectedItem();
		if (serverItem != null) {
			activity.extras.putString("Server", serverItem.getName());
		} else {
			activity.extras.putString("Server", "");
		}
		activity.intent.putExtras(activity.extras);
		// The intent's class is set against the static instance, while the intent itself is
		// started from the passed activity.
		activity.intent.setClass(instance, GamePayVerifyActivity.class);
		activity.startActivity(activity.intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	/**
	 * Created as a field initialiser, so it already exists when onCreate wires the quick-pay
	 * button.
	 */
	private View.OnClickListener quickPayClickListener = new GamePayClickListener(this);

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_pay_game);
		instance = this;
		gameListStore = new DirectAreaInfo();
		serverListStore = new TerminalCardTypeInfo();
		areaListStore = new DirectSrvInfo();
		accountView = (TextView) findViewById(R.id.tv_account);
		priceView = (TextView) findViewById(R.id.tv_face);
		areaLayout = (LinearLayout) findViewById(R.id.rl_area);
		faceLayout = (LinearLayout) findViewById(R.id.rl_face);
		serverLayout = (LinearLayout) findViewById(R.id.rl_server);
		faceSpinner = (Spinner) findViewById(R.id.sp_face);
		gameSpinner = (Spinner) findViewById(R.id.sp_game);
		gameSpinner.setOnItemSelectedListener(this);
		// The lists are created before any request starts and before any spinner callback can run.
		allItems = new ArrayList();
		faceItems = new ArrayList();
		areaItems = new ArrayList();
		serverItems = new ArrayList();
		gameItems = new ArrayList();
		areaSpinner = (Spinner) findViewById(R.id.sp_area);
		areaSpinner.setOnItemSelectedListener(this);
		serverSpinner = (Spinner) findViewById(R.id.sp_server);
		serverSpinner.setOnItemSelectedListener(this);
        quickPayButton = (Button) findViewById(R.id.btnQuickPay);
        quickPayButton.setOnClickListener(quickPayClickListener);
        handler = new ChannelListHandler(this);
        if(account != null){
    		payType = account.getPayType();
    	}
	    // Without a registered pay callback the game list comes from a network request; with one,
	    // GameListLoadThread is started instead.
	    if(GlobalApplication.getInstance().getPayCallback() == null){
	    	storeNo =  EnvConfig.orderCode;
			terminalNo = EnvConfig.terminalId;
			signKey =  EnvConfig.terminalKey;
			requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
			// The sign is CryptoUtil.digest over storeNo, terminalNo, requestTime and the terminal
			// key, concatenated in that order. String.valueOf turns a null storeNo into the text
			// null.
			String sign = CryptoUtil.digest(new StringBuilder(String.valueOf(storeNo)).append(terminalNo).append(requestTime).append(signKey).toString());
			// LinkedHashMap keeps the parameters in insertion order.
			LinkedHashMap params = new LinkedHashMap();
			params.put("storeNo", storeNo);
			params.put("terminalNo", terminalNo);
			params.put("requestTime", requestTime);
			params.put("sign", sign);
			GamePayActivity activity = instance;
			Handler handler1 =  new GameListHandler(this);
			HashMap requestParams = XmlUtil.singleEntryMap(
					"requestXml",
					XmlUtil.buildXml(
							"getTerminalCardType",
							params));
			String task_type = "getTerminalCardType";
			ServiceType serviceType = ServiceType.IPHONE;
			NetworkType networkType = NetworkType.WAN;
			String task_msg = "正在加载游戏列表...请稍候";
			boolean task_cancelable = true;
			RequestTask requestTask = new RequestTask(task_type, requestParams,
					serviceType, networkType,
					activity, handler1, task_msg, task_cancelable);
			requestTask.execute();
	    }
	    else{
	    	showCancelableLoadingDialog(false);
	    	new GameListLoadThread(this).start();
	    }
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		SpinnerItem spinnerItem;
		String gameid;
		switch (parent.getId()) {
		case R.id.sp_game:
			spinnerItem = (SpinnerItem) gameSpinner.getSelectedItem();
			if(spinnerItem != null){
				// Only the first "-" field of the game value is compared with the first field of
				// each allItems value. For example, a game value of 101-x matches 101-7-50-Pack,
				// which becomes a face item shown as Pack.
				gameid = spinnerItem.getValue().split("-")[0];
				faceItems.clear();
				for(int i=0;i<allItems.size();i++){
					SpinnerItem spinnerItemT = (SpinnerItem)allItems.get(i);
					String[] str = spinnerItemT.getValue().split("-");
					if(gameid.equals(str[0])){
						SpinnerItem spinnerItem1 = new SpinnerItem(spinnerItemT.getValue(), str[3]);
						faceItems.add(spinnerItem1);
					}
				}
			}
			// When no faces match, the area and server rows are hidden and the face spinner is
			// disabled; the face row itself stays visible.
			if(faceItems.size() > 0){
				faceLayout.setVisibility(View.VISIBLE);
				faceAdapter = new ArrayAdapter(GamePayActivity.instance,
						android.R.layout.simple_spinner_item, faceItems);
				faceAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				faceSpinner.setAdapter(faceAdapter);
				faceSpinner.setEnabled(true);
				// The face listener is attached only here, so face callbacks begin only after a
				// game with at least one face has been chosen.
				faceSpinner.setOnItemSelectedListener(this);
			}
			else{
				areaLayout.setVisibility(View.GONE);
				serverLayout.setVisibility(View.GONE);
				faceSpinner.setEnabled(false);
			}
			break;
		case R.id.sp_face:
			spinnerItem = (SpinnerItem) faceSpinner.getSelectedItem();
			if(spinnerItem != null){
				selectedFace = spinnerItem.getValue();
				// For 101-7-50-Pack the price label reads 价格:50元.
				if(selectedFace.split("-").length == 4)
					priceView.setText("价格:" + selectedFace.split("-")[2] + "元");
			}
			terminalNo = EnvConfig.terminalId;
			signKey =  EnvConfig.terminalKey;
			requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
			// The area name is cleared before this request, so getDirectAreaInfo is signed over an
			// empty area.
			areaName = "";
			// cardId and priceId change only when the face value has at least four fields;
			// otherwise the previous values are sent.
			if(selectedFace.split("-").length >= 4){
				cardId = selectedFace.split("-")[0];
				priceId = selectedFace.split("-")[1];
			}
			// The sign concatenates terminalNo, cardId, priceId, areaName, requestTime and the
			// terminal key in this order. The params map follows the same order without the key.
			String sign = CryptoUtil.digest(new StringBuilder(String.valueOf(terminalNo)).append(cardId).append(priceId).append(areaName).append(requestTime).append(signKey).toString());
			LinkedHashMap params = new LinkedHashMap();
			params.put("terminalNo", terminalNo);
			params.put("cardId", cardId);
			params.put("priceId", priceId);
			params.put("areaName", areaName);
			params.put("requestTime", requestTime);
			params.put("sign", sign);
			GamePayActivity activity = instance;
			// AreaListHandler receives the reply to this request.
			Handler handler1 = new AreaListHandler(this);
			HashMap requestParams = XmlUtil.singleEntryMap(
					"requestXml",
					XmlUtil.buildXml(
							"getDirectAreaInfo",
							params));
			String task_type = "getDirectAreaInfo";
			ServiceType serviceType = ServiceType.IPHONE;
			NetworkType networkType = NetworkType.WAN;
			String task_msg = "正在获取分区列表...请稍候";
			boolean task_cancelable = true;
			RequestTask requestTask = new RequestTask(task_type, requestParams,
					serviceType, networkType,
					activity, handler1, task_msg, task_cancelable);
			requestTask.execute();
			break;
		case R.id.sp_area:
			spinnerItem = (SpinnerItem) areaSpinner.getSelectedItem();
			if(spinnerItem != null){
				// If the area spinner has no item, areaName keeps its earlier value.
				areaName = spinnerItem.getValue();				
			}
			terminalNo = EnvConfig.terminalId;
			signKey =  EnvConfig.terminalKey;
			requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
			// In this case two fields are enough to refresh cardId and priceId.
			if(selectedFace.split("-").length >= 2){
				cardId = selectedFace.split("-")[0];
				priceId = selectedFace.split("-")[1];
			}
			// sign, params, activity, handler1 and the task settings were declared in the sp_face
			// case. Java lets this case reuse the names but not their values, so each one is
			// assigned again before use. The signature layout is the same as the area request's,
			// now with the chosen area.
			sign = CryptoUtil.digest(new StringBuilder(String.valueOf(terminalNo)).append(cardId).append(priceId).append(areaName).append(requestTime).append(signKey).toString());
			params = new LinkedHashMap();
			params.put("terminalNo", terminalNo);
			params.put("cardId", cardId);
			params.put("priceId", priceId);
			params.put("areaName", areaName);
			params.put("requestTime", requestTime);
			params.put("sign", sign);
			activity = instance;
			handler1 = new ServerListHandler(this);
			requestParams = XmlUtil.singleEntryMap(
					"requestXml",
					XmlUtil.buildXml(
							"getDirectSrvInfo",
							params));
			task_type = "getDirectSrvInfo";
			serviceType = ServiceType.IPHONE;
			networkType = NetworkType.WAN;
			task_msg = "正在获取服务器列表...请稍候";
			task_cancelable = true;
			requestTask = new RequestTask(task_type, requestParams,
					serviceType, networkType,
					activity, handler1, task_msg, task_cancelable);
			requestTask.execute();
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
	
	/**
	 * Shared between the sp_face case, which clears it, and the sp_area case, which sets it from
	 * the selected area item.
	 */
	private String areaName;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back handling matches the other pay screens.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		}
		return false;
	}
}
