package com.brividex.wangfu.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brividex.wangfu.R;

/**
 * Local sign-up form (no caller opens it, no remote call): phone, name, login and pay password;
 * a valid form shows the code panel, and a 6-digit code returns to the login screen.
 */
public class RegisterActivity extends BaseActivity {
	String phone, name, loginPassword, payPassword;
	EditText phoneEdit, nameEdit, loginPasswordEdit, payPasswordEdit, codeEdit;
	View passwordPanel;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		context = this;
		phoneEdit = (EditText) findViewById(R.id.et_phoneNum);
		nameEdit = (EditText) findViewById(R.id.et_name);
		loginPasswordEdit = (EditText) findViewById(R.id.et_password);
		payPasswordEdit = (EditText) findViewById(R.id.et_payPassword);
		codeEdit = (EditText) findViewById(R.id.et_checkNum);
		passwordPanel = findViewById(R.id.lly_code);
		((CheckBox) findViewById(R.id.cb_show)).setOnCheckedChangeListener(new ShowPasswordListener(this));
		findViewById(R.id.btn_register).setOnClickListener(new RegisterSubmitListener(this));
		findViewById(R.id.btn_submit).setOnClickListener(new RegisterVerifyCodeListener(this));
	}
}
