/*
 * Shows a failed transfer: the failure reason, the title and an optional content text, all taken
 * from the launching intent's extras. Both the link button and the back key open
 * UserAccountActivity with an "Index" extra of 0 and then close this screen.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

public class TransferFailActivity extends BaseActivity implements View.OnClickListener {

    public TransferFailActivity selfActivity;
    
    private Button linkButton;
    private TextView enterText;
    private TextView titleText;
    private TextView contentText;
    private String  failReason;
    private String  title;
    private Intent intent30;
    private Bundle extras;

    @Override
    public void onClick(View view) {
		Intent intent = new Intent();
		// onCreate registers this listener only on linkButton, so tv_link is the only id that
		// reaches this switch.
		switch (view.getId()) {

		case R.id.tv_link:

			intent.setClass(selfActivity, UserAccountActivity.class);

			Bundle bundle = new Bundle();

			bundle.putInt("Index", 0);

			intent.putExtras(bundle);
			
			com.brividex.wangfu.util.DialogUtil.dismiss();
			break;
			
		}
			startActivity(intent);

			
			// Uses a left-push animation, while the back key below uses a right-push one.
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	    	
			finish();
		
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);

    	setContentView(R.layout.funds_transfer_fail);        
        
        selfActivity = this;

        linkButton = (Button) findViewById(R.id.tv_link);
        enterText = (TextView) findViewById(R.id.tv_enter);
        titleText = (TextView) findViewById(R.id.tv_title);
        contentText = (TextView) findViewById(R.id.tv_content);
        // The activity itself is the click listener for the link button.
        linkButton.setOnClickListener(this);
        
	    intent30 = getIntent();
    	
    	extras = intent30.getExtras();
    	
    	if(null!= extras){
    		
    		failReason = extras.getString("FailReason");    	
    		title = extras.getString("Title");
    		String content = extras.getString("Content");
    		// The reason and title are set even when their extras are missing, which gives empty
    		// text views.
    		enterText.setText(failReason);
    		titleText.setText(title);
    		
    		// The content text replaces the layout's text only when it is present and non-empty.
    		if(null!= content&&!content.equals("")){
    			
    			contentText.setText(content);
    			
    		}
    	}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back press navigates; repeats and other keys just return false.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){

        	intent30 = new Intent();

        	intent30.setClass(selfActivity, UserAccountActivity.class);

            Bundle bundle = new Bundle();

            bundle.putInt("Index", 0);

            intent30.putExtras(bundle);
            
            startActivity(intent30);
        	
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            
            finish();
            
            // Returns false even after handling the back press, as does the other branch.
            return false;

        } else {

            return false;

        }
    }

}
