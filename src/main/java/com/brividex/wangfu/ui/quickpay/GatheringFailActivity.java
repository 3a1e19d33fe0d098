/*
 * Failure screen for a deposit or payment: onCreate fills the title, description and remark from
 * intent extras and labels the button by PosType. The back key always opens UserAccountActivity
 * before finishing, and the button's action lives in GatheringFailBackListener.
 */
package com.brividex.wangfu.ui.quickpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

public class GatheringFailActivity extends BaseActivity{
	public GatheringFailActivity instance;
	private TextView titleView;
	private TextView remarkView;
	private TextView descriptionView;
	private Button linkButton;
	private String description;
	private String title;
	private String remark;
	private int posType;
	Intent intent21;//数据接收
	private Bundle extras;//数据解析
	

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.gathering_fail);
		instance = this;
		linkButton =(Button) findViewById(R.id.tv_link);
    	titleView=(TextView) findViewById(R.id.tv_title);
    	remarkView=(TextView) findViewById(R.id.tv_remark);
        descriptionView = (TextView) findViewById(R.id.tv_description);
        linkButton.setOnClickListener(clickListener);
        
		intent21 = getIntent();
		
		extras = intent21.getExtras();
		
		if(extras != null){
			description = extras.getString("Description");
			title = extras.getString("Title");
			remark = extras.getString("Remark");
			// Bundle.getInt gives 0 when PosType is absent; only 296 and 598 relabel the button,
			// and any other value keeps the layout's label.
			posType = extras.getInt("PosType");
			//根据页面的跳转不用决定按钮上的显示内容
			
			if(posType == 296){
				linkButton.setText("回到账户管理");
			}else if(posType == 598){
				linkButton.setText("回到易刷网付");
			}
			//描述内容
			if(title != null&&!title.equals("")){
				titleView.setText(title);
			}
			descriptionView.setText(description);
			//其他说明
			if(remark != null&&!remark.equals("")){
				remarkView.setText(remark);
			}else{
				// An empty or missing remark falls back to a fixed failure text, whereas an empty
				// title keeps the layout's text.
				remarkView.setText("存款失败");
			}
		}
	}
	
	
	/**
	 * Field initializers run at construction, before onCreate, so this listener already exists
	 * when onCreate registers it.
	 */
	private View.OnClickListener clickListener = new GatheringFailBackListener(this);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			intent21 = new Intent();
			intent21.setClass(instance,UserAccountActivity.class);
			startActivity(intent21);
			finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}
		// Returns false for every key, so the event is not reported as consumed even after the
		// back key has finished the screen.
		return false;
	}
	

}
