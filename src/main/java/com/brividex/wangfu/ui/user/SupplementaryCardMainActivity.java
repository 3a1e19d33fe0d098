/*
 * Lists the supplementary cards of the logged-in main card and holds sendProcService, the 3350
 * request builder that the remove and set screens also call. Each onResume sends a query with
 * OPT_TYPE 4 and CardListCallback as the reply handler. refreshCardItems turns whatever is in
 * cardItems into name and card rows, so the list only changes when cardItems is filled and
 * refreshCardItems is called after it. The button opens SupplementaryCardAddActivity.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.model.CardItem;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.api.ApiClient;
import com.brividex.wangfu.net.api.ResultCallback;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 附属卡列表: the supplementary cards of the logged-in main card; a row opens its management screen.
 */
public class SupplementaryCardMainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Raw list that refreshCardItems casts element by element to CardItem, so anything else stored
	 * here throws ClassCastException during the refresh.
	 */
	List cardItems = new ArrayList();
	private ListView listView;

	/**
	 * Sends procService 3350 (UPMS) for the supplementary cards; OPT_TYPE in the body is 1 add, 2
	 * remove, 3 modify (SupplementaryModifyActivity), 4 query.
	 */
	static void sendProcService(BaseActivity activity, String optType, LinkedHashMap extra, ResultCallback cb) {
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		LinkedHashMap body = new LinkedHashMap();
		body.put("interface_code", "3350");
		body.put("terminal_no", EnvConfig.merchantId);
		body.put("main_card_no", activity.account.getCardNo());
		// Extra keys land between main_card_no and sf_type in the XML order; a key that repeats an
		// earlier one replaces its value but keeps the earlier position, as LinkedHashMap keeps
		// first-insertion order.
		body.putAll(extra);
		body.put("sf_type", "1");
		body.put("requester", "1");
		body.put("OPT_TYPE", optType);
		LinkedHashMap header = new LinkedHashMap();
		// packId is the current time in milliseconds, so two requests built in the same
		// millisecond carry the same id.
		header.put("packId", String.valueOf(System.currentTimeMillis()));
		header.put("termNo", EnvConfig.merchantId);
		header.put("procCode", "3350");
		header.put("reqTime", reqTime);
		LinkedHashMap data = new LinkedHashMap();
		data.put("header", header);
		data.put("dataBody", body);
		// The mac is a digest of the procService XML with the merchant key appended; it is put
		// into header only after that XML is built, so the hashed text has no mac element while
		// the XML rebuilt for sending on the next line does.
		header.put("mac", CryptoUtil.digest(XmlUtil.buildNestedXml("procService", data) + EnvConfig.merchantKey, "UTF-8"));
		ApiClient.post("procService", XmlUtil.singleEntryMap("data", XmlUtil.buildNestedXml("procService", data)),
				ServiceType.UPMS, cb);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplementary_card_main);
		listView = (ListView) findViewById(R.id.lvList);
		listView.setOnItemClickListener(new CardItemClickListener(this));
		findViewById(R.id.btn_add).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LinkedHashMap extra = new LinkedHashMap();
		// The query here sends an empty card number, unlike the remove screen, which queries one
		// specific card.
		extra.put("additional_card_no", "");
		// Querying in onResume rather than onCreate reloads the list each time the screen returns
		// to the front, such as after the add or remove screens close.
		sendProcService(this, "4", extra, new CardListCallback(this));
	}

	void refreshCardItems() {
		List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (Object o : cardItems) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("name", ((CardItem) o).userName);
			row.put("card", ((CardItem) o).cardNo);
			rows.add(row);
		}
		// A new adapter is set on each refresh; the keys name and card feed tv_cardName and
		// tv_cardId by their matching positions in the two arrays.
		listView.setAdapter(new SimpleAdapter(this, rows, R.layout.supplementary_card_item, new String[] { "name", "card" },
				new int[] { R.id.tv_cardName, R.id.tv_cardId }));
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, SupplementaryCardAddActivity.class));
	}
}
