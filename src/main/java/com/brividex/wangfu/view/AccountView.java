/*
 * Builds the account screen from the user_account layout, keeps references to its card, balance
 * and menu widgets, and wires their listeners. Grid taps go to GridItemClickListener, which reads
 * userInfo and activity and calls back into requestReward. Card taps go through
 * CardSwitchListener, which sets frontSide and calls flipCard. Those listeners reach the
 * package-private fields directly. The host activity must be a BaseActivity, because requestReward
 * and the message tap cast it.
 */
package com.brividex.wangfu.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.OrderInfo2;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.WebActivity;
import com.brividex.wangfu.util.FlipAnimation;

import java.util.LinkedHashMap;

import com.brividex.wangfu.net.api.ApiClient;

public final class AccountView {

	Activity activity;
	public int cardSide = 1;
	public String cardTitle;
	public Button menuButton;
	public Button vcnButton;
	public TextView cardIdText;
	public TextView messageText;
	public TextView cardIdBakText;
	public TextView cardNameText;
	public TextView balanceText;
	public TextView phoneText;
	public ImageView zxingImage;
	public ImageView mobileImage;
	public ImageView zxImage;
	public LinearLayout lixinMsgLayout;
	public ImageView galleryImage;
	public View balanceRow;
	public View loadingView;
	/**
	 * True while the front face should show; CardSwitchListener sets it false when the front is
	 * tapped and true when the back is tapped, before the flip starts.
	 */
	boolean frontSide = true;
	private MyGridView giftGrid;
	private Handler handler;
	/**
	 * User record read once from GlobalApplication in the constructor; the grid handler and card
	 * switch read real-name status, currency, card number and card info from it.
	 */
	OrderInfo2 userInfo;

	Bitmap qrBitmap = null;
	/**
	 * Empty until a card tap, when CardSwitchListener copies the user's card info into it.
	 */
	String cardInfo = "";
	/**
	 * Six labels paired by index with menuIcons; both arrays must keep the same length and order.
	 */
	final String menuTitles[] = { "充值", "转账", "交易记录", "近场支付", "乐游赏", "充值缴费" };
	int menuIcons[] = { R.drawable.vcnqk_selector, R.drawable.vcnzz_selector,
			R.drawable.vcnzyjl_selector, R.drawable.paifu_selector,
			R.drawable.vcnlys_selector, R.drawable.vcnczjf_selector };
	public View rootView;
	RelativeLayout cardBackLayout;
	RelativeLayout cardFrontLayout;
	LinearLayout zxingLayout;
	String cardNumber = null;
	String cardHolder = null;
	String cardStatus = null;
	LinearLayout cardFrontContainer;

	/**
	 * Branches on the tapped view's id, so it only flips for rl_cardZ or rl_cardB.
	 */
	android.view.View.OnClickListener cardClickListener = new CardSwitchListener(this);

	public AccountView(Activity activity) {
		this.activity = activity;
		userInfo = GlobalApplication.getInstance().getUserInfo();
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.user_account, null);
		giftGrid = ((MyGridView) rootView.findViewById(R.id.gifts_display));
		galleryImage = (ImageView) rootView.findViewById(R.id.iv_gallery_img);
		menuButton = ((Button) rootView.findViewById(R.id.user_menu));
		vcnButton = ((Button) rootView.findViewById(R.id.user_vcn));
		cardIdText = ((TextView) rootView.findViewById(R.id.tv_gallery_cardId));
		messageText = ((TextView) rootView.findViewById(R.id.text_msg));
		cardIdBakText = ((TextView) rootView
				.findViewById(R.id.tv_gallery_cardId_bak));
		cardNameText = ((TextView) rootView
				.findViewById(R.id.tv_gallery_cardName));
		balanceText = ((TextView) rootView.findViewById(R.id.tv_balance));
		phoneText = ((TextView) rootView.findViewById(R.id.tv_phoneNum));
		zxingImage = ((ImageView) rootView.findViewById(R.id.iv_zxing));
		mobileImage = ((ImageView) rootView.findViewById(R.id.iv_mobile));
		zxImage = ((ImageView) rootView.findViewById(R.id.iv_zx));
		cardBackLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_cardB));
		cardFrontLayout = ((RelativeLayout) rootView
				.findViewById(R.id.rl_cardZ));
		zxingLayout = ((LinearLayout) rootView.findViewById(R.id.lly_zxing));
		cardFrontContainer = ((LinearLayout) rootView
				.findViewById(R.id.lly_cardZ));
		lixinMsgLayout = ((LinearLayout) rootView.findViewById(R.id.lixin_msg));
		balanceRow = rootView.findViewById(R.id.lly_balance);
		loadingView = rootView.findViewById(R.id.lly_loading);
		// GridItemClickListener, set at the end of the constructor, turns taps on positions 0 to 5
		// of this grid into actions.
		giftGrid.setAdapter(new UserItemAdapter(this, (byte) 0));
		handler = new ImageUpdateHandler(this, (byte) 0);
		// Tapping the message text exits the app through the host BaseActivity.
		messageText
				.setOnClickListener(new MessageClickListener(this));
		giftGrid.setOnItemClickListener(new GridItemClickListener(this));
	}

	// rotates the given card view by 90 degrees around its centre
	static void flipCard(AccountView owner, View view) {
		// The pivot is the view's centre in its own coordinates, e.g. a 600 by 360 card pivots at
		// (300, 180); before layout both sizes are zero and the pivot is (0, 0).
		float centerX = view.getWidth() / 2.0F;
		float centerY = view.getHeight() / 2.0F;
		FlipAnimation displayAnimation = new FlipAnimation(0.0f, 90.0f,
				centerX, centerY, true);
		// Half a second, accelerating, with fillAfter so the view keeps its end rotation;
		// FlipAnimationListener receives the animation events along with the owner and the flipped
		// view.
		displayAnimation.setDuration(500L);
		displayAnimation.setFillAfter(true);
		displayAnimation.setInterpolator(new AccelerateInterpolator());
		displayAnimation.setAnimationListener(new FlipAnimationListener(
				owner, view, (byte) 0));
		view.startAnimation(displayAnimation);
	}

	/**
	 * Shows the host's loading dialog, then posts a one-entry request with the user's card number
	 * under CardNo; RegisterResultCallback gets the response. Grid position 4 calls this.
	 */
	static void requestReward(AccountView owner) {
		((BaseActivity) owner.activity).showLoadingDialog();
		LinkedHashMap linkedHashMap = new LinkedHashMap();
		linkedHashMap.put("CardNo", owner.userInfo.getCardNo());
		ApiClient.postCardRequest(linkedHashMap, new RegisterResultCallback(owner));
	}

	/**
	 * Opens WebActivity with a fixed title and ServiceUrls.globalCashPromoUrl passed as the title
	 * and url extras.
	 */
	public final void openRewardPage() {
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("title", "乐游赏");
		intent.putExtra("url", ServiceUrls.globalCashPromoUrl);
		activity.startActivity(intent);
	}

}
