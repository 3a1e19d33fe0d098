/*
 * Screen that lists the account's linked bank cards in a BarGallery. onResume calls queryCards
 * each time, and CardListCallback receives the reply. Card data sits in the static detailList,
 * which getCardNos, showCardList and the add-button check all read. The add button offers a
 * link-type chooser when cards exist and otherwise asks to link one. bindCard sends the selected
 * card, held in detail, with signFlag "2".
 */
package com.brividex.wangfu.ui.relevance;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brividex.wangfu.net.api.ApiClient;

import com.brividex.wangfu.R;
import com.brividex.wangfu.adapter.CardAdapter;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.view.BarGallery;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 关联账户
 */
public class RelevanceBarCardActivity extends BaseActivity {
	private BarGallery gallery;
	private TextView titleTv;
	private Button addButton, newAccountButton;
	private String[] relevanceTypes;
	String cardNo;
	boolean isCard = false;
	/** 默认启用状态 */
	boolean enabled = true;
	/**
	 * Static, so the list is shared by every instance and outlives a single activity.
	 */
	static List detailList = new ArrayList();
	/**
	 * Static and public; onCreate replaces it each time the screen is created.
	 */
	public static Drawable popIcon = null;
	/**
	 * Dereferenced by bindCard, so it has to be non-null before bindCard runs; nothing here
	 * assigns it.
	 */
	com.brividex.wangfu.model.OrderDetail detail;

	private CardAdapter cardAdapter;

	/**
	 * 关联当前选中的银行卡
	 */
	static void bindCard(RelevanceBarCardActivity activity) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("signFlag", "2");
		params.put("action", "");
		params.put("cardNo", activity.cardNo);
		// Only the first three characters are sent; a code such as "1020000" becomes "102", and a
		// code shorter than three characters throws StringIndexOutOfBoundsException.
		params.put("bankCode", activity.detail.getBankCode().substring(0, 3));
		params.put("bankAccType", activity.detail.getBankAccType());
		params.put("bankAccNo", activity.detail.getBankAccNo());
		params.put("bankAccName", activity.detail.getBankAccName());
		params.put("cvv2", "");
		params.put("validity", "");
		params.put("idNo", "");
		params.put("mobNo", activity.account.getMobileNo());
		params.put("payPass", "");
		activity.showLoadingDialog();
		ApiClient.bindCard(params, new BarCardBindCallback(activity));
	}

	/**
	 * 得到已保存到静态List的银行卡号
	 */
	public static ArrayList getCardNos() {
		// A new list is returned on every call; it is empty when detailList is null or empty.
		// Otherwise it holds each entry's bankAccNo in list order.
		ArrayList list = new ArrayList();
		if (detailList != null && detailList.size() > 0) {
			for (int i = 0; i < detailList.size(); i++) {
				list.add(((com.brividex.wangfu.model.OrderDetail) detailList
						.get(i)).getBankAccNo());
			}
			return list;
		} else {
			return list;
		}
	}

	/**
	 * 查询银行卡列表
	 */
	public final void queryCards() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("cardNo", account.getCardNo());
		// isSign "1" is passed with the card number taken from the account.
		params.put("isSign", "1");
		showLoadingDialog();
		ApiClient.queryCardList(params, new CardListCallback(this));
	}

	protected final void loadBindList() {
		// getCardNos is read at call time, so the account numbers passed are those in detailList
		// right now.
		CardBindManager.getInstance().queryAccounts(account.getCardNo(), getCardNos(),
				new CardListCallback(this));
	}

	/**
	 * 刷新银行卡列表并选中第一张
	 */
	protected final void showCardList() {
		// The adapter is built once per instance, on the first call; later calls only notify it.
		// Each call re-sets the adapter and moves the selection back to position 0.
		if (cardAdapter == null) {
			cardAdapter = new CardAdapter(this, detailList);
		} else {
			cardAdapter.notifyDataSetChanged();
		}
		gallery.setAdapter(cardAdapter);
		gallery.setSelection(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybar_gallery_switcher);

		// 弹出菜单图标
		popIcon = (Drawable) getResources().getDrawable(R.drawable.menu__pop);

		// 获取账户信息并存在本地变量中以便使用
		cardNo = account.getCardNo();

		// 读取IsCard参数
		Intent intent = getIntent();
		// Defaults to false when the intent has no IsCard extra.
		isCard = intent.getBooleanExtra("IsCard", false);

		// 卡片启用状态
		enabled = true;

		// *************Title******************
		titleTv = (TextView) findViewById(R.id.tv_title);
		titleTv.setText("关联账户");
		// 底下的按钮
		this.addButton = (Button) findViewById(R.id.btnAdd);
		this.newAccountButton = (Button)findViewById(R.id.relevanceNewBt);
		addButton.setOnClickListener(this);
		newAccountButton.setOnClickListener(this);
		// mybar_gallery_switcher is shared with MyBarReceiveMoneyActivity, which shows 管理 instead
		newAccountButton.setVisibility(View.VISIBLE);
		findViewById(R.id.btn_clickManager).setVisibility(View.GONE);

		// *************Gallery，显示银行卡列表******************
		this.gallery = (BarGallery) findViewById(R.id.gallery);
		this.gallery.setVerticalFadingEdgeEnabled(false);
		this.gallery.setHorizontalFadingEdgeEnabled(false);
		gallery.setOnItemSelectedListener(new GalleryItemSelectListener(this));
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnAdd:
			// 进行卡类型选择
			if (detailList != null && detailList.size() > 0) {
				ContextThemeWrapper ctw = new ContextThemeWrapper(this,
						R.style.dialog);
				AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
				// 关联类型
				relevanceTypes = this.getResources().getStringArray(
						R.array.relevanceType);
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
						ctw, R.layout.revelance_type_item, relevanceTypes);
				builder.setAdapter(arrayAdapter,
						new RelevanceTypeClickListener(this)).create().show();
			} else {
				super.showTwoButtonDialog(this, "当前账户还没有关联银行卡，马上关联？", "确定", "取消",
						new AddCardConfirmListener(this),
						new AddCardCancelListener(this));
			}
			break;
		case R.id.relevanceNewBt:
			Intent intent = new Intent();
			intent.setClass(RelevanceBarCardActivity.this,
					RelevanceNewAccountActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			// finish comes first, then the slide animation is set for the exit transition.
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		// false is returned for every key, and the base onKeyDown is not called.
		return false;
	}

	@Override
	protected void onResume() {
		// Queries on every resume, so returning from RelevanceNewAccountActivity triggers a new
		// card query.
		super.onResume();
		// 请求账户卡列表
		queryCards();
	}
}
