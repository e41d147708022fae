/*
 * Provides the shared helpers behind the pre-arrival enquiry screens: QR and manual-input
 * validation, signature checking, environment-specific URL building, language selection, dialogs,
 * JSON and Bundle builders, and stored counters. Many static members read or write global state in
 * AppConfig, such as the selected environment, the language preference, the certificate and
 * nationality maps, and the counters. loadPublicCerts fills AppConfig.prfnCerts and
 * AppConfig.prfvCerts. validateQrCode then reads them to cap a code's length and to verify its
 * signature through verifyQrSignature. The static lookups choose a language map through
 * readLanguageSetting, where 0, 1 and 2 pick the En, Tc and Sc maps and any other value falls back
 * to Tc.
 */
package app.par;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valneren.immdlibpar.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static and instance methods are mixed here. Only instance methods can reach the Context, and of
 * those only readIntSetting, saveIntSetting, detectLanguage and isOnline read it directly.
 */
public class ParUtils{
	//====================================
	//VERSION HOSTS
	//====================================

	public static String eservicesHost = "portal.example";
	public static String eservicesTestHost = "portal-test.example";
	public static String webappTestHost = "gateway-test.example";
	public static String secureHost = "static.example";


	//====================================
	//ENUM
	//====================================
	public static enum Environment{
		/**
		 * parseEnvironment maps text onto these values but never produces PROTOTYPE. The URL
		 * builders have no branch for PROTOTYPE, so it keeps each builder's initial URL.
		 */
		PROTOTYPE, DEV, SIT, UAT, PRO
	}
	
	//Request types
	public static enum RequestType{
		GET_CAPTCHA,
		VALIDATE_CAPTCHA, 
		PAR_BY_QR,
		FV_BY_QR,
		PAR_BY_INPUT,
		FV_BY_INPUT,
		PAR_BY_MANUALINPUT,
		FV_BY_MANUALINPUT,
		PAR_BY_SCAN,
		FV_BY_SCAN
	}
	
	public static enum PageId{
		PARListStartPage, PARDisclaimer, ZBarScannerFragment, PARManualInput, PARCaptcha, PARConformation, PARResult,
		ZBarScannerStartPageFragment, FVResult
	}

	public static enum InputPage{
		PARConformation, PARCaptcha, PARManualInput, ZBarScannerFragment
	}

	//result codes of QR and input validation
	public static enum ResultCode {MA_OK,
		/**
		 * validateQrCode returns MA_OK, MA1001 to MA1007, or MA9999. validatePassportNo,
		 * validateManualInput, validateDobParts and validateSelection together return MA2001 to
		 * MA2012. resultCodeName turns any constant into its name for display.
		 */
		MA1001,
		MA1002,
		MA1003,
		MA1004,
		MA1005,
		MA1006,
		MA1007,

		MA2001,
		MA2002,
		MA2003,
		MA2004,
		MA2005,
		MA2006,
		MA2007,
		MA2008,
		MA2009,
		MA2010,
		MA2011,
		MA2012,

		MA9001,
		MA9002,

		MA9101,
		MA9102,
		MA9103,
		MA9104,
		MA9105,
		MA9106,
		MA9107,
		MA9108,
		MA9109,

		MA9201,
		MA9202,
		MA9203,
		MA9204,
		MA9205,
		MA9206,
		MA9207,
		MA9208,
		MA9209,

		MA9301,
		MA9302,
		MA9303,
		MA9304,
		MA9305,
		MA9306,
		MA9307,
		MA9308,
		MA9309,

		MA9401,
		MA9402,
		MA9403,
		MA9404,
		MA9405,
		MA9406,
		MA9407,
		MA9408,
		MA9409,

		MA9501,
		MA9502,
		MA9503,
		MA9504,
		MA9505,

		MA9601,
		MA9602,
		MA9603,
		MA9604,
		MA9605,
		MA9606,
		MA9607,
		MA9608,
		MA9609,

		MA9701,

		MA9999
	}
	
	/**
	 * scanModeJson writes SCAN as AppConfig.scanValue and every other mode, MANUAL_INPUT included,
	 * as AppConfig.manualValue.
	 */
	public static enum ScanMode{
		SCAN, MANUAL_INPUT
	}

	/**
	 * getQrErrorMessage maps each constant to its own string resource; a null value gets the
	 * system-busy text.
	 */
	public static enum QrError{
		MA_INVALID_QR_CODE,
		MA_INCORRECT_NATIONALITY,
		MA_INCORRECT_PASSPORT_NUMBER_FORMAT,
		MA_INCORRECT_SLIP_NUMBER_FORMAT,
		MA_INCORRECT_DOB_FORMAT,
		MA_SYSTEM_BUSY
	}

	/**
	 * getServerErrorMessage maps each constant to its own string resource; a null value gets the
	 * internal-server-error text.
	 */
	public static enum ServerError{
		UNAUTHORIZED,
		SERVICE_UNAVAILABLE,
		BAD_REQUEST,
		APPLICATION_TIMEOUT,
		PAR_WEB_SERVICE_UNAVAILABLE,
		PAR_VALIDITY_CHECK_ERROR,
		REACH_THE_MAX_NO_OF_ENQUIRY,
		INTERNAL_SERVER_ERROR,
		SYSTEM_BUSY
	}

	//====================================
	//CONSTRUCTOR
	//====================================
	
	private Context context;

	/**
	 * The Context is kept for the instance methods that open preferences or system services;
	 * static methods never see it.
	 */
	public ParUtils(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * Turns a two-digit month code into a three-letter English name, for example 07 into Jul, and
	 * turns 00 into the -- placeholder. Any other text, such as 13 or 7 without its leading zero,
	 * is returned unchanged. A null input throws a NullPointerException.
	 */
	public static String monthAbbreviation(String tmpMonth){
		if (tmpMonth.equalsIgnoreCase("00")){
			tmpMonth = "--";
		}else if (tmpMonth.equalsIgnoreCase("01")){
			tmpMonth = "Jan";
		}else if (tmpMonth.equalsIgnoreCase("02")){
			tmpMonth = "Feb";
		}else if (tmpMonth.equalsIgnoreCase("03")){
			tmpMonth = "Mar";
		}else if (tmpMonth.equalsIgnoreCase("04")){
			tmpMonth = "Apr";
		}else if (tmpMonth.equalsIgnoreCase("05")){
			tmpMonth = "May";
		}else if (tmpMonth.equalsIgnoreCase("06")){
			tmpMonth = "Jun";
		}else if (tmpMonth.equalsIgnoreCase("07")){
			tmpMonth = "Jul";
		}else if (tmpMonth.equalsIgnoreCase("08")){
			tmpMonth = "Aug";
		}else if (tmpMonth.equalsIgnoreCase("09")){
			tmpMonth = "Sep";
		}else if (tmpMonth.equalsIgnoreCase("10")){
			tmpMonth = "Oct";
		}else if (tmpMonth.equalsIgnoreCase("11")){
			tmpMonth = "Nov";
		}else if (tmpMonth.equalsIgnoreCase("12")){
			tmpMonth = "Dec";
		}

		return tmpMonth;
	}

	//extract cert data from publicCert for PRFN
	public static HashMap<String, JSONObject> parsePrfnCerts(JSONObject input){
		// Builds a map from each keyVer to a small object holding its cert string and maxLength.
		// validateQrCode reads maxLength and verifyQrSignature reads cert. A repeated keyVer keeps
		// only the last entry in the list.
		HashMap<String, JSONObject> ret = new HashMap<String, JSONObject>();

		try{
			JSONArray ja = input.getJSONObject("publicCert").getJSONObject("PRFN").getJSONArray("publicCertList");
			if(ja!=null){
				for(int i=0;i<ja.length();i++){
					JSONObject o = ja.getJSONObject(i);
					String v = o.getString("keyVer");
					String c = o.getString("cert");
					int l = o.getInt("maxLength");

					JSONObject inner = new JSONObject();
					inner.put("cert", c);
					inner.put("maxLength", l);
					ret.put(v,inner);
				}
			}
		}catch(JSONException ex){
			// A missing key or a wrong type stops the loop here. The returned map then holds only
			// the entries parsed before the bad one, and may be empty.
			ex.printStackTrace();
		}catch (Exception ex){
			ex.printStackTrace();
		}

		return ret;
	}


	/**
	 * Reads the font size text from the AppConfig.prefsName file, using AppConfig.fontSizeDefault
	 * when nothing is stored.
	 */
	public static String getStoredFontSize(Context context) {
		SharedPreferences settings = context.getSharedPreferences(AppConfig.prefsName,
				Context.MODE_PRIVATE);
		String msg = settings.getString(AppConfig.fontSizeKey,
				AppConfig.fontSizeDefault);
		return msg;
	}

	//Get Language Text from map
	public static String localize(String key) {

		// readLanguageSetting defaults to 0 when PrefLangSetting was never written, so an unset
		// language gives the English map here. Elsewhere, readLangPref's default of 99 is used to
		// detect the same case. A key missing from the chosen map gives an empty string; no other
		// language is tried.
		if(ParUtils.readLanguageSetting(AppConfig.prefs) == 1) {
			if(AppConfig.prfvAbbrToNameTc.containsKey(key)) {
				return AppConfig.prfvAbbrToNameTc.get(key);
			}
		}else if(ParUtils.readLanguageSetting(AppConfig.prefs) == 2) {
			if(AppConfig.prfvAbbrToNameSc.containsKey(key)) {
				return AppConfig.prfvAbbrToNameSc.get(key);
			}
		}else if(ParUtils.readLanguageSetting(AppConfig.prefs) == 0) {
			if(AppConfig.prfvAbbrToNameEn.containsKey(key)) {
				return AppConfig.prfvAbbrToNameEn.get(key);
			}
		}else{
			// Any setting other than 0, 1 or 2 uses the Tc map.
			if(AppConfig.prfvAbbrToNameTc.containsKey(key)) {
				return AppConfig.prfvAbbrToNameTc.get(key);	
			}
		}
		return "";
	}	
	//create a JSONObject with 2 K-V pairs
	public static JSONObject newTwoPairJson(String k1, String v1, String k2, String v2){
		// Pairs are put in order, so if k1 equals k2 only v2 remains. A failing put is logged
		// under the tag TAG, and the object is still returned with whatever pairs were added
		// before the failure.
		JSONObject ret = new JSONObject();
		try{
			ret.put(k1, v1);
			ret.put(k2, v2);
		}catch (JSONException ex) {
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}catch (Exception ex){
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}

		return ret;
	}

	/**
	 * commit writes synchronously before returning, so a read right after it sees the new value.
	 */
	private void putIntPref(SharedPreferences prefName, String prefKey,
			int prefValue) {
		SharedPreferences.Editor editPrefs = prefName.edit();
		editPrefs.putInt(prefKey, prefValue);
		editPrefs.commit();
	}

	//store a counter value
	private void saveIntSetting(String ioPrefKey, int ioPrefValue){
		// Counters live in their own AppConfig.counterPrefsName file, separate from the settings
		// and language preferences; readIntSetting reads from the same file.
		SharedPreferences sharedPrefs = context.getSharedPreferences(AppConfig.counterPrefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPrefs.edit();
		edit.putInt(ioPrefKey, ioPrefValue);
		edit.commit();
	}

	//save setting
	public static void saveStringSetting(Activity context, String ioPrefKey, String ioPrefValue){
		// Writes to AppConfig.settingsPrefsName, the file getStringSetting reads from; the
		// Activity argument serves only as the Context.
		SharedPreferences sharedPrefs = context.getSharedPreferences(AppConfig.settingsPrefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPrefs.edit();
		edit.putString(ioPrefKey, ioPrefValue);
		edit.commit();
	}

	/**
	 * Shows the en, tc or sc drawable for settings 0, 1 and 2, and tc for anything else. With an
	 * unset preference readLanguageSetting gives 0, so the English icon appears. Any failure, such
	 * as a null button, is only printed.
	 */
	public static void setLanguageIcon(Activity myActivity, ImageButton ib, int en, int tc, int sc){
		try{
			if(ParUtils.readLanguageSetting(myActivity,AppConfig.prefs) == 0){
				ib.setImageResource(en);
			}else if(ParUtils.readLanguageSetting(myActivity,AppConfig.prefs) == 1){
				ib.setImageResource(tc);
			}else if(ParUtils.readLanguageSetting(myActivity,AppConfig.prefs) == 2){
				ib.setImageResource(sc);
			}else{
				ib.setImageResource(tc);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	//set the valid text depending on place of issue type


	public static void setIssuePlaceText(Activity myActivity, TextView issuePlaceView){
		try{
			// Only a displayType equal to F, in either case, picks the foreign text; null, empty
			// or any other value picks the Indian text. The null test must come first because
			// equalsIgnoreCase is called on displayType itself.
			if(AppConfig.displayType != null && AppConfig.displayType.length() > 0 && AppConfig.displayType.equalsIgnoreCase("F")){
				issuePlaceView.setText(myActivity.getResources().getString(
						R.string.par_lblConfirmNewIssuePlaceForeign));
			}else{
				issuePlaceView.setText(myActivity.getResources().getString(
						R.string.par_lblConfirmNewIssuePlaceIndian));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void setRemarksText(Activity myActivity, TextView remarksText){
		try{
			// Uses the same displayType rule as setIssuePlaceText, so both texts on a screen
			// switch together.
			if(AppConfig.displayType != null && AppConfig.displayType.length() > 0 && AppConfig.displayType.equalsIgnoreCase("F")){
				remarksText.setText(myActivity.getResources().getString(R.string.par_txtParconfirmRemarksForForeign));
			}else{
				remarksText.setText(myActivity.getResources().getString(R.string.par_txtParconfirmRemarksForIndian));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void showErrorDialog(Activity myActivity, String message) {
		// With setCancelable false, back and outside taps do nothing. The OK button, whose
		// listener is empty, is the only way out, because AlertDialog closes itself after a button
		// click.
		AlertDialog.Builder builder = new AlertDialog.Builder(myActivity, R.style.par_AlertDialogStyle);
		builder.setCancelable(false);
		builder.setMessage(message);
		builder.setPositiveButton(myActivity.getResources().getString(R.string.par_txtBtnOK), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
		// getButton only returns the button after show has built the dialog's views, so the
		// recolouring has to follow show; before it the call would give null.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
	}

	/**
	 * Unlike showErrorDialog, this stores the created dialog in AppConfig.currentDialog, replacing
	 * any dialog kept there before, so other code can reach or dismiss it.
	 */
	public static void showDialogWithAction(Activity myActivity, String message, final Runnable action) {
		AlertDialog.Builder builder = new AlertDialog.Builder(myActivity, R.style.par_AlertDialogStyle);
		builder.setCancelable(false);
		builder.setMessage(message);
		builder.setPositiveButton(myActivity.getResources().getString(R.string.par_txtBtnOK), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Any exception from the action, including a NullPointerException for a null
				// action, is dropped without a log, and the dialog still closes.
				try {
					action.run();
				}catch(Exception e){
				}
			}
		});
		AppConfig.currentDialog = builder.create();
		AppConfig.currentDialog.show();
		AppConfig.currentDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
	}

	/**
	 * Maps en to English, zh to the Taiwan Chinese locale and cn to Simplified Chinese; any other
	 * code also gets the Taiwan locale. A null lang throws a NullPointerException.
	 */
	private void setLocale(Activity myActivity, String lang) {
		Locale myLocale;
		Configuration config = myActivity.getBaseContext().getResources().getConfiguration();

		if(lang.equals("en")){
			myLocale = Locale.ENGLISH;
		}else if(lang.equals("zh")){
			myLocale = Locale.TAIWAN;
		}else if(lang.equals("cn")){
			myLocale = Locale.SIMPLIFIED_CHINESE;
		}else{
			myLocale = Locale.TAIWAN;
		}

		// The Configuration object is edited in place and then pushed back with
		// updateConfiguration. Resources loaded afterwards through this base context use the new
		// locale, while views already inflated keep their current text.
		config.setLocale(myLocale);

		myActivity.getBaseContext().getResources().updateConfiguration(config,
				myActivity.getBaseContext().getResources().getDisplayMetrics());
	}

	//sum the counters into the totals
	private void updateTotalCount(){
		// Sums the ten counters into totalCountA and copies that sum into B, C and D, so the four
		// totals are equal after this runs; with each counter at 1, all four totals become 10.
		AppConfig.totalCountA = AppConfig.count1 + AppConfig.count2 + AppConfig.count3 + AppConfig.count4 + AppConfig.count5 + AppConfig.count6 + AppConfig.count7 + AppConfig.count8 + AppConfig.count9 + AppConfig.count10;
		AppConfig.totalCountB = AppConfig.totalCountA;
		AppConfig.totalCountC = AppConfig.totalCountA;
		AppConfig.totalCountD = AppConfig.totalCountA;
	}

	//build URL to fetch key list
	public static String getKeyListUrl(Activity myActivity){

		// Starts from the dev template, so AppConfig.environment values with no branch below, such
		// as PROTOTYPE, get the dev URL. Each template carries the @DOMAIN@ token, which replace
		// swaps for a host field.
		String currentURL = myActivity.getResources().getString(R.string.par_qr_page_key_list_dev).replace("@DOMAIN@", ParUtils.eservicesTestHost);

		if(AppConfig.environment == ParUtils.Environment.DEV){
			currentURL = myActivity.getResources().getString(R.string.par_qr_page_key_list_dev).replace("@DOMAIN@", ParUtils.eservicesTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.SIT){
			currentURL = myActivity.getResources().getString(R.string.par_qr_page_key_list_sit).replace("@DOMAIN@", ParUtils.eservicesTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.UAT){
			// UAT uses webappTestHost, DEV and SIT use eservicesTestHost, and PRO uses secureHost.
			currentURL = myActivity.getResources().getString(R.string.par_qr_page_key_list_uat).replace("@DOMAIN@", ParUtils.webappTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.PRO){
			currentURL = myActivity.getResources().getString(R.string.par_qr_page_key_list_pro).replace("@DOMAIN@", ParUtils.secureHost);
		}
		return currentURL;

	}

	//check manual input dob parts's picklist selection
	public static ResultCode validateDobParts(String dob, String dobm){

		// Rejects only the case where dob is -- or --- while dobm is anything other than --,
		// giving MA2011. For example, dob -- with dobm 05 fails, while both set to -- passes.
		ResultCode ret = ResultCode.MA_OK;
		try{

			if((dob.equals("--") || dob.equals("---")) && !dobm.equals("--")){
				return (ResultCode.MA2011);
			}
		}catch(Exception e){
			e.printStackTrace();
			logError("PARInput",e.getMessage());
			// A null dob or dobm throws inside the test and ends here as MA2001.
			return ResultCode.MA2001;
		}

		return ret;
	}

	//extract language from SharedPreference
	public static String getStoredLanguage(Context context) {
		// Reads the stored language code from AppConfig.prefsName and falls back to
		// AppConfig.languageZh. This is a separate text key, not the integer PrefLangSetting read
		// by readLanguageSetting.
		SharedPreferences settings = context.getSharedPreferences(AppConfig.prefsName,
				Context.MODE_PRIVATE);
		String msg = settings.getString(AppConfig.languageKey,
				AppConfig.languageZh);
		return msg;
	}

	//check if a field has valid selection
	public static ParUtils.ResultCode validateSelection(String selection){
		ResultCode ret = ResultCode.MA_OK;
		try{
			// Null, empty, the literal - Select - and two escaped placeholder strings all count as
			// no selection and give MA2012; the comparison ignores case. Any other text, even
			// whitespace, passes.
			if (selection == null || selection.length() == 0 || selection.equalsIgnoreCase("- \u8acb\u9078\u64c7 -")|| selection.equalsIgnoreCase("- \u8bf7\u9009\u62e9 -") || selection.equalsIgnoreCase("- Select -")){
				return (ResultCode.MA2012);
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return ResultCode.MA2012;
		}

		return ret;
	}

	//validation of passport number
	public static ParUtils.ResultCode validatePassportNo(String ioPassportNo){
		ResultCode ret = ResultCode.MA_OK;
		try{

			//not null, length: 6-25, A-Z 0-9
			if(ioPassportNo == null || ioPassportNo.length() < 6 || ioPassportNo.length() > 25){
				return (ResultCode.MA2002);
			}else if(!ioPassportNo.matches("[A-Z0-9]*")){
				return (ResultCode.MA2001);
			}
		}catch(Exception e){
			e.printStackTrace();
			logError("PARInput",e.getMessage());
			return ResultCode.MA2001;
		}

		return ret;
	}

	//name of a ResultCode
	public static String resultCodeName(Activity myActivity, ResultCode in) {
		// Returns the enum constant's name; the Activity is not read, and a null code throws a
		// NullPointerException.
		return in.name();
	}

	//verify QR signature against the cert of its key version
	public static boolean verifyQrSignature(String qrCodeRaw, HashMap<String, JSONObject> prfnCerts){
		// Any failure along the way leaves this false, whether a malformed code, an unknown key
		// version or a bad certificate. Callers therefore see true only for a signature that
		// verified.
		boolean ret = false;

		try{
			//double check format
			StringTokenizer tokenizer2 = new StringTokenizer(qrCodeRaw,".");

			// StringTokenizer skips empty pieces, so consecutive dots count as one separator.
			// Fewer than five pieces throw NoSuchElementException into the outer catch, and pieces
			// after the fifth are ignored.
			String prefix = tokenizer2.nextToken();
			String applncd = tokenizer2.nextToken();
			String data = tokenizer2.nextToken(); //data
			String keyVer = tokenizer2.nextToken(); //keyVer
			String ds = tokenizer2.nextToken(); //ds
			logInfo("Utils", "prefix: " + prefix + "; applncd: " + applncd + "; data: " + data + "; signatureKeyVer: " + keyVer + "; ds: " + ds);
			// Base64 text can never be one character longer than a multiple of four, so a data
			// field of length 5, 9 and so on is rejected before any crypto work.
			if(data.length() % 4 == 1){
				throw(new Exception("Invalid PRFN QRcode - 2"));
			}
			//last base64 character must be valid for the remaining length
			int rem = ds.length() % 4;
			// The signature field may be unpadded. A length that is a multiple of four passes
			// untouched; a remainder of 2 or 3 must end in a character from the matching list; a
			// remainder of 1 is rejected outright. For example, a 70-character ds has remainder 2,
			// so its last character must be one of A, Q, g or w.
			if(rem != 0){
				if(rem == 2){
					String dsCheckList = "AQgw";
					if((dsCheckList.indexOf(ds.charAt(ds.length()-1))) == -1){
						throw(new Exception("Invalid PRFN QRcode - 3.1.2"));
					}
				}else if(rem == 3){
					String dsCheckList = "AEIMQUYcgkosw048";
					if((dsCheckList.indexOf(ds.charAt(ds.length()-1))) == -1){
						throw(new Exception("Invalid PRFN QRcode - 3.1.3"));
					}
				}else{
					throw(new Exception("Invalid PRFN QRcode - 3.1.1"));
				}
			}


			// An unknown keyVer makes get return null, and the getString that follows throws a
			// NullPointerException, which the outer catch turns into false.
			JSONObject o = prfnCerts.get(keyVer);
			String prfn_cert_str = o.getString("cert");
			if(prfn_cert_str == null){
				throw(new Exception("No such signature key"));
			}else{
				// The cert string is decoded from Base64 and parsed as an X.509 certificate, used
				// only to get its public key and signature algorithm.
				InputStream in = new ByteArrayInputStream(Base64.decode(prfn_cert_str, Base64.NO_PADDING));
				CertificateFactory certFactory = CertificateFactory.getInstance("X509");
				X509Certificate g_iv_cert = (X509Certificate)certFactory.generateCertificate(in);
				PublicKey PublicKey = g_iv_cert.getPublicKey();

				// The verifying algorithm is the one named by the OID that signed the certificate
				// itself. QR codes must therefore be signed with that same algorithm and the
				// matching key.
				Signature dsa = Signature.getInstance(g_iv_cert.getSigAlgOID());
				// The signed text is the first four fields rejoined with dots, plus a trailing
				// dot. For HKIMM.PRFN.abcd.1.xyz the bytes verified are those of
				// HKIMM.PRFN.abcd.1. and the signature field itself is left out.
				String fullData = prefix + "." + applncd + "." + data + "." + keyVer + ".";

				dsa.initVerify(PublicKey);

				// ISO-8859-1 maps each character to one byte, and validateQrCode's whitelist keeps
				// the text ASCII, so the bytes match the characters one for one.
				dsa.update((fullData).getBytes("ISO-8859-1"));

				try{
					// ds is decoded with the URL-safe Base64 alphabet, where - and _ replace + and
					// /. A malformed signature throws SignatureException, which is logged and
					// leaves the result false.
					ret = dsa.verify(Base64.decode(ds, Base64.URL_SAFE));
				}catch(SignatureException ex){
					ParUtils.logError("Utils","QRcode Signature cannot be verified");
				}
			}
		}catch(Exception e){


			// Every other failure, including tokenizing, certificate parsing or an unknown
			// algorithm, is logged with its message and yields false.
			ParUtils.logError("Utils","Exception Error: "+e.getMessage());
		}


		return ret;
	}

	//generate error prompt for QR parse error
	public static String getQrErrorMessage(Activity myActivity, QrError err, ResultCode in) {
		// The result code's name is appended after the localized text so the specific failing
		// check stays visible; err only chooses the text.
		String ErrorDetails = resultCodeName(myActivity, in);

		String ErrorMessage = myActivity.getResources().getString(R.string.par_MA_SYSTEM_BUSY);

		if(err == QrError.MA_INVALID_QR_CODE){
			ErrorMessage = myActivity.getResources().getString(R.string.par_MA_INVALID_QR_CODE);
		}else if(err == QrError.MA_INCORRECT_NATIONALITY){
			ErrorMessage = myActivity.getResources().getString(R.string.par_MA_INCORRECT_NATIONALITY);
		}else if(err == QrError.MA_INCORRECT_PASSPORT_NUMBER_FORMAT){
			ErrorMessage = myActivity.getResources().getString(R.string.par_MA_INCORRECT_PASSPORT_NUMBER_FORMAT);
		}else if(err == QrError.MA_INCORRECT_SLIP_NUMBER_FORMAT){
			ErrorMessage = myActivity.getResources().getString(R.string.par_MA_INCORRECT_SLIP_NUMBER_FORMAT);
		}else if(err == QrError.MA_INCORRECT_DOB_FORMAT){
			ErrorMessage = myActivity.getResources().getString(R.string.par_MA_INCORRECT_DOB_FORMAT);
		}else if(err == QrError.MA_SYSTEM_BUSY){
			ErrorMessage = myActivity.getResources().getString(R.string.par_MA_SYSTEM_BUSY);
		}


		// For err MA_INVALID_QR_CODE and code MA1002 this gives the invalid-QR text followed by a
		// space and (MA1002).
		return ErrorMessage + " (" + ErrorDetails + ")";
	}

	//manual input validation
	public static ParUtils.ResultCode validateManualInput(String serialNo, String dob, String dobm, String checkDigit){
		// Checks run in a fixed order and the first failure wins: serialNo must be exactly four
		// letters A to Z, dob exactly seven digits, dobm exactly two digits and checkDigit exactly
		// one character. Each field's length is checked before its characters, so a three-letter
		// serial gives MA2004 rather than MA2003.
		ResultCode ret = ResultCode.MA_OK;
		try{

			if(serialNo == null || serialNo.length() < 4 || serialNo.length() > 4){
				return (ResultCode.MA2004);
			}else if(!serialNo.matches("[A-Z]*")){
				return (ResultCode.MA2003);
			}else if(dob == null || dob.length() < 7 || dob.length() > 7){
				return (ResultCode.MA2006);
			}else if(!dob.matches("[0-9]*")){
				return (ResultCode.MA2005);
			}else if(dobm == null || dobm.length() < 2 || dobm.length() > 2){
				return (ResultCode.MA2008);
			}else if(!dobm.matches("[0-9]*")){
				return (ResultCode.MA2007);
			}else if(checkDigit == null || checkDigit.length() < 1 || checkDigit.length() > 1) {
				return (ResultCode.MA2009);
			}else{


				// The 13 characters of serialNo, dob and dobm are exactly what computeCheckDigit
				// reads, and the checks above guarantee its letter and digit positions. The
				// comparison is case sensitive, so a lower-case a never matches A.
				if(!checkDigit.equals(computeCheckDigit(serialNo + dob + dobm))){
					return (ResultCode.MA2010);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			logError("PARInput",e.getMessage());
			// Any exception thrown while checking is reported as MA2010, the same code as a
			// check-digit mismatch.
			return ResultCode.MA2010;
		}

		return ret;
	}

	//build nationality list url
	public static String getNatListUrl(Activity myActivity){
		// Falls back to the dev template for environments with no branch, such as PROTOTYPE.
		String currentURL = myActivity.getResources().getString(R.string.par_qr_page_nat_list_dev).replace("@DOMAIN@", ParUtils.eservicesTestHost);

		if(AppConfig.environment == ParUtils.Environment.DEV){
			currentURL = myActivity.getResources().getString(R.string.par_qr_page_nat_list_dev).replace("@DOMAIN@", ParUtils.eservicesTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.SIT){
			currentURL = myActivity.getResources().getString(R.string.par_qr_page_nat_list_sit).replace("@DOMAIN@", ParUtils.eservicesTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.UAT){
			// UAT resolves to the same pro template on secureHost as PRO.
			currentURL = myActivity.getResources().getString(R.string.par_qr_page_nat_list_pro).replace("@DOMAIN@", ParUtils.secureHost);
		}else if (AppConfig.environment == ParUtils.Environment.PRO){
			currentURL = myActivity.getResources().getString(R.string.par_qr_page_nat_list_pro).replace("@DOMAIN@", ParUtils.secureHost);
		}


		return currentURL;
	}

	//nationality name to country code
	public static String lookupNatAbbr(String naName){
		// Reverse lookup from a displayed nationality name to its code in the PRFN map of the
		// current language. A name not found, or found only under another language, gives IND.
		if(ParUtils.readLanguageSetting(AppConfig.prefs) == 1) {
			if(AppConfig.prfnNameToAbbrTc.containsKey(naName)) {
				return AppConfig.prfnNameToAbbrTc.get(naName);
			}
		}else if(ParUtils.readLanguageSetting(AppConfig.prefs) == 2) {
			if(AppConfig.prfnNameToAbbrSc.containsKey(naName)) {
				return AppConfig.prfnNameToAbbrSc.get(naName);
			}
		}else if(ParUtils.readLanguageSetting(AppConfig.prefs) == 0) {
			if(AppConfig.prfnNameToAbbrEn.containsKey(naName)) {
				return AppConfig.prfnNameToAbbrEn.get(naName);
			}
		}else{
			if(AppConfig.prfnNameToAbbrTc.containsKey(naName)) {
				return AppConfig.prfnNameToAbbrTc.get(naName);
			}
		}

		return "IND";
	}

	//country code to display text
	public static String lookupNatName(String naAbbr){
		// Looks up a code's display name in the PRFN map of the current language and gives an
		// empty string when it is absent.
		if(ParUtils.readLanguageSetting(AppConfig.prefs) == 1) {
			if(AppConfig.prfnAbbrToNameTc.containsKey(naAbbr)) {
				return AppConfig.prfnAbbrToNameTc.get(naAbbr);
			}
		}else if(ParUtils.readLanguageSetting(AppConfig.prefs) == 2) {
			if(AppConfig.prfnAbbrToNameSc.containsKey(naAbbr)) {
				return AppConfig.prfnAbbrToNameSc.get(naAbbr);
			}
		}else if(ParUtils.readLanguageSetting(AppConfig.prefs) == 0) {
			if(AppConfig.prfnAbbrToNameEn.containsKey(naAbbr)) {
				return AppConfig.prfnAbbrToNameEn.get(naAbbr);
			}
		}else{
			if(AppConfig.prfnAbbrToNameTc.containsKey(naAbbr)) {
				return AppConfig.prfnAbbrToNameTc.get(naAbbr);
			}
		}

		return "";
	}
	
	//debug logging is disabled
	public static void logDebug(String TAG, String msg) {
	}
	//get SharedPreference of language
	public static int readLanguageSetting(Activity myActivity, SharedPreferences langPref) {
		// The Activity is not read. This gives the same value as the single-argument overload, 0
		// when PrefLangSetting is unset.
		return readIntPref(langPref, "PrefLangSetting");
	}
	public static void logError(String TAG, String msg) {
		// Errors go to logcat at error level, while logDebug drops its message.
		Log.e(TAG, msg);
	}
	//get SharedPreference of language
	public static int readLanguageSetting(SharedPreferences sharedPrefs) {
		return readIntPref(sharedPrefs, "PrefLangSetting");
	}
	
	public static void logInfo(String TAG, String msg){
		// Info messages reach logcat; verifyQrSignature uses this to log every field of a scanned
		// code.
		Log.i(TAG, msg);
	}
	
	public static ParUtils.ResultCode validateQrCode(String s){

		// Returns MA_OK only after every check, including the signature, has passed. Each
		// rejection returns at once with the code of the first failing check.
		ParUtils.ResultCode ret = ResultCode.MA_OK;

		try{
			// [Regular expression matching exception]: match with whitelist
			if (!s.matches("[a-zA-Z0-9._-]*")) 
			{ return  (ResultCode.MA1001);}
			// Check for the expected prefix
			else if (! s.startsWith("HKIMM.")) 
			{ return  (ResultCode.MA1002);}
			else if (s.endsWith("."))
			{ return  (ResultCode.MA1003);} // Empty field
			else{
				// Reaching here means the text uses only letters, digits, dot, underscore and
				// hyphen, starts with HKIMM. and does not end with a dot.
				StringTokenizer tokenizer2 = new StringTokenizer(s,".");

				// Counted before any token is taken, since each nextToken lowers what countTokens
				// reports.
				int fieldNo = tokenizer2.countTokens();
				// All five tokens are read before fieldNo is tested. Text with fewer than five
				// fields therefore throws NoSuchElementException here and ends as MA9999; only
				// more than five fields reach MA1004.
				String tmpPref = tokenizer2.nextToken();
				String tmpApp = tokenizer2.nextToken();
				String tmpData = tokenizer2.nextToken(); //data
				String signatureKeyVer = tokenizer2.nextToken(); //keyVer
				String tmpSign = tokenizer2.nextToken(); //ds

				// number of field is incorrect
				if (fieldNo != 5){ return  (ResultCode.MA1004);}

				// Index 5 is the dot after HKIMM, so the slice keeps that dot. For
				// HKIMM.PRFN.data.1.sig the next dot from index 6 is at 10, and docType becomes
				// .PRFN.
				String docType = s.substring(5, s.indexOf(".",6));

				if(docType.equals(".PRFN")){
					// An unknown key version gives MA1007, the same code as a failed signature.
					if (AppConfig.prfnCerts.containsKey(signatureKeyVer)){
						JSONObject prfnCert = AppConfig.prfnCerts.get(signatureKeyVer);
						int max = prfnCert.getInt("maxLength");

						// The limit applies to the whole code, prefix and signature included. With
						// the built-in certificates, whose maxLength is 150, a 151-character code
						// gives MA1006 without any verification.
						if ( s.length() > max ) {
							return  (ResultCode.MA1006);
						}else{
							//verify signature of qr
							if(verifyQrSignature(s, AppConfig.prfnCerts)){
								return (ResultCode.MA_OK);
							}else{
								return (ResultCode.MA1007);
							}
						}
					}else{
						return  (ResultCode.MA1007);
					}

				}else if(docType.equals(".PRFV")){
					// Same checks as the PRFN branch, made against AppConfig.prfvCerts.
					if(AppConfig.prfvCerts.containsKey(signatureKeyVer)){
						JSONObject prfvCert = AppConfig.prfvCerts.get(signatureKeyVer);
						int max = prfvCert.getInt("maxLength");

						if ( s.length() > max )
						{ return  (ResultCode.MA1006);}
						else {
							if(verifyQrSignature(s, AppConfig.prfvCerts)){
								return (ResultCode.MA_OK);
							}else{
								return (ResultCode.MA1007);
							}
						}
					}else{
						return  (ResultCode.MA1007);
					}

				}else{
					// Any second field other than PRFN or PRFV, compared case sensitively, lands
					// here.
					return  (ResultCode.MA1005); // Not QR for PRFN or PRFV
				}

			}
		}catch(Exception e){
			ParUtils.logError("Utils","Exception Error: "+e.getMessage());
			// Covers any exception thrown above, such as a null input, a short field list or a
			// cert entry without maxLength.
			ret = ResultCode.MA9999;

		}

		return ret;
	}

	//get stored string setting
	public static String getStringSetting(Activity myActivity, String ioPrefKey){
		// Returns an empty string for a key never saved, so callers cannot tell an unset key from
		// a saved empty value.
		SharedPreferences sharedPrefs = myActivity.getSharedPreferences(AppConfig.settingsPrefsName, Context.MODE_PRIVATE);
		return sharedPrefs.getString(ioPrefKey, "");
	}
	/**
	 * Computes the check character for a 13-character key of four capital letters followed by nine
	 * digits. Each letter counts as its position from A plus 10, each digit as itself, and the
	 * value at index i is weighted 14 minus i; the check is 17 minus the weighted sum modulo 17.
	 * For AAAA000000000 the sum is 10 times 50, or 500; 500 mod 17 is 7, and 17 minus 7 gives 10,
	 * written as A.
	 */
	public static String computeCheckDigit(String input){
		String resultCheckDigit = null;
		char inputChar;
		int cd;
		int sum = 0;
		// Only the first 13 characters are read. A shorter input throws
		// StringIndexOutOfBoundsException, and a non-digit after index 3 throws
		// NumberFormatException; both are left to the caller.
		for (int i = 0; i < 13; i++){
			if ( i < 4) {
				inputChar = input.charAt(i);
				cd = (int)inputChar - 65 + 10; // letters: A maps to 10
			}else{
				String subString = input.substring(i, i+1);
				cd = Integer.parseInt(subString);
			}
			sum = sum + (15-(i+1)) * cd; // weights 14 down to 2
		}
		// sum % 17 is 0 to 16, so checkDigit is 1 to 17. Values 1 to 9 become digits here, and the
		// switch below covers 10 to 17.
		long checkDigit =  17 - sum % 17;
		if(checkDigit < 10) {
			resultCheckDigit =  Long.toString(checkDigit);
		}

		switch ((int)checkDigit){
		case 10:
			resultCheckDigit = "A";
			break;
		case 11:
			resultCheckDigit = "B";
			break;
		case 12:
			resultCheckDigit = "C";
			break;
		case 13:
			resultCheckDigit = "D";
			break;
		case 14:
			resultCheckDigit = "E";
			break;
		case 15:
			resultCheckDigit = "F";
			break;
		case 16:
			resultCheckDigit = "G";
			break;
		case 17:
			// A sum divisible by 17 gives 17, which is written as the digit 0, so the result is
			// always one of 0 to 9 or A to G.
			resultCheckDigit = "0";
			break;
		}
		return resultCheckDigit;

	}
	//create JSONObject with 2 pairs
	public static JSONObject newTwoPairJsonAlt(String k1, String v1, String k2, String v2){
		// Behaves like newTwoPairJson: pairs are put in order, a later equal key replaces the
		// earlier value, and errors are logged while the partly filled object is returned.
		JSONObject ret = new JSONObject();
		try{
			ret.put(k1, v1);
			ret.put(k2, v2);
		}catch (JSONException ex) {
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}catch (Exception ex){
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}

		return ret;
	}
	//extract background color from SharedPreference
	public static String getStoredBackgroundColor(Context context) {
		// Reads the background colour text from AppConfig.prefsName, defaulting to
		// AppConfig.backgroundColorDefault.
		SharedPreferences settings = context.getSharedPreferences(AppConfig.prefsName,
				Context.MODE_PRIVATE);
		String msg = settings.getString(AppConfig.backgroundKey,
				AppConfig.backgroundColorDefault);
		return msg;
	}
	
	//create JSON with one K-V pair
	public static JSONObject newOnePairJson(String k1, String v1){
		// A put error is logged, and the object is returned even if it is empty.
		JSONObject ret = new JSONObject();
		try{
			ret.put(k1, v1);
		}catch (JSONException ex) {
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}catch (Exception ex){
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}

		return ret;
	}

	//build URLs to get blacklist details
	public static String getBlackListUrl(Activity myActivity){

		// Starts from the dev template. PRO uses secureHost, while DEV, SIT and UAT each use their
		// own template with eservicesTestHost.
		String currentURL = myActivity.getResources().getString(R.string.par_qr_page_black_list_dev).replace("@DOMAIN@", ParUtils.eservicesTestHost);


		if(AppConfig.environment == ParUtils.Environment.DEV){
			currentURL = myActivity.getResources().getString(R.string.par_qr_page_black_list_dev).replace("@DOMAIN@", ParUtils.eservicesTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.SIT){
			currentURL = myActivity.getResources().getString(R.string.par_qr_page_black_list_sit).replace("@DOMAIN@", ParUtils.eservicesTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.UAT){
			currentURL = myActivity.getResources().getString(R.string.par_qr_page_black_list_uat).replace("@DOMAIN@", ParUtils.eservicesTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.PRO){
			currentURL = myActivity.getResources().getString(R.string.par_qr_page_black_list_pro).replace("@DOMAIN@", ParUtils.secureHost);
		}
		return currentURL;

	}
	
	//create JSONObject with 2 pairs
	public static JSONObject newTwoPairJsonCopy(String k1, String v1, String k2, String v2){
		// Behaves like newTwoPairJson in every case.
		JSONObject ret = new JSONObject();
		try{
			ret.put(k1, v1);
			ret.put(k2, v2);
		}catch (JSONException ex) {
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}catch (Exception ex){
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}

		return ret;
	}

	//bypass URL for the current environment
	public static String getBypassUrl(Activity myActivity){
		// These templates get no host substitution, and every environment other than UAT,
		// including DEV and SIT, gets the pro URL.
		String currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_bypass_pro);
		if (AppConfig.environment == ParUtils.Environment.UAT){
			currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_bypass_uat);
		}else if (AppConfig.environment == ParUtils.Environment.PRO){
			currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_bypass_pro);
		}
		return currentURL;
	}

	//format a timestamp in the current language, surrounded by the given texts
	public static String formatDateTime(Activity myActivity, String prefixTxt, long timeStamp, String leadText, String joinText){
		// Appends the formatted time to leadText. Chinese output puts date and time first and
		// joinText after; English output puts the time, then joinText, then the date.
		String ret = leadText;

		String atUM = myActivity.getResources().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_1);

		// The hour is read in the device's default time zone, the same zone SimpleDateFormat uses,
		// so the midnight and noon tests match the printed time.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeStamp);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		if(ParUtils.readLanguageSetting(AppConfig.prefs) == 1) {
			SimpleDateFormat sdf = null;
			// Hours 0 and 12 use a fixed word in place of the AM/PM marker that the a pattern
			// letter prints in every other hour.
			if (hour == 0) {
				sdf = new SimpleDateFormat("yyyy年M月d日(EEE)午夜h:mm",Locale.CHINA);
			}else if(hour == 12){
				sdf = new SimpleDateFormat("yyyy年M月d日(EEE)中午h:mm",Locale.CHINA);
			}else{
				sdf = new SimpleDateFormat("yyyy年M月d日(EEE)ah:mm",Locale.CHINA);
			}
			// Settings 1 and 2 build the same Chinese text with Locale.CHINA, and so does the
			// fallback branch below.
			ret += sdf.format(Long.valueOf(timeStamp));
			ret += joinText;

		}else if(ParUtils.readLanguageSetting(AppConfig.prefs) == 2){
			SimpleDateFormat sdf = null;
			if (hour == 0) {
				sdf = new SimpleDateFormat("yyyy年M月d日(EEE)午夜h:mm",Locale.CHINA);
			}else if(hour == 12){
				sdf = new SimpleDateFormat("yyyy年M月d日(EEE)中午h:mm",Locale.CHINA);
			}else{
				sdf = new SimpleDateFormat("yyyy年M月d日(EEE)ah:mm",Locale.CHINA);
			}
			ret += sdf.format(Long.valueOf(timeStamp));
			ret += joinText;

		}else if(ParUtils.readLanguageSetting(AppConfig.prefs) == 0){
			// Setting 0, which is also what an unset preference reads as, builds the English text
			// in Locale.US.
			SimpleDateFormat sdf = null;
			String hhMSA="";
			String ddMMMMyyyyEEE="";

			// The h pattern prints 12 for hour 0, so 00:05 becomes 12:05 midnight and 12:05
			// becomes 12:05 noon, while 15:05 becomes 3:05 PM.
			if (hour == 0) {
				sdf = new SimpleDateFormat("h:mm ", Locale.US);
				hhMSA = sdf.format(Long.valueOf(timeStamp));
			}else if(hour == 12){
				sdf = new SimpleDateFormat("h:mm ", Locale.US);
				hhMSA = sdf.format(Long.valueOf(timeStamp));
			}else{
				sdf = new SimpleDateFormat("h:mm a ", Locale.US);
				hhMSA = sdf.format(Long.valueOf(timeStamp));
			}
			
			// The date part is formatted on its own so it can follow the time and joinText.
			sdf = new SimpleDateFormat("dd MMMM yyyy (EEE)", Locale.US);
			ddMMMMyyyyEEE = sdf.format(Long.valueOf(timeStamp));

			// For 15:05 the result is leadText, then 3:05 PM and a space, then joinText, then the
			// date in the dd MMMM yyyy (EEE) form.
			if (hour == 0){
				ret += hhMSA + "midnight " + joinText + ddMMMMyyyyEEE;
			}else if(hour == 12){
				ret += hhMSA + "noon " + joinText + ddMMMMyyyyEEE;
			}else{
				ret += hhMSA + joinText + ddMMMMyyyyEEE;
			}
		}else{

			// Any other setting value formats the same way as settings 1 and 2.
			SimpleDateFormat sdf = null;

			if (hour == 0) {
				sdf = new SimpleDateFormat("yyyy年M月d日(EEE)午夜h:mm",Locale.CHINA);
			}else if(hour == 12){
				sdf = new SimpleDateFormat("yyyy年M月d日(EEE)中午h:mm",Locale.CHINA);
			}else{
				sdf = new SimpleDateFormat("yyyy年M月d日(EEE)ah:mm",Locale.CHINA);
			}
			ret += sdf.format(Long.valueOf(timeStamp));
			ret += joinText;

		}


		return ret;
	}
	//create JSON with 4 pairs, one of it is boolean value
	public static JSONObject newJsonWithBoolean(String k1, String v1, String k2, String v2, String k3, String v3, String k4, boolean v4){
		// The fourth value is stored as a JSON boolean rather than the text true or false; the
		// first three are strings.
		JSONObject ret = new JSONObject();
		try{
			ret.put(k1, v1);
			ret.put(k2, v2);
			ret.put(k3, v3);
			ret.put(k4, v4);
		}catch (JSONException ex) {
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}catch (Exception ex){
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}

		return ret;
	}

	//create JSON with 5 pairs, enrolmentref left null
	public static JSONObject newJsonWithEnrolment(String k1, String v1, String k2, String v2, String k3, String v3, String k4, String v4, String ek1, String ev1){
		// The ek1 pair is put last, after the enrolmentref put, so an ek1 equal to any earlier key
		// replaces that value.
		JSONObject ret = new JSONObject();
		try{
			ret.put(k1, v1);
			ret.put(k2, v2);
			ret.put(k3, v3);
			ret.put(k4, v4);
			ret.put("enrolmentref",null);
			ret.put(ek1, ev1);
		}catch (JSONException ex) {
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}catch (Exception ex){
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}

		return ret;
	}

	//build host path
	public static String withBaseUrl(Activity myActivity, String x){
		// Plain concatenation with no slash added, so AppConfig.baseUrl must end exactly where x
		// begins; the Activity is not read.
		return AppConfig.baseUrl + x;
	}

	//create JSON with 3 pairs
	public static JSONObject newJsonThreePairs(String k1, String v1, String k2, String v2, String k3, String v3){
		// Pairs are put in order, so a repeated key keeps the later value. A put error is logged
		// and the partial object is returned.
		JSONObject ret = new JSONObject();
		try{
			ret.put(k1, v1);
			ret.put(k2, v2);
			ret.put(k3, v3);
		}catch (JSONException ex) {
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}catch (Exception ex){
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}

		return ret;
	}

	//build URL for service check-in
	public static String getServiceCheckInUrl(Activity myActivity){
		// Starts from the dev template; PRO is the only environment here that uses eservicesHost.
		String currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_request_ServiceCheckIn_dev).replace("@DOMAIN@", ParUtils.eservicesTestHost);

		if(AppConfig.environment == ParUtils.Environment.DEV){
			currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_request_ServiceCheckIn_dev).replace("@DOMAIN@", ParUtils.eservicesTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.SIT){
			currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_request_ServiceCheckIn_sit).replace("@DOMAIN@", ParUtils.eservicesTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.UAT){
			currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_request_ServiceCheckIn_uat).replace("@DOMAIN@", ParUtils.eservicesTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.PRO){
			currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_request_ServiceCheckIn_pro).replace("@DOMAIN@", ParUtils.eservicesHost);
		}
		// Logs the chosen URL at info level before returning it.
		ParUtils.logInfo("CurrentURL", currentURL);
		return currentURL;
	}
	
	//create JSON with several pairs and a sub JSON
	public static JSONObject newPersonJson(String k1, String v1, String k2, String v2, String k3, String v3, String ek1, String ev1
			, String ek2, String ev2, String lk3){
		
		// Builds three top-level pairs plus a nested object under lk3. The nested object's fixed
		// field names are put with null values, and ek1 and ek2 carry the given values.
		JSONObject ret = new JSONObject();
		try{
			ret.put(k1, v1);
			ret.put(k2, v2);
			ret.put(k3, v3);
			JSONObject person = new JSONObject();
			person.put("surname",null);
			person.put("givenname",null);
			person.put("aliassurname",null);
			person.put("aliasgivenname",null);
			person.put(ek1, ev1);
			person.put("sex", null);
			person.put("dob", null);
			person.put("pob", null);
			person.put("pobOther", null);
			person.put("pobOtherOutside", null);
			person.put(ek2, ev2);
			person.put("tdplaceofissue",null);
			person.put("tdplaceofissueOther",null);
			person.put("tdplaceofissueOtherOutside",null);
			person.put("tddateofissue",null);
			person.put("tdexpiry", null);
			// The nested object is attached last, so lk3 replaces any earlier top-level pair with
			// the same key.
			ret.put(lk3,person);
		}catch (JSONException ex) {
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}catch (Exception ex){
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}

		return ret;
	}

	//build URL for service release
	public static String getServiceReleaseUrl(Activity myActivity){
		// DEV, SIT and UAT all resolve to the uat template on webappTestHost.
		String currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_request_ServiceRelease_uat).replace("@DOMAIN@", ParUtils.webappTestHost);

		if(AppConfig.environment == ParUtils.Environment.DEV){
			currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_request_ServiceRelease_uat).replace("@DOMAIN@", ParUtils.webappTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.SIT){
			currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_request_ServiceRelease_uat).replace("@DOMAIN@", ParUtils.webappTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.UAT){
			currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_request_ServiceRelease_uat).replace("@DOMAIN@", ParUtils.webappTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.PRO){
			// The pro template is used as stored, with no @DOMAIN@ substitution.
			currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_request_ServiceRelease_pro);
		}
		ParUtils.logInfo("CurrentURL", currentURL);
		return currentURL;
	}

	//create a JSONObject with 3 K-V pairs
	public static JSONObject newJsonThreePairsAlt(String k1, String v1, String k2, String v2, String k3, String v3){
		// Behaves like newJsonThreePairs in every case.
		JSONObject ret = new JSONObject();
		try{
			ret.put(k1, v1);
			ret.put(k2, v2);
			ret.put(k3, v3);
		}catch (JSONException ex) {
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}catch (Exception ex){
			ex.printStackTrace();
			ParUtils.logError("TAG",ex.getMessage());
		}

		return ret;
	}

	//build URL for service status
	public static String getServiceStatusUrl(Activity myActivity){
		// Starts from the dev template. PRO uses eservicesHost, while the test environments use
		// eservicesTestHost.
		String currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_request_ServiceStatus_dev).replace("@DOMAIN@", ParUtils.eservicesTestHost);

		if(AppConfig.environment == ParUtils.Environment.DEV){
			currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_request_ServiceStatus_dev).replace("@DOMAIN@", ParUtils.eservicesTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.SIT){
			currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_request_ServiceStatus_sit).replace("@DOMAIN@", ParUtils.eservicesTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.UAT){
			currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_request_ServiceStatus_uat).replace("@DOMAIN@", ParUtils.eservicesTestHost);
		}else if (AppConfig.environment == ParUtils.Environment.PRO){
			currentURL = myActivity.getResources().getString(R.string.par_par_qr_ws_request_ServiceStatus_pro).replace("@DOMAIN@", ParUtils.eservicesHost);
		}
		return currentURL;
	}

	//hide soft keyboard
	public static void hideKeyboard(Activity myActivity){
		// The focused view's window token tells the input method which window's soft keyboard to
		// close.
		InputMethodManager imm = (InputMethodManager)myActivity.getSystemService(
				Activity.INPUT_METHOD_SERVICE);
		// With no view in focus there is no keyboard to hide.
		if (myActivity.getCurrentFocus() != null)
		imm.hideSoftInputFromWindow(myActivity.getCurrentFocus()
				.getWindowToken(), 0);
	}

	//build host path
	public static String appendToBaseUrl(Activity myActivity, String ep){
		// Same concatenation as withBaseUrl; the Activity is not read.
		return AppConfig.baseUrl + ep;
	}
	//build host path
	public static String joinBaseUrl(Activity myActivity, String ep){
		// Same concatenation as appendToBaseUrl.
		return AppConfig.baseUrl + ep;
	}

	public static boolean hasCamera(Activity myActivity) {
			// FEATURE_CAMERA reports a camera facing away from the screen, so a device with only a
			// front camera gives false.
			return myActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	//load the hardcoded public certs
	public static void loadPublicCerts(){
		try{
			// Parses the built-in certificate configuration and replaces both AppConfig.prfnCerts
			// and AppConfig.prfvCerts. validateQrCode reads these maps, so this has to run before
			// any QR code is checked.
			JSONObject input2 = new JSONObject("{\"publicCert\":{\"PRFN\":{\"desc\":\"Pre-arrival Registration for Foreign Nationals\",\"publicCertList\":[{\"keyVer\":\"1\",\"cert\":\"MIIBXTCCAQICAQEwCgYIKoZIzj0EAwIwOTE3MDUGA1UEAwwuUHJlLWFycml2YWwgUmVnaXN0cmF0aW9uIGZvciBGb3JlaWduIE5hdGlvbmFsczAgFw0xNjEyMTgxNjAwMDBaGA85OTk5MTIzMTE1NTk1OVowOTE3MDUGA1UEAwwuUHJlLWFycml2YWwgUmVnaXN0cmF0aW9uIGZvciBGb3JlaWduIE5hdGlvbmFsczBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABGml3FyIdi0ZFdnumiiSwyebQlPUWWUKY6JOonez3ooOa+JEls9Zs0uTk9y67ToLberHrNVIrCHql4iMRMI6x+UwCgYIKoZIzj0EAwIDSQAwRgIhAPHkkwU6ZlZw3muKKQHYcCVtdzzRsqLpCxfpV9P2adYLAiEAuqOYSzWjrkIWzFHkVypPL1luQ2qeiAk38xmqEId5I8A=\",\"maxLength\":150},{\"keyVer\":\"2\",\"cert\":\"MIIBWzCCAQICAQEwCgYIKoZIzj0EAwIwOTE3MDUGA1UEAwwuUHJlLWFycml2YWwgUmVnaXN0cmF0aW9uIGZvciBGb3JlaWduIE5hdGlvbmFsczAgFw0xNjEyMTgxNjAwMDBaGA85OTk5MTIzMTE1NTk1OVowOTE3MDUGA1UEAwwuUHJlLWFycml2YWwgUmVnaXN0cmF0aW9uIGZvciBGb3JlaWduIE5hdGlvbmFsczBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABNvXpsoJPivjje96jWZe9zLkNlGgt0V5WzT+NbCcJi9cI7CUX33hyl0JsjS7j9yTEid83ol8mCg0BLa59CrtnlEwCgYIKoZIzj0EAwIDRwAwRAIgTwZHCfamyCzSTdlM3X+A\\/4es8i8KH2uiFd1yjdVuF3QCIECnRhOB1tVSR7evcg8511jYNrr18AMGcXybT8mAdQSV\",\"maxLength\":150}]},\"PRFV\":{\"desc\":\"Frequent Visitors for Pre-arrival Registration\",\"publicCertList\":[{\"keyVer\":\"1\",\"cert\":\"MIIBXTCCAQICAQEwCgYIKoZIzj0EAwIwOTE3MDUGA1UEAwwuUHJlLWFycml2YWwgUmVnaXN0cmF0aW9uIGZvciBGb3JlaWduIE5hdGlvbmFsczAgFw0xNjEyMTgxNjAwMDBaGA85OTk5MTIzMTE1NTk1OVowOTE3MDUGA1UEAwwuUHJlLWFycml2YWwgUmVnaXN0cmF0aW9uIGZvciBGb3JlaWduIE5hdGlvbmFsczBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABEDcSdhNed8OkHh10n16XALIZtoEB6\\/1IB54FBuWmsZ0NgPv4gdHfDbLQAg+UM0rw8Lt+DGdQEEumoUCdkEjeFkwCgYIKoZIzj0EAwIDSQAwRgIhAJYoRny02ATasQrty0B\\/G6uMd7Vjk9yJhtgDFNq8gIHSAiEAn1bnGl10Gg8\\/MW\\/4u\\/F8uwYs848pAC1tfUQoaCERqA0=\",\"maxLength\":150},{\"keyVer\":\"2\",\"cert\":\"MIIBXDCCAQICAQEwCgYIKoZIzj0EAwIwOTE3MDUGA1UEAwwuUHJlLWFycml2YWwgUmVnaXN0cmF0aW9uIGZvciBGb3JlaWduIE5hdGlvbmFsczAgFw0xNjEyMTgxNjAwMDBaGA85OTk5MTIzMTE1NTk1OVowOTE3MDUGA1UEAwwuUHJlLWFycml2YWwgUmVnaXN0cmF0aW9uIGZvciBGb3JlaWduIE5hdGlvbmFsczBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABI+V+h+z\\/R0UwC\\/SojaaVwvkLCxxJZIwF7BZtMafzkw6fUDfkO\\/CDzFSWBc3ZQQfS5uMta+\\/2uTA2abRQHl1rgUwCgYIKoZIzj0EAwIDSAAwRQIhAPVutZsw90FUvciOkBqx7eQwMx5szn3Z\\/LDXb8Df6fyNAiBUNo3bB\\/wosGBkbSi2W9RinFdAljXA1pyNKWMW2+fS5A==\",\"maxLength\":150}]}}}");

			// Each parser catches its own errors and returns what it parsed, possibly an empty
			// map, so one bad list cannot keep the other from loading.
			AppConfig.prfnCerts = parsePrfnCerts(input2);
			AppConfig.prfvCerts = parseFvPublicCerts(input2);

		}catch (JSONException ex){
			ex.printStackTrace();

		}catch (Exception ex){
			ex.printStackTrace();

		}
	}

	//load nationality data hardcoded
	public static void loadNationalities(){
		try{
			// Parses the built-in nationality configuration into JSONArrays for PRFN and PRFV; a
			// missing path yields an empty array from getNationalityList.
			JSONObject input = new JSONObject("{\"nationality\":{\"PRFN\":{\"desc\":\"Pre-arival Registration for Foreign Nationals\",\"nationalityList\":[{\"abbr\":\"IND\",\"en\":\"Indian\",\"tc\":\"\u5370\u5ea6\",\"sc\":\"\u5370\u5ea6\",\"rrnPrefix\":\"PIAA\",\"default\":\"Y\"}]},\"PRFV\":{\"desc\":\"Frequent Visitors for Pre-arrival Registration\",\"nationalityList\":[{\"abbr\":\"IND\",\"en\":\"Indian\",\"tc\":\"\u5370\u5ea6\",\"sc\":\"\u5370\u5ea6\",\"rrnPrefix\":\"PIAA\",\"default\":\"Y\"}]}}}");
			AppConfig.prfnNationalities = getNationalityList(input, "PRFN");
			AppConfig.prfvNationalities = getNationalityList(input, "PRFV");
		}catch (JSONException ex){
			ex.printStackTrace();

		}catch (Exception ex){
			ex.printStackTrace();

		}
	}


	//check if string is not blank
	public static boolean isNotBlank(String téxt){
		// Returns true only for a non-null string with at least one character left after trim, so
		// null, empty and all-space text give false.
		boolean ret = false;

		try {
			if(téxt != null){
				//cannot be empty
				if(téxt.trim().length() > 0){

					ret = true;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	//scanmode enum as JSON
	public static String scanModeJson(ParUtils.ScanMode scanMode){
		// Builds the JSON text by concatenation; a null scanMode throws a NullPointerException at
		// equals.
		String jsonString = "";
		if(scanMode.equals(ScanMode.SCAN)){
			jsonString = "{\"" + AppConfig.scanKey + "\":\"" + AppConfig.scanValue + "\"}";
		}else{
			jsonString = "{\"" + AppConfig.scanKey + "\":\"" + AppConfig.manualValue + "\"}";
		}

		return jsonString;
	}

	//validation to ensure required fields not blank
	public static boolean isTextPresent(String str){

		boolean ret = false;

		// With AppConfig.bypassValidation set, every value counts as present, even null.
		if(AppConfig.bypassValidation){
			ret = true;
			return ret;
		}

		try {
			if(str != null){
				if(str.trim().length() > 0){
					ret = true;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}


	/**
	 * Matches case-insensitively, so dev and Dev both give DEV. Unknown text, including PROTOTYPE,
	 * gives PRO, and null throws a NullPointerException.
	 */
	public static Environment parseEnvironment(String in) {
		Environment ret;
		ret = Environment.PRO;
		if(in.equalsIgnoreCase("DEV")){
			ret = Environment.DEV;
		}else if(in.equalsIgnoreCase("SIT")){
			ret = Environment.SIT;
		}else if(in.equalsIgnoreCase("UAT")){
			ret = Environment.UAT;
		}else if(in.equalsIgnoreCase("PRO")){
			ret = Environment.PRO;
		}

		return ret;
	}
	
	//generate error message when API failed
	public static String getServerErrorMessage(Activity myActivity, ServerError err){
		// Starts with the internal-server-error text so a null or unmatched value still gets a
		// message.
		String ErrorMessage = myActivity.getResources().getString(R.string.par_INTERNAL_SERVER_ERROR);
		if(err == ServerError.UNAUTHORIZED){
			ErrorMessage = myActivity.getResources().getString(R.string.par_UNAUTHORIZED);
		}else if(err == ServerError.SERVICE_UNAVAILABLE){
			ErrorMessage = myActivity.getResources().getString(R.string.par_SERVICE_UNAVAILABLE);
		}else if(err == ServerError.BAD_REQUEST){
			ErrorMessage = myActivity.getResources().getString(R.string.par_BAD_REQUEST);
		}else if(err == ServerError.APPLICATION_TIMEOUT){
			ErrorMessage = myActivity.getResources().getString(R.string.par_APPLICATION_TIMEOUT);
		}else if(err == ServerError.PAR_WEB_SERVICE_UNAVAILABLE){
			ErrorMessage = myActivity.getResources().getString(R.string.par_PAR_WEB_SERVICE_UNAVAILABLE);
		}else if(err == ServerError.PAR_VALIDITY_CHECK_ERROR){
			ErrorMessage = myActivity.getResources().getString(R.string.par_PAR_VALIDITY_CHECK_ERROR);
		}else if(err == ServerError.REACH_THE_MAX_NO_OF_ENQUIRY){
			ErrorMessage = myActivity.getResources().getString(R.string.par_REACH_THE_MAX_NO_OF_ENQUIRY);
		}else if(err == ServerError.INTERNAL_SERVER_ERROR){
			ErrorMessage = myActivity.getResources().getString(R.string.par_INTERNAL_SERVER_ERROR);
		}else if(err == ServerError.SYSTEM_BUSY){
			ErrorMessage = myActivity.getResources().getString(R.string.par_SYSTEM_BUSY);
		}

		return ErrorMessage;
	}

	//build map from country code to nationality name in the given language
	public static HashMap<String, String> buildAbbrToNameMap(JSONArray jsonData, String lang) {
		// Builds a code-to-name map for one language from a nationality array. For an element with
		// abbr IND and en Indian, lang en gives IND mapped to Indian. A lang other than tc, sc or
		// en, in any case, leaves the map empty.
		HashMap<String, String> Result = new HashMap<String,String>();

		if(jsonData != null){
			try {
				for (int i=0; i < jsonData.length();i++) { 
					// Each element is read as text and parsed again, so an element that is not a
					// JSON object throws and ends the loop.
					JSONObject obj = new JSONObject(jsonData.getString(i));
					if(lang.equalsIgnoreCase("tc")){
						String name = (String)obj.get("tc");
						String code = (String)obj.get("abbr");
						Result.put(code, name);
					}else if(lang.equalsIgnoreCase("sc")){
						String name = (String)obj.get("sc");
						String code = (String)obj.get("abbr");
						Result.put(code, name);
					}else if(lang.equalsIgnoreCase("en")){
						String name = (String)obj.get("en");
						String code = (String)obj.get("abbr");
						Result.put(code, name);
					}
				}
			} catch (JSONException e) {
				// Stops at the first element missing abbr or the chosen name and returns the
				// entries built so far; a repeated abbr keeps the last name.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		return Result;
	}

	public static String getServerErrorWithDetail(Activity myActivity, ServerError err, String details){

		// Appends the detail in brackets after the localized server error text; for details X1 the
		// result is the message, a space and (X1).
		String ErrorMessage = getServerErrorMessage(myActivity, err);

		return ErrorMessage + " ("+ details +")";
	}

	public static String getNationalityType(JSONObject all, String prefix){
		String ret = "I";

		try {

			ret = (String) all.getJSONObject("nationality").getJSONObject(prefix).get("type");

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}
		return ret;
	}

	public static String formatWithDetail(Activity myActivity, String head, String details){
		// For head Error and details X1 the result is Error (X1); the Activity is not read.
		return head + " (" + details + ")";
	}

	public static HashMap<String, String> buildNameToAbbrMap(JSONArray jsonData, String lang) {
		// Works as the reverse of buildAbbrToNameMap, with names as keys. Two codes sharing one
		// name in a language therefore keep only the later code.
		HashMap<String, String> Result = new HashMap<String,String>();

		if(jsonData != null){
			try {
				for (int i=0; i < jsonData.length();i++) {
					JSONObject obj = new JSONObject(jsonData.getString(i));

					if(lang.equalsIgnoreCase("tc")){
						String name = (String)obj.get("tc");
						String code = (String)obj.get("abbr");
						Result.put(name, code);
					}else if(lang.equalsIgnoreCase("sc")){
						String name = (String)obj.get("sc");
						String code = (String)obj.get("abbr");
						Result.put(name, code);
					}else if(lang.equalsIgnoreCase("en")){
						String name = (String)obj.get("en");
						String code = (String)obj.get("abbr");
						Result.put(name, code);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		return Result;
	}

	public static String formatWithTwoDetails(Activity myActivity, String head, String details1, String details2){

		// For head Error and details A and B the result is Error (A - B).
		return head + " (" + details1 + " - " + details2 + ")";
	}

	public static ArrayList<String> parseBlackList(JSONObject input){
		// Collects each entry of andModuleQrPageBlackList as text. A missing or non-array key
		// gives an empty list, and a failure inside the loop keeps the entries read so far.
		ArrayList<String> ret = new ArrayList<String>();

		try{

			JSONArray jArray =  input.getJSONArray("andModuleQrPageBlackList");
			if(jArray != null){
				for(int i=0;i<jArray.length();i++){
					String j = jArray.getString(i);
					ret.add(j);
				}
			}

		}catch(JSONException ex){
			ex.printStackTrace();
		}catch (Exception ex){
			ex.printStackTrace();
		}

		return ret;
	}
	
	public static String lookupNatCode(String naName){
		// Works like lookupNatAbbr but over the PRFV name maps; a name not found gives IND.
		if(ParUtils.readLanguageSetting(AppConfig.prefs) == 1) {
			if(AppConfig.prfvNameToAbbrTc.containsKey(naName)) {
				return AppConfig.prfvNameToAbbrTc.get(naName);
			}
		}else if(ParUtils.readLanguageSetting(AppConfig.prefs) == 2) {
			if(AppConfig.prfvNameToAbbrSc.containsKey(naName)) {
				return AppConfig.prfvNameToAbbrSc.get(naName);
			}
		}else if(ParUtils.readLanguageSetting(AppConfig.prefs) == 0) {
			if(AppConfig.prfvNameToAbbrEn.containsKey(naName)) {
				return AppConfig.prfvNameToAbbrEn.get(naName);
			}
		}else{
			if(AppConfig.prfvNameToAbbrTc.containsKey(naName)) {
				return AppConfig.prfvNameToAbbrTc.get(naName);
			}
		}
		
		return "IND";
	}
	
	//create HashMap for FV QR
	public static HashMap<String, JSONObject> parseFvPublicCerts(JSONObject input){

		// Same layout as parsePrfnCerts but under the PRFV key. A repeated keyVer keeps its last
		// entry, and a parse error returns the entries built so far.
		HashMap<String, JSONObject> ret = new HashMap<String, JSONObject>();

		try{
			JSONArray jArray =  input.getJSONObject("publicCert").getJSONObject("PRFV").getJSONArray("publicCertList");
			if(jArray != null){
				for(int i=0;i<jArray.length();i++){
					JSONObject j = jArray.getJSONObject(i);
					String k = j.getString("keyVer");
					String v = j.getString("cert");
					int max = j.getInt("maxLength");
					JSONObject v2 = new JSONObject();
					v2.put("cert", v);
					v2.put("maxLength", max);
					ret.put(k, v2);
				}
			}

		}catch(JSONException ex){
			ex.printStackTrace();
		}catch (Exception ex){
			ex.printStackTrace();
		}

		return ret;
	}
	
	public static String normalizeBlankZero(String input){
		// Maps 00 to -- and returns every other value unchanged; a null input throws a
		// NullPointerException.
		String ret = input;
		if (ret.equalsIgnoreCase("00")){
			ret = "--";
		}

		return ret;
	}

	//extract nationality details from config
	public static JSONArray getNationalityList(JSONObject all, String prefix){
		// Starts with an empty array, so a missing nationality, prefix or nationalityList key
		// gives an empty list instead of null.
		JSONArray jArray = new JSONArray();

		try {

			 jArray = all.getJSONObject("nationality").getJSONObject(prefix).getJSONArray("nationalityList");

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}
		return jArray;
	}

	//load the stored counters


	public void loadCounters(){
		// Loads each stored counter from AppConfig.counterPrefsName, where a counter never saved
		// reads as 0, then refreshes the totals so they match the loaded counts.
		AppConfig.count1 = readIntSetting(AppConfig.counterKey1);
		AppConfig.count2 = readIntSetting(AppConfig.counterKey2);
		AppConfig.count3 = readIntSetting(AppConfig.counterKey3);
		AppConfig.count4 = readIntSetting(AppConfig.counterKey4);
		AppConfig.count5 = readIntSetting(AppConfig.counterKey5);
		AppConfig.count6 = readIntSetting(AppConfig.counterKey6);
		AppConfig.count7 = readIntSetting(AppConfig.counterKey7);
		AppConfig.count8 = readIntSetting(AppConfig.counterKey8);
		AppConfig.count9 = readIntSetting(AppConfig.counterKey9);
		AppConfig.count10 = readIntSetting(AppConfig.counterKey10);

		// Must follow the ten reads, since it sums the values just loaded.
		this.updateTotalCount();
	}


	private int readIntSetting(String ioPrefKey){
		// Defaults to 0 for a missing key.
		SharedPreferences sharedPrefs = context.getSharedPreferences(AppConfig.counterPrefsName, Context.MODE_PRIVATE);
		return sharedPrefs.getInt(ioPrefKey, 0);
	}

	private static int readIntPref(SharedPreferences prefName, String prefKey){
		// Defaults to 0, so readLanguageSetting cannot tell an unset language from English;
		// readLangPref uses 99 for that.
		SharedPreferences settings = prefName;
		return settings.getInt(prefKey,0);
	}

	public void resetCounters(){
		// Clears the counters and totals in memory first, then writes 0 for each stored counter so
		// the next loadCounters also reads zeros.
		AppConfig.count1 = 0;
		AppConfig.count2 = 0;
		AppConfig.count3 = 0;
		AppConfig.count4 = 0;
		AppConfig.count5 = 0;
		AppConfig.count6 = 0;
		AppConfig.count7 = 0;
		AppConfig.count8 = 0;
		AppConfig.count9 = 0;
		AppConfig.count10 = 0;

		AppConfig.totalCountA = 0;
		AppConfig.totalCountB = 0;
		AppConfig.totalCountC = 0;
		AppConfig.totalCountD = 0;

		// Each save opens the file and commits on its own, so ten synchronous writes happen here.
		this.saveIntSetting(AppConfig.counterKey1, 0);
		this.saveIntSetting(AppConfig.counterKey2, 0);
		this.saveIntSetting(AppConfig.counterKey3, 0);
		this.saveIntSetting(AppConfig.counterKey4, 0);
		this.saveIntSetting(AppConfig.counterKey5, 0);
		this.saveIntSetting(AppConfig.counterKey6, 0);
		this.saveIntSetting(AppConfig.counterKey7, 0);
		this.saveIntSetting(AppConfig.counterKey8, 0);
		this.saveIntSetting(AppConfig.counterKey9, 0);
		this.saveIntSetting(AppConfig.counterKey10, 0);
	}



//	Fragment manipulation
	public Fragment newFvResultFragment(String passportNo, String nat, String dob, String resultText, long enquiryTimestamp, long expiryTimestamp){
		// Creates a new FvResultFragment and passes its six values through the arguments Bundle
		// under FV_RESULT_ keys, which the platform keeps if the fragment is recreated.
		Fragment ret = new FvResultFragment();
		Bundle args = new Bundle();
		args.putString("FV_RESULT_PASSPORT_NO", passportNo);
		args.putString("FV_RESULT_NAT", nat);
		args.putString("FV_RESULT_DOB", dob);
		args.putString("FV_RESULT_RESULT", resultText);
		args.putLong("FV_RESULT_ENQUIRY_DATE", enquiryTimestamp);
		args.putLong("FV_RESULT_EXPIRY_DATE", expiryTimestamp);
		ret.setArguments(args);
		return ret;
	}

	public Intent newViewIntent(String v){
		// Wraps the text as a Uri in a VIEW intent; the caller still has to start it.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(v));
		return i;
	}
	
	public boolean changeLanguageIfDifferent(Activity myActivity, SharedPreferences sharedPref, String currentLocale, String newLocale, int newLangId){
		// Compares the two codes ignoring case. Only when they differ does it store newLangId,
		// apply newLocale and return true; equal codes leave both the preference and the locale
		// alone.
		boolean ret = false;

		if (!newLocale.equalsIgnoreCase(currentLocale)) {
			// The id is committed before the locale is applied, so the stored setting already
			// matches when resources reload.
			putIntPref(sharedPref, "PrefLangSetting", newLangId);
			this.setLocale(myActivity, newLocale);
			ret = true;
		}

		return ret;
	}

	public Fragment newCaptchaFragment(int resultCode, int scanOrInput, String enquiryType, String qr, String nat, String passportNo, String slipNo, String rrnNo1, String rrnNo2, String rrnNo3, String rrnNo4 , String nat2, String passportNo2, String dob ,String dobDay, String dobMonth, String dobYear){
		// Creates a ParCaptchaFragment and passes all seventeen values through its arguments
		// Bundle under fixed keys, two as ints and the rest as strings.
		Fragment ret = new ParCaptchaFragment();
		Bundle arg = new Bundle();
		arg.putInt("RESULT_CODE", resultCode);
		arg.putInt("PAREnquiryScanOrInput", scanOrInput);
		arg.putString("QR_CODE_ENQUIRY_TYPE", enquiryType);
		arg.putString("PAR_CAPTCHA_QR_CODE", qr);
		arg.putString("PAR_CAPTCHA_NAT_1", nat);
		arg.putString("PAR_CAPTCHA_PASSPORT_NO_1", passportNo);
		arg.putString("PAR_CAPTCHA_SLIP_NO_1", slipNo);
		arg.putString("PAR_CAPTCHA_SLIP_NO_1_RRN1", rrnNo1);
		arg.putString("PAR_CAPTCHA_SLIP_NO_1_RRN2", rrnNo2);
		arg.putString("PAR_CAPTCHA_SLIP_NO_1_RRN3", rrnNo3);
		arg.putString("PAR_CAPTCHA_SLIP_NO_1_RRN4", rrnNo4);
		arg.putString("PAR_CAPTCHA_NAT_2", nat2);
		arg.putString("PAR_CAPTCHA_PASSPORT_NO_2", passportNo2);
		arg.putString("PAR_CAPTCHA_DOB_2", dob);
		arg.putString("PAR_CAPTCHA_DOB_2_DAY", dobDay);
		arg.putString("PAR_CAPTCHA_DOB_2_MTH", dobMonth);
		arg.putString("PAR_CAPTCHA_DOB_2_YR", dobYear);


		ret.setArguments(arg);
		return ret;
	}

	public Fragment newBlankConfirmFragment(){
		// Returns a ParConfirmationFragment without arguments, unlike newConfirmationFragment.
		return new ParConfirmationFragment();
	}

	public void configureDialog(AlertDialog.Builder b, String title, String message, Drawable icon, String neutral){
		// Only configures the builder; the caller still has to create or show the dialog.
		b.setTitle(title);
		b.setMessage(message);
		b.setIcon(icon);
		b.setCancelable(false);
		// The neutral button's empty listener leaves closing to AlertDialog's default, and with
		// setCancelable false that button is the only way out.
		b.setNeutralButton(neutral,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {
					}
				});
	}

	public Fragment newConfirmationFragment(String passportNo, String nat, String surname, String givenname,
											String dob, String passIssuePlace, String passExpiryDate, String slipNo, long enquiryDate, long expiryDate){
		// Creates a ParConfirmationFragment with ten values in its arguments: eight strings and
		// two long timestamps under PAR_CONFIRMATION_ keys.
		Fragment ret = new ParConfirmationFragment();
		Bundle args = new Bundle();
		args.putString("PAR_CONFIRMATION_PASSPORT_NO", passportNo);
		args.putString("PAR_CONFIRMATION_NAT", nat);
		args.putString("PAR_CONFIRMATION_SURNAME", surname);
		args.putString("PAR_CONFIRMATION_GIVENNAME", givenname);
		args.putString("PAR_CONFIRMATION_DOB", dob);
		args.putString("PAR_CONFIRMATION_PASSISSUEPLACE", passIssuePlace);
		args.putString("PAR_CONFIRMATION_PASSEXPIRYDATE", passExpiryDate);
		args.putString("PAR_CONFIRMATION_SLIP_NO", slipNo);
		args.putLong("PAR_CONFIRMATION_ENQUIRY_DATE", enquiryDate);
		args.putLong("PAR_CONFIRMATION_EXPIRY_DATE", expiryDate);
		ret.setArguments(args);
		return ret;
	}

	public Fragment newDisclaimerFragment(){
		// Returns a new ParDisclaimerFragment with no arguments.
		return new ParDisclaimerFragment();
	}

	public Fragment newScannerFragment(){
		// Returns a new ParStartPageFragment with no arguments.
		return new ParStartPageFragment();
	}

	public Fragment newManualInputFragment(){
		// Returns a new ParManualInputFragment with no arguments.
		return new ParManualInputFragment();
	}
	
	public Fragment newParResultFragment(String passportNo, String nat, String slipNo, String resultText, long enquiryTimestamp, long expiryTimestamp){
		// Creates a ParResultFragment with four strings and two long timestamps under PAR_RESULT_
		// keys.
		Fragment ret = new ParResultFragment();
		Bundle args = new Bundle();
		args.putString("PAR_RESULT_PASSPORT_NO", passportNo);
		args.putString("PAR_RESULT_NAT", nat);
		args.putString("PAR_RESULT_SLIP_NO", slipNo);
		args.putString("PAR_RESULT_RESULT", resultText);
		args.putLong("PAR_RESULT_ENQUIRY_DATE", enquiryTimestamp);
		args.putLong("PAR_RESULT_EXPIRY_DATE", expiryTimestamp);
		ret.setArguments(args);
		return ret;
	}

	public Fragment newStartPageFragment(){
		// Returns a new QrScanFragment with no arguments.
		return new QrScanFragment();
	}

	public Fragment newScanStartFragment(){
		// Returns a new ReceiptFragment with no arguments.
		return new ReceiptFragment();
	}

	public String langCodeFromSetting(int prefPara1){
		// Turns a stored language id into a locale code: 0 is en, 1 is zh, 2 is cn, 99 asks
		// detectLanguage, and anything else is zh.
		String ret = "zh";

		switch (prefPara1){
			case 0:
				ret = "en";
				break;
			case 1:
				ret = "zh";
				break;
			case 2:
				ret = "cn";
				break;
			case 99:
				// The check below keeps the result within en, zh and cn whatever detectLanguage
				// returns.
				ret = detectLanguage();
				if(!ret.equalsIgnoreCase("en")&&!ret.equalsIgnoreCase("zh")&&!ret.equalsIgnoreCase("cn")){
					ret = "zh";
				}
				break;
			default:
				ret = "zh";
		}
		return ret;
	}

	public int readLangPref(SharedPreferences langPref){
		SharedPreferences settings = langPref;
		// Unlike readIntPref, this defaults to 99, which langCodeFromSetting and
		// initLanguageIfUnset treat as no language chosen yet.
		return settings.getInt("PrefLangSetting", 99);
	}

	public int readProfilePref(SharedPreferences profilePref){
		SharedPreferences settings = profilePref;
		// Returns 99 when PrefProfileSetting was never stored.
		return settings.getInt("PrefProfileSetting", 99);
	}

	public String buildTransactionId(){
		// Builds a query string: ?tid= followed by a twelve-digit stamp of day, month, year, hour,
		// minute and second.
		String ret = "";
		String ts = "";

		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyHHmmss", Locale.US);

		ts = "?tid=" + sdf.format(cal.getTime());
		// The text of a random double between 0 and 1, such as 0.42 followed by more digits, is
		// appended so calls within the same second are told apart.
		ret = ts + String.valueOf((new SecureRandom()).nextDouble());

		return ret;
	}

	public String detectLanguage(){
		// Returns cn for Chinese in the CN region, zh for Chinese in any other region or none, and
		// en for every other language. For example, zh-TW gives zh and fr-FR gives en.
		String ret = "zh";
		Locale locale = context.getResources().getConfiguration().locale;
		// From Android N on, getLocales gives the user's ordered list and its first entry is used;
		// earlier versions only have the single locale field.
		Locale loc = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : locale;
		String languageCode = loc.getLanguage();
		String countryCode = loc.getCountry();

		if(languageCode.equalsIgnoreCase("zh")) {
			if (countryCode.equalsIgnoreCase("CN")) {
				ret = "cn";
			}
		}else{
			ret = "en";
		}

		return ret;
	}

	public void initLanguageIfUnset(Activity myActivity, SharedPreferences sharedPref){
		// Acts only when no language was stored, which readLangPref reports as 99. The detected
		// code is then mapped back to id 1, 2 or 0, saved and applied.
		int sample = this.readLangPref(sharedPref);
		String langCode = this.langCodeFromSetting(sample);
		if (sample == 99) {
			int targetId = 1;

			if(langCode.equalsIgnoreCase("zh")){
				targetId = 1;
			}else if(langCode.equalsIgnoreCase("cn")){
				targetId = 2;
			}else if (langCode.equalsIgnoreCase("en")){
				targetId = 0;
			}

			// Passing an empty current locale makes every detected code count as different, so the
			// id is always written and the locale always applied.
			this.changeLanguageIfDifferent(myActivity, sharedPref, "", langCode, targetId);
		}
	}

	public boolean isOnline() {
		// Reports online when Wi-Fi, WiMAX or mobile data is connected. A network type the device
		// lacks gives null and counts as offline, and any exception, such as a missing
		// network-state permission, gives false.
		boolean ret = false;

		try {
			ConnectivityManager cm =
					(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo netWIFI = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo netWIMax = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
			NetworkInfo net3G = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			boolean wifiResult = false;
			boolean wimaxResult = false;
			boolean m3gResult = false;

			if(netWIFI != null){
				wifiResult = netWIFI.isConnected();
			}else{
				wifiResult = false;
			}
			if(netWIMax != null){
				wimaxResult = netWIMax.isConnected();
			}else{
				wimaxResult = false;
			}
			if(net3G != null){
				m3gResult = net3G.isConnected();
			}else{
				m3gResult = false;
			}
			if (wifiResult||wimaxResult||m3gResult) {
				ret = true;
			}
		} catch (Exception e) {
		}

		return ret;
	}
	
	public void applyStoredLanguage(Activity myActivity, SharedPreferences sharedPref){
		// Applies the stored language without writing anything; with nothing stored, the default
		// 99 leads to the detected system language.
		String targetCode = this.langCodeFromSetting(this.readLangPref(sharedPref));
		this.setLocale(myActivity, targetCode);
	}
	
}
