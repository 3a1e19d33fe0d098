/*
 * Shows a failure screen whose description, title and remark come from the launching intent's
 * extras. Both the link button and the back key open UserAccountActivity with Index 0 and close
 * this screen.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

public class MyBarFailActivity extends BaseActivity{
	private Button linkButton;
	private TextView descriptionView,titleView,remarkView;
	private Bundle extras;
	private View.OnClickListener linkClickListener = new View.OnClickListener() {	
		@Override
		public void onClick(View v) {
			Intent intent=new Intent();
			intent.setClass(MyBarFailActivity.this, UserAccountActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("Index",0);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
	};
	private String  description,title,remark;
	Intent intent4;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybar_fail);
		linkButton = (Button) findViewById(R.id.tv_link);
		descriptionView = (TextView) findViewById(R.id.tv_description);
		titleView = (TextView) findViewById(R.id.tv_title);
		remarkView = (TextView) findViewById(R.id.tv_remark);
		linkButton.setOnClickListener(linkClickListener);
		intent4 = getIntent();
		extras = intent4.getExtras();
		// Keys missing from the extras come back null. MyBarAddActivity passes only Description,
		// so title and remark stay null in that case.
		if(extras!=null){
			description = extras.getString("Description");
			title = extras.getString("Title");
			remark = extras.getString("Remark");
			descriptionView.setText(description);
			titleView.setText(title);
			remarkView.setText(remark);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	        // Back goes to the same account screen as the link button, not to the previous
	        // activity. Returning false does not undo the finish call.
	        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) { 
	        	intent4=new Intent();
	        	intent4.setClass(this, UserAccountActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("Index",0);
				intent4.putExtras(bundle);
	           startActivity(intent4);
	           finish();
	        } 
	        return false; 
	}


}
