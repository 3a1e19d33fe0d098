/*
 * Entry screen for real-name certification. Two spinners are filled from string-array resources
 * and each gets a selection listener. next() passes RegId, IsSenior, isApplycard and Area in a
 * bundle to whatever class nextActivity holds. Neither nextActivity nor area is assigned in this
 * class, so next() sends whatever other package code last stored there.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

/**
 * 实名认证入口Activity
 */
public class CertificationMainActivity extends BaseActivity {

	private boolean isSenior = false;
	private boolean isApplycard = false;

	private String[] typeNames;
	private Spinner typeSpinner;
	private ArrayAdapter typeAdapter;

	TextView noteView;
	String[] noteTexts;

	String[] areaNames;
	Spinner areaSpinner;
	ArrayAdapter areaAdapter;

	String area;

	Class nextActivity;
	/**
	 * Lists the three certification screens next() may target; this class itself never indexes it.
	 */
	Class[] authActivities = { RegisterPersonAuthActivity.class, RegisterGlobalAuthActivity.class,
			RegisterEpaylinkAuthActivity.class };

	/**
	 * 跳转都下一步
	 * 
	 * @param view
	 *            the view
	 */
	public void next(View view) {
		Intent intent = new Intent();

		Bundle bundle = new Bundle();
		// RegId comes from the logged-in account, while both flags keep whatever onCreate read
		// from the launching extras.
		bundle.putString("RegId", account.getRegId());
		bundle.putBoolean("IsSenior", isSenior);
		bundle.putBoolean("isApplycard", isApplycard);
		bundle.putString("Area", area);

		intent.putExtras(bundle);
		intent.setClass(this, nextActivity);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certification_main);

		typeSpinner = (Spinner) findViewById(R.id.cetification_type);
		typeNames = getResources().getStringArray(R.array.certificationType);
		typeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, typeNames);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setOnItemSelectedListener(new CertificateOrgSelectListener(this));

		noteView = (TextView) findViewById(R.id.tv_note);

		noteTexts = getResources().getStringArray(R.array.certificationNote);

		areaSpinner = (Spinner) findViewById(R.id.cetification_area);
		areaNames = getResources().getStringArray(R.array.certificationArea);
		areaAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, areaNames);
		areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		areaSpinner.setAdapter(areaAdapter);
		areaSpinner.setOnItemSelectedListener(new CertificateTypeSelectListener(this));

		// Without extras both flags stay false; with extras, a missing key also yields false from
		// getBoolean.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isSenior = extras.getBoolean("IsSenior");
			isApplycard = extras.getBoolean("isApplycard");
		}
	}

}
