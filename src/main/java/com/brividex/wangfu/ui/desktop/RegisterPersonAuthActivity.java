/*
 * Drives a real-name verification form whose certificate section depends on the Area extra:
 * onCreate maps the area to country, region and certificate-type codes, inserts the matching
 * certificate layout into the main list and wires only the views that layout has. Image views
 * share one click listener, and onActivityResult turns a returned picture into the photo field and
 * posts message 1 or 2 to resultHandler. The static helpers submitInfo and uploadFile read the
 * activity's fields, build MAC-signed XML from AppConfig's terminal number and key, and store the
 * service reply in requestResult. Many fields are shared between these helpers and the listener
 * classes that receive this activity.
 */
package com.brividex.wangfu.ui.desktop;

import com.brividex.wangfu.util.CryptoUtil;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.vcncard.ApplyCardActivity;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class RegisterPersonAuthActivity extends BaseActivity {

	/**
	 * Values gathered for submission; submitInfo reads them and replaces null with an empty string
	 * for several of them before signing.
	 */
	String regId, userName,  address, telNo, certId, sexCode,  cardNumber, profession, 
			legalPersonName, countryCode, regionCode, certTypeCode,
			certBData, certZData,certHBData,certEndDate,certEndDatePrefix,certEndDateSuffix,taiwanFlag,taiwanComNum,
			remarkText,expiryText,nameText,extraText,unusedTextM,unusedTextL,
			regionLetter,accountProperty,area,customParamValue,realNameFileType,taiwanCardPhotoPath;
	
	Spinner sexSpinner;
	private TextView nationalityText;
	private String[] sexTypes;
	EditText userNameInput,englishNameInput,addressInput,contactInput,certIdInput,
			startDateInput,endDateInput,returnNumberInput,professionInput,taiwanComNumInput;
	
	DatePickerDialog startDatePicker, endDatePicker;
	String photoPath;

	/**
	 * Last bitmap produced by onActivityResult; it is null after a failed decode, and clearPhoto
	 * resets it.
	 */
	Bitmap photo ;

	StringBuilder messageBuilder;
	private Button registerButton;
	public RegisterPersonAuthActivity activityContext;
	boolean isApplyCard;

	Handler resultHandler;

	/**
	 * Chosen in onCreate from the area; the view lookup switch depends on it, so views belonging
	 * to the other layouts stay null.
	 */
	int layoutResId;
	private RelativeLayout sexLayout;
	boolean isSenior;
	int state = 0;
	boolean uploadInProgress;
	/**
	 * Holds the reply string of the latest submitInfo or uploadFile call; starts empty.
	 */
	String requestResult="";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		
		activityContext=RegisterPersonAuthActivity.this;
		
		// The extras are read only when a bundle exists, but area is used right below, so a
		// missing bundle or Area extra leads to a NullPointerException.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			regId = extras.getString("RegId");
			isSenior = extras.getBoolean("IsSenior");
			area = extras.getString("Area");
			isApplyCard = extras.getBoolean("isApplycard");
		}
		

			
		// Matches area against string resources; any value equal to none of the four names falls
		// to the last branch, so an unlisted area yields OTH, 999, certificate type 02 and the
		// other layout. Hong Kong and Macau share a layout and differ in codes and regionLetter.
		if(area.equals(getResources().getString(R.string.mainland))){
			countryCode="CHN";
			regionCode="001";
			certTypeCode="00";
			layoutResId = R.layout.certification_mainland;
		}	
		else if(area.equals(getResources().getString(R.string.HK))){
			countryCode="HKG";
			regionCode="002";
			certTypeCode="00";	
			layoutResId = R.layout.certification_ganao;
			regionLetter="H";
		}	
		 
		else if(area.equals(getResources().getString(R.string.MO))){
			countryCode="MAC";
			regionCode="003"; 
			certTypeCode="00";	
			layoutResId = R.layout.certification_ganao;
			regionLetter="M";
		}	
		else if(area.equals(getResources().getString(R.string.taiwan))){
			countryCode="TWN";
			regionCode="004";
			certTypeCode="00";	
			layoutResId = R.layout.certification_taiwan;
		}
		else{
			countryCode="OTH";
			regionCode="999";
			certTypeCode="02";	
			layoutResId = R.layout.certification_other;
		}	
		

		
		LayoutInflater inflater = LayoutInflater.from(this);

		LinearLayout certLayout = (LinearLayout) inflater.inflate(
				layoutResId, null);
		LinearLayout lLayout = (LinearLayout) inflater.inflate(
				R.layout.activity_person_auth, null);

		LinearLayout view = (LinearLayout) lLayout.findViewById(R.id.mainlist);

		// The certificate layout becomes child 4 of mainlist, so that list must already hold at
		// least four children; ViewGroup.addView throws for an index past the child count.
		view.addView(certLayout,4 );

		setContentView(lLayout);
		
		userNameInput = (EditText) findViewById(R.id.et_userName);
		englishNameInput=(EditText)findViewById(R.id.et_enUserName);
		// The English name is prefilled from the account held by the base activity.
		englishNameInput.setText(account.getEnglishName());
		addressInput = (EditText)findViewById(R.id.et_address);
		contactInput = (EditText)findViewById(R.id.et_contact);
		certIdInput = (EditText)findViewById(R.id.et_certId);
		sexSpinner = (Spinner)findViewById(R.id.sp_sex);
		sexLayout = (RelativeLayout)findViewById(R.id.rl_sex);
		sexLayout.setOnClickListener(new ForwardClickListener(this));
		professionInput = (EditText)findViewById(R.id.et_profession);
		nationalityText = (TextView)findViewById(R.id.tv_guoji);
		nationalityText.setText(area);
		registerButton = (Button) findViewById(R.id.btnRegister);
		registerButton.setOnClickListener(registerClickListener);
		
		Calendar calendar = Calendar.getInstance();
		
		int year = calendar.get(Calendar.YEAR);
		int mouth = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// Fallback values guard the pickers' initial date; with a normal Calendar these checks do
		// not fire, and both pickers open on today.
		if (year < 1900) {
			year = 2015;
		}
		if (mouth < 0) {
			mouth = 0;
		}
		if (day <= 0) {
			day = 1;
		}
		
		// The listener fields are initialised with the instance, before onCreate runs, so they are
		// already set when the pickers are built here.
		startDatePicker = new DatePickerDialog(activityContext,
				startDateListener, year, mouth, day);
		endDatePicker = new DatePickerDialog(activityContext,
				endDateListener, year, mouth, day);
		
		
		resultHandler = new AuthResultHandler(this, (byte) 0);

		sexTypes=getResources().getStringArray(R.array.sexType);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				activityContext, android.R.layout.simple_spinner_item,
				sexTypes);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sexSpinner.setAdapter(adapter);
		
		
		// Only views present in the inflated layout are looked up: startDateInput and endDateInput
		// exist only for the mainland layout, returnNumberInput only for the Hong Kong and Macau
		// layout, and taiwanComNumInput only for the Taiwan layout; they are null otherwise.
		switch (layoutResId) {
		case R.layout.certification_mainland:
			certZImage = (ImageView)findViewById(R.id.iv_certZ);
			certBImage = (ImageView)findViewById(R.id.iv_certB);
			certHBImage = (ImageView)findViewById(R.id.iv_certHB);
			certZImage.setOnClickListener(imageClickListener);
			certBImage.setOnClickListener(imageClickListener);
			certHBImage.setOnClickListener(imageClickListener);
			startDateInput = (EditText)findViewById(R.id.et_startDate);
			endDateInput = (EditText)findViewById(R.id.et_endDate);
			break;
		case R.layout.certification_ganao:
			certZImage = (ImageView)findViewById(R.id.iv_certZ);
			certBImage = (ImageView)findViewById(R.id.iv_certB);
			certHBImage = (ImageView)findViewById(R.id.iv_certHB);
			returnCardImage = (ImageView)findViewById(R.id.iv_returncard);
			certZImage.setOnClickListener(imageClickListener);
			certBImage.setOnClickListener(imageClickListener);
			certHBImage.setOnClickListener(imageClickListener);
			returnCardImage.setOnClickListener(imageClickListener);
			returnNumberInput = (EditText)findViewById(R.id.et_returnnumber);
			break;
		case R.layout.certification_taiwan:
			certZImage = (ImageView)findViewById(R.id.iv_certZ);
			certBImage = (ImageView)findViewById(R.id.iv_certB);
			certHBImage = (ImageView)findViewById(R.id.iv_certHB);
			taiwanComNumImage = (ImageView)findViewById(R.id.iv_taiwancomnum);			
			certZImage.setOnClickListener(imageClickListener);
			certBImage.setOnClickListener(imageClickListener);
			certHBImage.setOnClickListener(imageClickListener);
			taiwanComNumImage.setOnClickListener(imageClickListener);
			taiwanComNumInput = (EditText)findViewById(R.id.et_taiwancomnum);
			break;
		// The default branch serves certification_other: its id label text is replaced and two
		// image views get the shared listener.
		default:
			((TextView)findViewById(R.id.Idnum)).setText("护照号码");
			passportImage = (ImageView)findViewById(R.id.iv_passport);
			entryCertImage = (ImageView)findViewById(R.id.iv_Entrycertificate);
			passportImage.setOnClickListener(imageClickListener);
			entryCertImage.setOnClickListener(imageClickListener);			
			break;
		}
		// Keeps the keyboard hidden when the screen opens and resizes the window when it appears.
		activityContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	@Override
	protected void onDestroy() {		
		
		dismissLoadingDialog();
		super.onDestroy();
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press finishes the screen with the slide-right
        // animation; false is returned for every key, so the event is reported as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
    		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
		return false;
    }
    
    /**
     * Opens CertificationPromptActivity with the clicked view's id under viewid, using the
     * push-left animation.
     */
    public void show(View view){
    	Intent intent = new Intent();
    	intent.setClass(this, CertificationPromptActivity.class);
    	Bundle bundle = new Bundle();
    	int id = view.getId();
    	bundle.putInt("viewid", id);
    	intent.putExtras(bundle);
    	startActivity(intent);
    	overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    	
    }
	
    /**
     * The null check covers a call made before onCreate has built the picker.
     */
    public void startDate_onClick(View view) {
        if (startDatePicker != null) {
        	startDatePicker.show();
        } 
    }
    
    DatePickerDialog.OnDateSetListener startDateListener = new PersonStartDateListener(
			this);

    public void endDate_onClick(View view) {
        
        if (endDatePicker != null) {
        	endDatePicker.show();
        }
    }
    DatePickerDialog.OnDateSetListener endDateListener = new PersonEndDateListener(
			this);
    
    ImageView certZImage,certBImage,certHBImage,returnCardImage,otherCertImage,taiwanComNumImage,entryCertImage,passportImage;
    private final int certMainlandLayout = R.layout.certification_mainland;
    private final int certGanaoLayout = R.layout.certification_ganao;
    private final int certTaiwanLayout = R.layout.certification_taiwan;
    private final int certOtherLayout = R.layout.certification_other;
    
    /**
     * Passes userName, telNo and address as extras; any of them still unset arrives as null.
     */
    protected final void openApplyCardActivity() {
		Intent intent=new Intent(activityContext,ApplyCardActivity.class);
		intent.putExtra("name", userName);
		intent.putExtra("phone", telNo);
		intent.putExtra("address", address);
		startActivity(intent);
	}
    
    View.OnClickListener registerClickListener=new SubmitAuthClickListener(this);

	private View.OnClickListener imageClickListener = new PhotoPickerClickListener(
			this);
	   /**
	    * Only RESULT_OK results are handled. Request code 3 decodes the image from the returned
	    * intent and saves it through compressAndSaveBitmap to photoPath; request code 2 decodes
	    * the file at photoPath. On success a loading dialog shows and resultHandler gets what 1
	    * for code 3 or what 2 for code 2; a null bitmap shows a failure toast instead, and other
	    * request codes are ignored.
	    */
	   @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);

			Bitmap tempBitmap;
			Integer.valueOf(RESULT_OK);
			DialogUtil.log();
			if (RESULT_OK == resultCode) {

				if (3 == requestCode) {
					tempBitmap = BitmapUtils.decodeSampledBitmapFromIntent(activityContext, data);
					photo=BitmapUtils.compressAndSaveBitmap(tempBitmap, photoPath);
					if(photo!=null){
						showCancelableLoadingDialog(false);
						Message msg=new Message();
						msg.what=1;
						resultHandler.sendMessage(msg);
						
					}else
					{
						showShortToast("获取图片失败");
					}
				} else if (requestCode == 2) {
					photo=decodeScaledBitmap(photoPath);
					if(photo!=null){
						showCancelableLoadingDialog(false);
						Message msg=new Message();
						msg.what=2;
						resultHandler.sendMessage(msg);
						
					}else
					{
						showShortToast("获取图片失败");
					}
				}
			}
			
		}

	static void markSenior(RegisterPersonAuthActivity activity) {
		activity.isSenior = true;
	}

	/**
	 * Builds and sends the real-name registration request; it writes sexCode, regId,
	 * accountProperty, certEndDate and the normalised fields back into the activity before reading
	 * them, and blocks until the request returns its string.
	 */
	static void submitInfo(RegisterPersonAuthActivity activity) {
		String termNo = AppConfig.termNo;
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String macKey = AppConfig.macKey;
		String packId = String.valueOf(System.currentTimeMillis());
		// sexSpinner must have a selection; an item equal to the literal maps to 1 and every other
		// item to 2.
		if (activity.sexSpinner.getSelectedItem().toString().equals("男")) {
			activity.sexCode = "1";
		} else {
			activity.sexCode = "2";
		}
		// A null or empty RegId extra falls back to account.getUserNo().
		if (activity.regId == null || "".equals(activity.regId)) {
			activity.regId = activity.account.getUserNo();
		}
		activity.accountProperty = "01";
		// Nulls become empty strings so the concatenated MAC input and the map hold the same empty
		// value for these fields rather than the text null.
		activity.certHBData = activity.certHBData == null ? "" : activity.certHBData;
		activity.certZData = activity.certZData == null ? "" : activity.certZData;
		activity.certBData = activity.certBData == null ? "" : activity.certBData;
		activity.profession = activity.profession == null ? "" : activity.profession;
		activity.address = activity.address == null ? "" : activity.address;
		activity.certId = activity.certId == null ? "" : activity.certId;
		activity.certEndDatePrefix = activity.certEndDatePrefix == null ? "" : activity.certEndDatePrefix;
		activity.certEndDateSuffix = activity.certEndDateSuffix == null ? "" : activity.certEndDateSuffix;
		activity.sexCode = activity.sexCode == null ? "" : activity.sexCode;
		// Plain concatenation, e.g. 2030 and 1231 give 20301231; two empty parts give an empty end
		// date.
		activity.certEndDate = activity.certEndDatePrefix + activity.certEndDateSuffix;
		// The base custom parameter joins a fixed prefix, certTypeCode, a fixed middle part and
		// regionCode; for the mainland that is the prefix, 00, the middle part and 001.
		String customParam = "1302" + activity.certTypeCode + "090142403" + activity.regionCode;
		String taiwanComNumLog = "(submitInfo):taiwancomnum=" + activity.taiwanComNum;
		DialogUtil.dismiss();
		if (!TextUtils.isEmpty(activity.taiwanComNum)) {
			// 长度不足两位时补 0
			if (activity.taiwanComNum.length() < 10) {
				// Length 8 gives 2708 followed by the number; length 12 takes the other branch and
				// gives 2712 followed by it.
				customParam = customParam + "270" + activity.taiwanComNum.length() + activity.taiwanComNum;
			} else {
				customParam = customParam + "27" + activity.taiwanComNum.length() + activity.taiwanComNum;
			}
		}
		String customParamLog = "(submitInfo):ustomParam=" + customParam;
		DialogUtil.dismiss();
		// customParamValue is appended as 27, its length exactly as written and the value, so
		// length 5 gives 275 and length 15 gives 2715.
		if (!TextUtils.isEmpty(activity.customParamValue)) {
			customParam = customParam + "27" + activity.customParamValue.length() + activity.customParamValue;
		}
		// The MAC input lists the same values in the same order as the map below, including the
		// literal 4, the picture path and empty strings for LicenseEndDate and BusiScope, and ends
		// with macKey, which is signed but not sent; the two lists must change together.
		String mac = CryptoUtil.digest(packId + activity.regId + activity.accountProperty
				+ "4" + activity.userName + activity.legalPersonName + activity.certId + activity.certEndDate
				+ "/member/realNameVerify/" + "" + activity.telNo + activity.sexCode
				+ activity.profession + activity.address + activity.countryCode + "" + customParam + termNo + reqTime
				+ macKey, "UTF-8");
		// LinkedHashMap keeps the element order the same as the MAC input above.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("PackId", packId);
		map.put("RegId", activity.regId);
		map.put("AccProp", activity.accountProperty);
		map.put("RealNameLevel", "4");
		map.put("UserName", activity.userName);
		map.put("LegalPersonName", activity.legalPersonName);
		map.put("CertId", activity.certId);
		map.put("CertEndDate", activity.certEndDate);
		map.put("PicPath", "/member/realNameVerify/");
		map.put("LicenseEndDate", "");
		map.put("TelNo", activity.telNo);
		map.put("Sex", activity.sexCode);
		map.put("ProFession", activity.profession);
		map.put("Address", activity.address);
		map.put("Country", activity.countryCode);
		map.put("BusiScope", "");
		map.put("CustomParam", customParam);
		map.put("TermNo", termNo);
		map.put("ReqTime", reqTime);
		map.put("Mac", mac);
		HashMap params = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("RealNameRegNew", map));
		// The request runs on the calling thread and its result string replaces requestResult.
		activity.requestResult = new HttpSoapRequester()
				.request("realNameRegNew", params, ServiceType.APP, NetworkType.WAN);
	}

	static void clearPhoto(RegisterPersonAuthActivity activity) {
		activity.photo = null;
	}

	/**
	 * Left-pads a string of at most one character with 0: 7 becomes 07, an empty string becomes 0
	 * and 12 stays 12; null text throws.
	 */
	static String padZero(String text) {
		return text.length() <= 1 ? "0" + text : text;
	}

	/**
	 * Uploads one file; unlike submitInfo it always takes RegId from account rather than
	 * activity.regId, reads realNameFileType from the activity and calls the digest overload
	 * without an explicit charset. The MAC joins packId, regId, fileType, fileData,
	 * realNameFileType, termNo, reqTime and macKey, in the same order as the map.
	 */
	static void uploadFile(RegisterPersonAuthActivity activity, String fileData, String fileType) {
		String termNo = AppConfig.termNo;
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String macKey = AppConfig.macKey;
		String regId = activity.account.getUserNo();
		String packId = String.valueOf(System.currentTimeMillis());
		String mac = CryptoUtil.digest(packId + regId + fileType + fileData
				+ activity.realNameFileType + termNo + reqTime + macKey);
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("PackId", packId);
		map.put("RegId", regId);
		map.put("FileType", fileType);
		map.put("FileData", fileData);
		map.put("RealNameFileType", activity.realNameFileType);
		map.put("TermNo", termNo);
		map.put("ReqTime", reqTime);
		map.put("Mac", mac);
		HashMap params = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("RealNameFileUpload", map));
		activity.requestResult = new HttpSoapRequester()
				.request("RealNameFileUpload", params, ServiceType.APP, NetworkType.WAN);
	}
}
