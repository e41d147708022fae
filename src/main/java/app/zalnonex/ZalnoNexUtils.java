/*
 * Serves a QR-code enquiry flow. It reads display and language settings from SharedPreferences,
 * builds JSON request bodies and environment-specific URLs from string resources, and turns server
 * return codes and local check results into localized messages. QR checking runs through
 * validateQrCode, which reads the signing key table in AppConfig.cachedResponses and then calls
 * verifySignature; initPubKeyMap fills that table through parsePubKeyMap, so it must run before
 * any code is checked. Instance methods use the Context given to the constructor for network
 * state, notification counts, locale switching and device language, and they share pending and
 * total counters with other code through static AppConfig fields. It also builds fragments with
 * argument bundles and shows blocking alert dialogs.
 */
package app.zalnonex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.valneren.immdlibevisa.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers can be called without an instance, while isNetworkAvailable, the count, language,
 * dialog and fragment methods need an instance built with a Context.
 */
public class ZalnoNexUtils {

	
	/**
	 * Reads from the preferences file named AppConfig.configPrefsName and returns
	 * AppConfig.backgroundColorDefault when no colour has been stored.
	 */
	public static String getStoredBackgroundColor(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE);
        return prefs.getString(AppConfig.backgroundKey, AppConfig.backgroundColorDefault);
    }

    /**
     * Stored as a string in AppConfig.configPrefsName and falls back to
     * AppConfig.langTraditionalChinese. This setting is separate from the int "PrefLangSetting"
     * that the locale methods below read and write.
     */
    public static String getStoredLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE);
        return prefs.getString(AppConfig.langKey, AppConfig.langTraditionalChinese);
    }
    
    /**
     * Writes at info level through android.util.Log under the given tag.
     */
    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
    
    /**
     * Takes the same arguments as logInfo but discards them, so switching a call between the two
     * turns that log line on or off without other changes.
     */
    public static void logNoop(String tag, String message) {
    	
    }
    
    /**
     * Same preferences file as the other stored settings, with AppConfig.fontSizeDefault returned
     * when the key is absent.
     */
    public static String getStoredFontSize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE);
        return prefs.getString(AppConfig.fontSizeKey, AppConfig.fontSizeDefault);
    }

    

    /**
     * Used only by instance methods, to reach system services, resources and the
     * notification-count preferences; static methods never read it.
     */
    private Context context;
    public ZalnoNexUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns true only for a non-null string that still has characters after trim(), which strips
     * leading and trailing characters up to the space character. For example null gives false, "
     * " gives false and " a " gives true. The catch only turns an unexpected runtime error into
     * false.
     */
    public static boolean isNonBlankString(String strVal) {
        boolean isOK = false;
        if (strVal != null) {
            try {
                // Make sure it's not whitespace either.
                if (strVal.trim().length() > 0) {
                    isOK = true;
                }
            } catch (Exception e) {
            	e.printStackTrace();
                isOK = false;
            }
        }
        return isOK;
    }

    /**
     * Uses the same null and trim test as isNonBlankString, so both return the same result for
     * every input.
     */
    public static boolean isNotBlankString(String strVal) {
        boolean isOK = false;
        if (strVal != null) {
            try {
                // Make sure it's not whitespace either.
                if (strVal.trim().length() > 0) {
                    isOK = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isOK = false;
            }
        }
        return isOK;
    }

    /**
     * Puts three string pairs and one boolean into a new object. With org.json a null key throws,
     * a null value removes that key, and a repeated key keeps the last value put. On any error the
     * message is logged and the partly filled object is returned, so callers always get a
     * JSONObject back and never an exception.
     */
    public static JSONObject buildJsonWithBoolean( String strKey,
                                                  String strVal,
                                                  String strKey2,
                                                  String strVal2,
                                                  String strKey3,
                                                  String strVal3,
                                                  String strKey4,
                                                  boolean isSelected) {
        JSONObject retVal = new JSONObject();

        try {

            retVal.put(strKey, strVal);
            retVal.put(strKey2, strVal2);
            retVal.put(strKey3, strVal3);
            retVal.put(strKey4, isSelected);

        } catch (JSONException e) {
            e.printStackTrace();
            logError("TAG", e.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            logError("TAG", ex.getMessage());
        }
        return retVal;
    }
    
    /**
     * Fills two pairs only; for the same arguments the result equals that of buildJsonFieldPair.
     */
    public static JSONObject buildJsonFourFields(String strKey,
            String strVal,
            String strKey2,
            String strVal2) {

				JSONObject retVal = new JSONObject();
				
				try {
				
				  retVal.put(strKey, strVal);
				  retVal.put(strKey2, strVal2);
				
				} catch (JSONException e) {
					e.printStackTrace();
					logError("TAG", e.getMessage());
				} catch (Exception ex) {
					ex.printStackTrace();
					logError("TAG", ex.getMessage());
				}
				return retVal;
}
    
    /**
     * Example: ("a","1","b","2") gives {"a":"1","b":"2"}. If both keys are equal, the second value
     * replaces the first and the object holds one field.
     */
    public static JSONObject buildJsonFieldPair(String strKey,
            String strVal,
            String strKey2,
            String strVal2) {

				JSONObject retVal = new JSONObject();
				
				try {
				
				  retVal.put(strKey, strVal);
				  retVal.put(strKey2, strVal2);
				
				} catch (JSONException e) {
					e.printStackTrace();
					logError("TAG", e.getMessage());
				} catch (Exception ex) {
					ex.printStackTrace();
					logError("TAG", ex.getMessage());
				}
				return retVal;
}
    
    /**
     * Uses fixed keys from AppConfig, so callers pass values only; each string is stored as given,
     * including any leading zeros in day or month.
     */
    public static JSONObject buildJsonSixFields(String uuid, String tokenId, String arn, String day, String month, String year) {
        JSONObject retVal = new JSONObject();
        
        try {
            retVal.put(AppConfig.uuidKey, uuid);
            retVal.put(AppConfig.tokenIdKey, tokenId);
            retVal.put(AppConfig.arnKey, arn);
            retVal.put(AppConfig.dayKey, day);
            retVal.put(AppConfig.monthKey, month);
            retVal.put(AppConfig.yearKey, year);
        } catch (JSONException e) {
            e.printStackTrace();
            logError("TAG", e.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            logError("TAG", ex.getMessage());
        }
        return retVal;
    }
    
    /**
     * Fixed AppConfig keys for the uuid, token id and QR code; a null argument leaves that key out
     * of the object.
     */
    public static JSONObject buildJsonThreeFields(String uuid, String tokenId, String qrCode) {
        JSONObject retVal = new JSONObject();
		
		try {
            retVal.put(AppConfig.uuidKey, uuid);
            retVal.put(AppConfig.tokenIdKey, tokenId);
            retVal.put(AppConfig.qrCodeKey, qrCode);
		} catch (JSONException e) {
			e.printStackTrace();
			logError("TAG", e.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logError("TAG", ex.getMessage());
		}
		return retVal;
    }
    
    /**
     * Builds an object with one field; a null key ends in the logged-error path and an empty
     * object is returned.
     */
    public static JSONObject buildJsonSinglePair(String paramKey, String paramValue) {

		JSONObject retVal = new JSONObject();
		
		try {
		
			retVal.put(paramKey, paramValue);
		
		} catch (JSONException e) {
			e.printStackTrace();
			logError("TAG", e.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logError("TAG", ex.getMessage());
		}
		return retVal;
	}
    
    /**
     * The first and third arguments are used as keys and the second and fourth as their values.
     */
    public static JSONObject buildJsonKeyValues(String uuid, String uuidValue, String token, String tokenParam) {

		JSONObject retVal = new JSONObject();
		
		try {
		
			retVal.put(uuid, uuidValue);
			retVal.put(token, tokenParam);
		
		} catch (JSONException e) {
			e.printStackTrace();
			logError("TAG", e.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logError("TAG", ex.getMessage());
		}
		return retVal;
	}

    /**
     * Returns the constant's declared name, for example MA2004 gives "MA2004"; the activity
     * argument is not read.
     */
    public static String getErrorCodeName(Activity activity, MaErrorCode errorCode) {
        return errorCode.name();
    }

    public static String getInputErrorMessage(Activity activity, QrInputError errorType, MaErrorCode errorCode) {
        String strErrorCode = getErrorCodeName(activity, errorCode);
        Resources resourceHandler = activity.getResources();

        // Starting from the system-busy text means a null errorType, or any constant not matched
        // below, still yields a message.
        String errorMessage = resourceHandler.getString(R.string.zalnonex_MA_SYSTEM_BUSY);

        if (errorType == QrInputError.MA_INVALID_QR_CODE) {
            errorMessage = activity.getResources().getString(R.string.zalnonex_MA_INVALID_QR_CODE);
        } else if (errorType == QrInputError.MA_INCORRECT_ARN_FORMAT) {
            errorMessage = activity.getResources().getString(R.string.zalnonex_MA_INCORRECT_ARN_FORMAT);
        } else if (errorType == QrInputError.MA_INCORRECT_DOB_FORMAT) {
            errorMessage = activity.getResources().getString(R.string.zalnonex_MA_INCORRECT_DOB_FORMAT);
        } else if (errorType == QrInputError.MA_SYSTEM_BUSY) {
            errorMessage = activity.getResources().getString(R.string.zalnonex_MA_SYSTEM_BUSY);
        }

        // Example: MA_INCORRECT_ARN_FORMAT with MA2006 gives the ARN-format text followed by "
        // (MA2006)".
        return errorMessage + " (" + strErrorCode + ")";
    }

    /**
     * Writes into the preferences file named AppConfig.dbQaDownloadKey, the same file
     * getStringPref reads. commit() finishes the write on the calling thread before returning.
     */
    public static void saveStringPref(Activity activity,String key, String value) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(AppConfig.dbQaDownloadKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value).commit();
    }

    /**
     * With no focused view there is no keyboard to hide.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity.getCurrentFocus() == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Asks the input method to hide the soft keyboard attached to the focused view's window;
        // flag 0 adds no extra conditions.
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Reads the AppConfig.dbQaDownloadKey file and returns "" when the key was never saved.
     */
    public static String getStringPref(Activity activity, String key) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(AppConfig.dbQaDownloadKey, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    /**
     * Compares returnCode with each AppConfig error constant ignoring case, so a lower-case code
     * matches too. A code that matches none keeps the internal-server-error text set first, and a
     * null returnCode throws NullPointerException.
     */
    public static String getErrorMessageForCode(Activity activity, String returnCode) {
        String errorMessage = getServerErrorMessage(activity, ServerErrorType.INTERNAL_SERVER_ERROR);
        if (returnCode.equalsIgnoreCase(AppConfig.errorE1000)) {
            errorMessage = ZalnoNexUtils.getServerErrorMessage(activity, ServerErrorType.UNAUTHORIZED);
        } else if (returnCode.equalsIgnoreCase(AppConfig.errorE1001)) {
            errorMessage = ZalnoNexUtils.getServerErrorMessage(activity, ServerErrorType.SERVICE_UNAVAILABLE);
        } else if (returnCode.equalsIgnoreCase(AppConfig.errorE1002)) {
            errorMessage = ZalnoNexUtils.getServerErrorMessage(activity, ServerErrorType.BAD_REQUEST);
        } else if (returnCode.equalsIgnoreCase(AppConfig.errorE1003)) {
            errorMessage = ZalnoNexUtils.getServerErrorMessage(activity, ServerErrorType.APPLICATION_TIMEOUT);
        } else if (returnCode.equalsIgnoreCase(AppConfig.errorE1004)) {
            errorMessage = ZalnoNexUtils.getServerErrorMessage(activity, ServerErrorType.ZALNONEX_WEB_SERVICE_UNAVAILABLE);
        } else if (returnCode.equalsIgnoreCase(AppConfig.errorE1005)) {
            errorMessage = ZalnoNexUtils.getServerErrorMessage(activity, ServerErrorType.ZALNONEX_VALIDITY_CHECK_ERROR);
        } else if (returnCode.equalsIgnoreCase(AppConfig.errorE1006)) {
            errorMessage = ZalnoNexUtils.getServerErrorMessage(activity, ServerErrorType.REACH_THE_MAX_NO_OF_ENQUIRY);
        } else if (returnCode.equalsIgnoreCase(AppConfig.errorE9999)) {
            errorMessage = ZalnoNexUtils.getServerErrorMessage(activity, ServerErrorType.INTERNAL_SERVER_ERROR);
        }
        return errorMessage;
    }

    /**
     * Picks which enquiry-type value buildScanModeJson writes.
     */
    public enum ScanMode {
        SCAN,
        MANUAL_INPUT
    }

    /**
     * Builds the JSON by string concatenation, so the AppConfig values are placed between quotes
     * as-is; they must not contain quotes or backslashes for the result to stay valid JSON. Any
     * mode other than SCAN gives the manual-input value, and a null mode throws
     * NullPointerException.
     */
    public static String buildScanModeJson(ScanMode mode) {
        String jsonStr = "";
        if (mode.equals(ScanMode.SCAN)) {
            jsonStr = "{\"" + AppConfig.enquiryTypeKey + "\":\"" + AppConfig.scanValue +"\"}";
        } else {
            jsonStr = "{\"" + AppConfig.enquiryTypeKey + "\":\"" + AppConfig.manualInputValue +"\"}";
        }
        return jsonStr;
    }

    /**
     * PackageManager.FEATURE_CAMERA reports a back-facing camera, so a device with only a front
     * camera gives false.
     */
    public static boolean hasCamera(Activity activity) {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * PROTOTYPE is never returned by parseEnvironment; it can only be set directly.
     */
    public enum Environment {
        PROTOTYPE,
        DEV,
        SIT,
        UAT,
        PRO
    }
    /**
     * Matches ignoring case, so "uat" gives UAT. Any other text, including "PROTOTYPE" and "",
     * gives PRO, and null throws NullPointerException.
     */
    public static Environment parseEnvironment(String environment) {
        Environment retVal = Environment.PRO;
        if (environment.equalsIgnoreCase("DEV")) {
            retVal = Environment.DEV;
        } else if (environment.equalsIgnoreCase("SIT")) {
            retVal = Environment.SIT;
        } else if (environment.equalsIgnoreCase("UAT")) {
            retVal = Environment.UAT;
        } else if (environment.equalsIgnoreCase("PRO")) {
            retVal = Environment.PRO;
        }
        return retVal;
    }

    /**
     * Expects {"pubKeyMap":{name:{"keyVersion","publicKeyCert","qrCodeMaxLen"}}}. The result is
     * keyed by each entry's keyVersion value, not by its outer name, and each value is a new
     * object {"cert":..., "maxLength":...}. A missing or wrongly typed field ends the loop:
     * entries already read stay in the map and later ones are dropped. Two entries with the same
     * keyVersion leave whichever was read last.
     */
    public static HashMap<String, JSONObject> parsePubKeyMap(JSONObject pubKeyMapJson) {
        HashMap<String, JSONObject> cachedResponses = new HashMap<String, JSONObject>();
        try {
            JSONObject pubKeyMap = pubKeyMapJson.getJSONObject("pubKeyMap");
            for (Iterator<String> iterator = pubKeyMap.keys(); iterator.hasNext(); ) {
                JSONObject mapEntryValue = pubKeyMap.getJSONObject(iterator.next());
                String keyVersion = mapEntryValue.getString("keyVersion");
                String publicKey = mapEntryValue.getString("publicKeyCert");
                int maxLength = mapEntryValue.getInt("qrCodeMaxLen");
                JSONObject cachedRetVal = new JSONObject();
                cachedRetVal.put("cert", publicKey);
                cachedRetVal.put("maxLength", maxLength);
                cachedResponses.put(keyVersion, cachedRetVal);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cachedResponses;
    }

    /**
     * Replaces AppConfig.cachedResponses with the table parsed from the JSON text below. As
     * written, the table holds one entry keyed "2" with maxLength 150. validateQrCode and
     * verifySignature read this table, so this call must come first.
     */
    public static void initPubKeyMap() {
        // JSON Parsing for PubKeyMap
        String json = "{" +
                "\"pubKeyMap\": {" +
                "   \"2\": {" +
                "       \"keyVersion\": \"2\"," +
                "       \"publicKeyCert\": \"MIIBWjCCAQACAQEwCgYIKoZIzj0EAwIwODE2MDQGA1UEAwwtUHJlLWFycml2YWwgUmVnaXN0cmF0aW9uIGZvciBUYWl3YW4gTmF0aW9uYWxzMCAXDTE2MTIxODE2MDAwMFoYDzk5OTkxMjMxMTU1OTU5WjA4MTYwNAYDVQQDDC1QcmUtYXJyaXZhbCBSZWdpc3RyYXRpb24gZm9yIFRhaXdhbiBOYXRpb25hbHMwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAASJmfxmshOuhbuoiEW4T\\/m1j2tkSQHTLEWWLchVXOJcuoYn0ssDIBJMcdvt97CRzNy0dAhS7ROMW4SjCOnv\\/pl9MAoGCCqGSM49BAMCA0gAMEUCICpLlGm33t66X9Fkr2QXjzj\\/7wOG48nNquKSh1j6GtFNAiEAu9axe+hXV1q+wMsRmV+qTfZTcrrJjbCIBX72v4Jh70Q=\"," +
                "       \"qrCodeMaxLen\": 150" +
                "   }" +
                "}" +
                "}";


        // The \\/ sequences in the Java literal become \/ in the JSON text, and the JSON parser
        // reads \/ as a plain slash.
        JSONObject matrixMapJson = null;
        try {
            matrixMapJson = new JSONObject(json);
            // parsePubKeyMap catches its own errors, so once the text parses the table is always
            // replaced, even by an empty map. If the text fails to parse, the earlier table stays
            // in place.
            AppConfig.cachedResponses = ZalnoNexUtils.parsePubKeyMap(matrixMapJson);
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the array under "andModuleQrPageBlackList" and copies each element as a string. A
     * missing key is caught and gives an empty list. An error partway through returns the elements
     * copied up to that point.
     */
    public static ArrayList<String> parseModuleBlackList(JSONObject moduleBlackList) {
        ArrayList<String> blackList = new ArrayList<String>();
        try {
            JSONArray moduleBlackListArr = moduleBlackList.getJSONArray("andModuleQrPageBlackList");
            if (moduleBlackListArr != null) {
                for (int i = 0; i < moduleBlackListArr.length(); i++) {
                    blackList.add(moduleBlackListArr.getString(i));
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return blackList;
    }

    /**
     * Chooses the resource for AppConfig.environment, starting from the DEV string so a null
     * environment or PROTOTYPE also gets the DEV value.
     */
    public static String getQrPageBlackList(Activity activity) {
        Resources resourceHandler = activity.getResources();

        String qrPageBlackListUrl = resourceHandler.getString(R.string.zalnonex_qr_page_black_list_dev);
        if (AppConfig.environment == Environment.DEV) {
            qrPageBlackListUrl = activity.getResources().getString(R.string.zalnonex_qr_page_black_list_dev);
        } else if (AppConfig.environment == Environment.SIT) {
            qrPageBlackListUrl = activity.getResources().getString(R.string.zalnonex_qr_page_black_list_sit);
        } else if (AppConfig.environment == Environment.UAT) {
            qrPageBlackListUrl = activity.getResources().getString(R.string.zalnonex_qr_page_black_list_uat);
        } else if (AppConfig.environment == Environment.PRO) {
            qrPageBlackListUrl = activity.getResources().getString(R.string.zalnonex_qr_page_black_list_pro);
        }
        return qrPageBlackListUrl;
    }

    /**
     * Same selection as getQrPageBlackList, with each environment mapped to its key-list string
     * resource and DEV as the fallback.
     */
    public static String getQrPageKeyList(Activity activity) {
        Resources resourceHandler = activity.getResources();

        String strUrl = resourceHandler.getString(R.string.zalnonex_qr_page_key_list_dev);
        if (AppConfig.environment == Environment.DEV) {
            strUrl = activity.getResources().getString(R.string.zalnonex_qr_page_key_list_dev);
        } else if (AppConfig.environment == Environment.SIT) {
            strUrl = activity.getResources().getString(R.string.zalnonex_qr_page_key_list_sit);
        } else if (AppConfig.environment == Environment.UAT) {
            strUrl = activity.getResources().getString(R.string.zalnonex_qr_page_key_list_uat);
        } else if (AppConfig.environment == Environment.PRO) {
            strUrl = activity.getResources().getString(R.string.zalnonex_qr_page_key_list_pro);
        }
        return strUrl;
    }

    /**
     * Same per-environment selection with DEV as the fallback; the chosen URL is logged at info
     * level before it is returned.
     */
    public static String getServiceCheckInUrl(Activity activity) {
        Resources resourceHandler = activity.getResources();

        String strUrl = resourceHandler.getString(R.string.zalnonex_qr_ws_request_ServiceCheckIn_dev);
        if (AppConfig.environment == Environment.DEV) {
            strUrl = activity.getResources().getString(R.string.zalnonex_qr_ws_request_ServiceCheckIn_dev);
        } else if (AppConfig.environment == Environment.SIT) {
            strUrl = activity.getResources().getString(R.string.zalnonex_qr_ws_request_ServiceCheckIn_sit);
        } else if (AppConfig.environment == Environment.UAT) {
            strUrl = activity.getResources().getString(R.string.zalnonex_qr_ws_request_ServiceCheckIn_uat);
        } else if (AppConfig.environment == Environment.PRO) {
            strUrl = activity.getResources().getString(R.string.zalnonex_qr_ws_request_ServiceCheckIn_pro);
        }
        logInfo("CurrentURL", strUrl);
        return strUrl;
    }


    /**
     * Same per-environment selection with DEV as the fallback, using the service-status string
     * resources.
     */
    public static String getServiceStatusUrl(Activity activity) {
        Resources resourceHandler = activity.getResources();

        String strUrl = resourceHandler.getString(R.string.zalnonex_qr_ws_request_ServiceStatus_dev);
        if (AppConfig.environment == Environment.DEV) {
            strUrl = activity.getResources().getString(R.string.zalnonex_qr_ws_request_ServiceStatus_dev);
        } else if (AppConfig.environment == Environment.SIT) {
            strUrl = activity.getResources().getString(R.string.zalnonex_qr_ws_request_ServiceStatus_sit);
        } else if (AppConfig.environment == Environment.UAT) {
            strUrl = activity.getResources().getString(R.string.zalnonex_qr_ws_request_ServiceStatus_uat);
        } else if (AppConfig.environment == Environment.PRO) {
            strUrl = activity.getResources().getString(R.string.zalnonex_qr_ws_request_ServiceStatus_pro);
        }
        return strUrl;
    }

    /**
     * The prefix comes from AppConfig.eserviceUrlHead, while the three builders below use
     * urlHead.
     */
    public static String buildServiceUrl(Activity activity, String urlPostfix) {
        StringBuilder finalUrl = new StringBuilder(AppConfig.eserviceUrlHead);
        finalUrl.append(urlPostfix);
        return finalUrl.toString();
    }

    /**
     * Appends urlPostfix to AppConfig.urlHead with no separator, so a prefix "H/" and postfix "p"
     * give "H/p". A missing or doubled slash must be handled by the caller. The activity argument
     * is not read.
     */
    public static String buildApiUrl(Activity activity, String urlPostfix) {
        StringBuilder finalUrl = new StringBuilder(AppConfig.urlHead);
        finalUrl.append(urlPostfix);
        return finalUrl.toString();
    }

    /**
     * Gives the same output as buildApiUrl for the same arguments.
     */
    public static String buildApiUrlAlt(Activity activity, String urlPostfix) {
        StringBuilder finalUrl = new StringBuilder(AppConfig.urlHead);
        finalUrl.append(urlPostfix);
        return finalUrl.toString();
    }

    /**
     * Gives the same output as buildApiUrl and buildApiUrlAlt for the same arguments.
     */
    public static String buildApiUrlPath(Activity activity, String urlPostfix) {
        StringBuilder finalUrl = new StringBuilder(AppConfig.urlHead);
        finalUrl.append(urlPostfix);
        return finalUrl.toString();
    }

    /**
     * Returns true when a Wi-Fi, WiMAX or mobile network reports connected. Any other network type
     * counts as not available. Any exception, such as a missing permission or a null
     * ConnectivityManager, gives false.
     */
    public boolean isNetworkAvailable() {
        boolean isAvailable = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mWimax = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
            NetworkInfo mMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // getNetworkInfo returns null when the device lacks that network type, so null counts
            // as not connected.
            boolean isWifi = (mWifi != null ? mWifi.isConnected() : false);
            boolean isWiMax = (mWimax != null ? mWimax.isConnected() : false);
            boolean isMobile = (mMobile != null ? mMobile.isConnected() : false);


            if (!isWifi && !isWiMax && !isMobile) {
                isAvailable = false;
            } else {
                isAvailable = true;
            }

        } catch (Exception e) {
            isAvailable = false;
        }
        return isAvailable;
    }

    /**
     * Reads the int under "PrefLangSetting" and returns 0 when it is unset; the activity argument
     * is not read.
     */
    public static int getSavedLanguage(Activity activity, SharedPreferences prefs) {
        return prefs.getInt("PrefLangSetting", 0);
    }
    
    /**
     * Same read as getSavedLanguage without the activity. formatTimeWithAffixes uses it, so an
     * unset value is treated as English there.
     */
    public static int getSavedLanguagePrefs(SharedPreferences prefs) {
        return prefs.getInt("PrefLangSetting", 0);
    }

    /**
     * Returns 99 when no profile has been stored.
     */
    public int getProfilePref(SharedPreferences prefs) {
        return prefs.getInt("PrefProfileSetting", 99);
    }

    /**
     * Unlike getSavedLanguagePrefs, this returns 99 when nothing is stored. initLanguageIfUnset
     * and mapLanguageCode treat 99 as "not set yet".
     */
    public int getLanguagePref(SharedPreferences prefs) {
        return prefs.getInt("PrefLangSetting", 99);
    }

    /**
     * Returns 0 for a missing key.
     */
    private static int getIntPref(SharedPreferences prefs, String key) {
        return prefs.getInt(key, 0);
    }

    /**
     * Reads from the notification-count file AppConfig.dbNotiCountKey and returns 0 for a key
     * never written.
     */
    private int getIntFromPrefs(String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConfig.dbNotiCountKey, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * Writes to the same AppConfig.dbNotiCountKey file that getIntFromPrefs reads, and commits on
     * the calling thread.
     */
    private void putIntToPrefs(String key, int value) {
        context.getSharedPreferences(AppConfig.dbNotiCountKey, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * Writes into whichever SharedPreferences the caller passes, and commits synchronously.
     */
    private void putIntPref(SharedPreferences prefs, String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Loads the ten stored counters into the static AppConfig fields. The totals are recomputed
     * only after every counter is loaded, so they match the stored values.
     */
    public void loadPendingCounts() {
        AppConfig.pendingCount1 = getIntFromPrefs(AppConfig.homepageNotiKey);
        AppConfig.pendingCount2 = getIntFromPrefs(AppConfig.messageNotiKey);
        AppConfig.pendingCount3 = getIntFromPrefs(AppConfig.eServicesNotiKey);
        AppConfig.pendingCount4 = getIntFromPrefs(AppConfig.statusEnquiryNotiKey);
        AppConfig.pendingCount5 = getIntFromPrefs(AppConfig.oneEightSixEightNotiKey);
        AppConfig.pendingCount6 = getIntFromPrefs(AppConfig.foreignParNotiKey);
        AppConfig.pendingCount7 = getIntFromPrefs(AppConfig.pressReleaseNotiKey);
        AppConfig.pendingCount8 = getIntFromPrefs(AppConfig.visaFreeNotiKey);
        AppConfig.pendingCount9 = getIntFromPrefs(AppConfig.openingHoursNotiKey);
        AppConfig.pendingCount10 = getIntFromPrefs(AppConfig.faqNotiKey);
        // Must run after the ten loads above; run earlier, it would total the old in-memory
        // values.
        updateTotalCounts();
    }

    /**
     * Zeroes the counters and the four totals in memory, then writes 0 for each key to storage.
     * Each putIntToPrefs call commits on its own, so this makes ten synchronous writes.
     */
    public void resetPendingCounts() {
        AppConfig.pendingCount1 = 0;
        AppConfig.pendingCount2 = 0;
        AppConfig.pendingCount3 = 0;
        AppConfig.pendingCount4 = 0;
        AppConfig.pendingCount5 = 0;
        AppConfig.pendingCount6 = 0;
        AppConfig.pendingCount7 = 0;
        AppConfig.pendingCount8 = 0;
        AppConfig.pendingCount9 = 0;
        AppConfig.pendingCount10 = 0;
        AppConfig.totalCount1 = 0;
        AppConfig.totalCount2 = 0;
        AppConfig.totalCount3 = 0;
        AppConfig.totalCount4 = 0;
        putIntToPrefs(AppConfig.homepageNotiKey, 0);
        putIntToPrefs(AppConfig.messageNotiKey, 0);
        putIntToPrefs(AppConfig.eServicesNotiKey, 0);
        putIntToPrefs(AppConfig.statusEnquiryNotiKey, 0);
        putIntToPrefs(AppConfig.oneEightSixEightNotiKey, 0);
        putIntToPrefs(AppConfig.foreignParNotiKey, 0);
        putIntToPrefs(AppConfig.pressReleaseNotiKey, 0);
        putIntToPrefs(AppConfig.visaFreeNotiKey, 0);
        putIntToPrefs(AppConfig.openingHoursNotiKey, 0);
        putIntToPrefs(AppConfig.faqNotiKey, 0);
    }

    // Every total holds the sum of all ten pending counts
    private void updateTotalCounts() {
        // The sum is plain int arithmetic. Example: counts 2, 0 and 3 with the rest 0 set all four
        // totals to 5.
        int total = AppConfig.pendingCount1 + AppConfig.pendingCount2 + AppConfig.pendingCount3
                + AppConfig.pendingCount4 + AppConfig.pendingCount5 + AppConfig.pendingCount6
                + AppConfig.pendingCount7 + AppConfig.pendingCount8 + AppConfig.pendingCount9
                + AppConfig.pendingCount10;
        AppConfig.totalCount1 = total;
        AppConfig.totalCount2 = total;
        AppConfig.totalCount3 = total;
        AppConfig.totalCount4 = total;
    }

    /**
     * Only a day of "00" is examined here: ("00","05") gives MA2011 and ("00","00") gives MA_OK.
     * Any other day returns MA_OK without further checks. A null day, or a null month with day
     * "00", throws inside the try and gives MA2001.
     */
    public static MaErrorCode verifyDob(String day, String month) {
        MaErrorCode errorCode = MaErrorCode.MA_OK;
        try {
            if (day.equals("00")) {
                // DD can be "00"
                if (!month.equals("00")) {
                    return MaErrorCode.MA2011;
                } else {
                    // Both are 00, not required.
                    return MaErrorCode.MA_OK;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            logError("verifyDOB", ex.getMessage());
            return MaErrorCode.MA2001;
        }
        return MaErrorCode.MA_OK;
    }

    /**
     * Checks the three ARN parts in order and returns the first failure. Length is tested before
     * characters, so "ab1" gives MA2004, not MA2003. A null part gives that part's length code,
     * not an exception. [A-Z] accepts only upper-case ASCII letters, so "abcd" gives MA2003.
     * Example: ("ABCD","1234567","01") gives MA_OK.
     */
    public static MaErrorCode verifyArnFormat(String arn1, String arn2, String arn3) {
        MaErrorCode errorCode = MaErrorCode.MA_OK;
        try {
            if (arn1 == null || arn1.length() < 4 || arn1.length() > 4) {
                return MaErrorCode.MA2004;
            } else {
                if (!arn1.matches("[A-Z]*")) {
                    return MaErrorCode.MA2003;
                }
            }

            if (arn2 == null || arn2.length() < 7|| arn2.length() > 7) {
                return MaErrorCode.MA2006;
            } else {
                if (!arn2.matches("[0-9]*")) {
                    return MaErrorCode.MA2005;
                }
            }

            if (arn3 == null || arn3.length() < 2 || arn3.length() > 2) {
                return MaErrorCode.MA2008;
            } else {
                if (!arn3.matches("[0-9]*")) {
                    return MaErrorCode.MA2007;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            logError("verifyARN", ex.getMessage());
            return MaErrorCode.MA2010;
        }
        return MaErrorCode.MA_OK;
    }

    /**
     * Compares value with key ignoring case. Only when they differ does it store pref under
     * "PrefLangSetting" and apply the locale for value. It returns whether a change was made, and
     * a null value throws NullPointerException.
     */
    public boolean changeLanguage(Activity activity, SharedPreferences prefs, String key, String value, int pref) {
        // Apply language settings
        if (!value.equalsIgnoreCase(key)) {
            putIntPref(prefs, "PrefLangSetting", pref);
            setAppLocale(activity, value);
            return true;
        }
        return false;
    }

    public void initLanguageIfUnset(Activity activity, SharedPreferences prefs) {
        // getLanguagePref returns 99 when nothing is stored, which is the only case this method
        // acts on.
        int langpref = getLanguagePref(prefs);
        String strLangPref = mapLanguageCode(langpref);

        // Any code other than "en" or "cn" is stored as 1, the same number mapLanguageCode maps
        // back to "zh".
        int newPref = 1;
        if (langpref == 99) {
            // Need to set something
            if (strLangPref.equalsIgnoreCase("en")) {
                newPref = 0;
            } else if (strLangPref.equalsIgnoreCase("zh")) {
                newPref = 1;
            } else if (strLangPref.equalsIgnoreCase("cn")) {
                newPref = 2;
            } else {
                newPref = 1;
            }

            // The empty key differs from every code mapLanguageCode returns, so the detected
            // language is always stored and applied. Example: a device in English gives "en", so 0
            // is stored.
            changeLanguage(activity, prefs, "", strLangPref, newPref);
        }
    }

    /**
     * Maps 0 to "en", 1 to "zh", 2 to "cn" and 99 to the detected device language; any other
     * number gives "zh". Every branch assigns a code, so the initial "99" is never returned.
     */
    public String mapLanguageCode(int pref) {
        String languageCode = "99";
        switch (pref) {
            case 0:
                languageCode = "en";
                break;
            case 1:
                languageCode = "zh";
                break;
            case 2:
                languageCode = "cn";
                break;
            case 99:
                // Detect language code
                String defaultLanguageCode = getDeviceLanguageCode();
                // Accepts the device code only if it is one of the three supported codes, and
                // otherwise uses "zh".
                if (defaultLanguageCode.equalsIgnoreCase(langEnglish) || defaultLanguageCode.equalsIgnoreCase(langTraditionalChinese) || defaultLanguageCode.equalsIgnoreCase(langCn)) {
                    languageCode = defaultLanguageCode;
                } else {
                    languageCode = langTraditionalChinese;
                }
                break;
            default:
                languageCode = langTraditionalChinese;
                break;
        }
        return languageCode;
    }

    /**
     * Unlike initLanguageIfUnset, this applies the detected device language when nothing is stored
     * (99) but does not save it.
     */
    public void applyLanguagePref(Activity activity, SharedPreferences prefs) {
        int langpref = getLanguagePref(prefs);
        String strLangPref = mapLanguageCode(langpref);
        setAppLocale(activity, strLangPref);
    }

    /**
     * "cn" is this class's own marker for simplified Chinese; setAppLocale turns it into
     * Locale.SIMPLIFIED_CHINESE.
     */
    private static final String langEnglish = "en";
    private static final String langTraditionalChinese = "zh";
    private static final String langCn = "cn";

    /**
     * Turns a code from mapLanguageCode into a Locale: "en" gives ENGLISH, "cn" gives
     * SIMPLIFIED_CHINESE, and "zh" or any other code gives TAIWAN. The match is case-sensitive,
     * unlike the comparisons in changeLanguage.
     */
    private void setAppLocale(Activity activity, String language_code) {
        Resources resources = activity.getBaseContext().getResources();
        Configuration config = resources.getConfiguration();
        Locale locSet = Locale.TAIWAN;
        if (language_code.equals(langEnglish)) {
            locSet = Locale.ENGLISH;
        } else if (language_code.equals(langTraditionalChinese)) {
            locSet = Locale.TAIWAN;
        } else if (language_code.equals(langCn)) {
            locSet = Locale.SIMPLIFIED_CHINESE;
        }

        // Edits the configuration taken from the base context's resources in place, then writes it
        // back with updateConfiguration and the current display metrics, so later resource lookups
        // in this process use the new locale.
        config.setLocale(locSet);
        Resources backupRes = activity.getBaseContext().getResources();
        backupRes.updateConfiguration(config, backupRes.getDisplayMetrics());

    }

    /**
     * Reads the first locale of the list on API 24 and later, and the single configuration locale
     * before that. A "zh" language with country CN gives "cn". "zh" with any other country, or
     * none, gives "zh". Every other language gives "en", so ja_JP gives "en".
     */
    public String getDeviceLanguageCode() {
        Locale locale = context.getResources().getConfiguration().locale;
        Locale current = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : locale;
        String strLangPref = current.getLanguage();
        String strCountryPref = current.getCountry();
        String langCode;

        if (strLangPref.equalsIgnoreCase(langTraditionalChinese)) {
            if (strCountryPref.equalsIgnoreCase("cn")) {
                langCode = langCn;
            } else {
                langCode = langTraditionalChinese;
            }
        } else {
            langCode = langEnglish;
        }

        return langCode;
    }

    /**
     * Configures the builder only; the caller must create and show the dialog. Because
     * setCancelable(false) blocks back-press and outside taps, the neutral button is the only way
     * to close it. Its listener does nothing, and the dialog dismisses itself after the click.
     */
    public void configureDialog(AlertDialog.Builder dialogBuilder, String title, String message, Drawable icon, String positiveButtonText) {
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setIcon(icon);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setNeutralButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Returns 0L when the key is absent. A present key whose value is not numeric, including JSON
     * null, makes getLong throw JSONException to the caller.
     */
    public static Long optLong(JSONObject json, String key) throws JSONException {
        if (json.has(key) == true)
            return json.getLong(key);
        else
            return 0L;
    }

    // Returns "" when the key is missing or holds the text "null"
    public static String getJsonString(JSONObject json, String key) throws JSONException {
        String retVal = "";
        if (json.has(key)) {
            String value = json.getString(key);
            // Android's org.json getString reads a JSON null as the text "null", so a null value
            // also gives "". The compare is case-sensitive, so "NULL" is returned as is.
            if (value != null && value.compareTo("null") != 0) {
                retVal = value;
            }
        }
        return retVal;
    }

    /**
     * Appends the return code in parentheses, for example the bad-request text followed by "
     * (E1002)" when returnCode is "E1002".
     */
    public static String getServerErrorMessageWithDetail(Activity activity, ServerErrorType errorType, String returnCode) {
        return getServerErrorMessage(activity, errorType)  + " ("+ returnCode +")";
    }

    public static String getServerErrorMessage(Activity activity, ServerErrorType errorType) {
        Resources resourceHandler = activity.getResources();

        // The default covers a null errorType, so every call returns one of the localized
        // server-error texts.
        String errorMessage = resourceHandler.getString(R.string.zalnonex_INTERNAL_SERVER_ERROR);
        if (errorType == ServerErrorType.UNAUTHORIZED) {
            errorMessage = activity.getResources().getString(R.string.zalnonex_UNAUTHORIZED);
        } else if (errorType == ServerErrorType.SERVICE_UNAVAILABLE) {
            errorMessage = activity.getResources().getString(R.string.zalnonex_SERVICE_UNAVAILABLE);
        } else if (errorType == ServerErrorType.BAD_REQUEST) {
            errorMessage = activity.getResources().getString(R.string.zalnonex_BAD_REQUEST);
        } else if (errorType == ServerErrorType.APPLICATION_TIMEOUT) {
            errorMessage = activity.getResources().getString(R.string.zalnonex_APPLICATION_TIMEOUT);
        } else if (errorType == ServerErrorType.ZALNONEX_WEB_SERVICE_UNAVAILABLE) {
            errorMessage = activity.getResources().getString(R.string.zalnonex_ZALNONEX_WEB_SERVICE_UNAVAILABLE);
        } else if (errorType == ServerErrorType.ZALNONEX_VALIDITY_CHECK_ERROR) {
            errorMessage = activity.getResources().getString(R.string.zalnonex_ZALNONEX_VALIDITY_CHECK_ERROR);
        } else if (errorType == ServerErrorType.REACH_THE_MAX_NO_OF_ENQUIRY) {
            errorMessage = activity.getResources().getString(R.string.zalnonex_REACH_THE_MAX_NO_OF_ENQUIRY);
        } else if (errorType == ServerErrorType.INTERNAL_SERVER_ERROR) {
            errorMessage = activity.getResources().getString(R.string.zalnonex_INTERNAL_SERVER_ERROR);
        } else if (errorType == ServerErrorType.SYSTEM_BUSY) {
            errorMessage = activity.getResources().getString(R.string.zalnonex_SYSTEM_BUSY);
        }

        return errorMessage;
    }

    /**
     * Joins the parts as message, space, then the code in parentheses; the activity argument is
     * not read.
     */
    public static String formatWithParenthesis(Activity activity, String errorMessage, String returnCode) {
        return errorMessage + " (" + returnCode + ")";
    }

    /**
     * The output depends on the language stored under "PrefLangSetting" in AppConfig.prefs,
     * which is 0 (English) when unset. For 1, 2 and any unknown value it uses the Chinese pattern:
     * prefix + date and time + postfix.
     */
    public static String formatTimeWithAffixes(Activity activity, String strMessage,
                                               long timeLong, String strMessagePrefix, String strMessagePostfix) {

    	// The returned string is not kept; the output below is built from the prefix and postfix
    	// arguments only.
    	activity.getResources().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_1);
    	
    	String finalStr = "";
    	
        // The hour comes from the device's default time zone, the same zone SimpleDateFormat uses
        // below, so the midnight and noon checks agree with the printed time.
        Calendar cldr = Calendar.getInstance();
        cldr.setTimeInMillis(timeLong);
        int currentHour = cldr.get(Calendar.HOUR_OF_DAY);
        
        
        // AppConfig.prefs must already be set; if it is null this call throws
        // NullPointerException.
        int currentLang = ZalnoNexUtils.getSavedLanguagePrefs(AppConfig.prefs);
        
        
        if (currentLang == 1) {
        	String timeStrChn = strMessagePrefix;
        	SimpleDateFormat sdfChn;
        	
            // Hours 0 and 12 put a fixed word before the time in place of the am/pm marker,
            // matching the English branch's "midnight" and "noon". All other hours use the "a"
            // marker of Locale.CHINA.
            if (currentHour == 0 ) {
            	sdfChn = new SimpleDateFormat("yyyy年M月d日(EEE)午夜h:mm", Locale.CHINA);
            }
            else if (currentHour == 12 ) {
            	sdfChn = new SimpleDateFormat("yyyy年M月d日(EEE)中午h:mm", Locale.CHINA);
            }
            else {
            	sdfChn = new SimpleDateFormat("yyyy年M月d日(EEE)ah:mm", Locale.CHINA);
            }
            // The pattern's h prints hours 1 to 12, so 00:30 is shown as 12:30.
            String dateStrChn = sdfChn.format(timeLong);
            finalStr = timeStrChn + dateStrChn + strMessagePostfix;
        }
        else if (currentLang == 2) {
        	String timeStrChn = strMessagePrefix;
        	SimpleDateFormat sdfChn;
        	
            if (currentHour == 0 ) {
            	sdfChn = new SimpleDateFormat("yyyy年M月d日(EEE)午夜h:mm", Locale.CHINA);
            }
            else if (currentHour == 12 ) {
            	sdfChn = new SimpleDateFormat("yyyy年M月d日(EEE)中午h:mm", Locale.CHINA);
            }
            else {
            	sdfChn = new SimpleDateFormat("yyyy年M月d日(EEE)ah:mm", Locale.CHINA);
            }
            String dateStrChn = sdfChn.format(timeLong);
            finalStr = timeStrChn + dateStrChn + strMessagePostfix;
        }
        else if (currentLang == 0) {
        	
        	
        	SimpleDateFormat sdfTime;
        	
            // Hours 0 and 12 drop the am/pm marker because the words "midnight " or "noon " are
            // added below. Example: 15:05 gives "3:05 PM " and 00:30 gives "12:30 " and then
            // "midnight ".
            if (currentHour == 0 ) {
            	sdfTime = new SimpleDateFormat("h:mm ", Locale.US);
            }
            else if (currentHour == 12 ) {
            	sdfTime = new SimpleDateFormat("h:mm ", Locale.US);
            }
            else {
            	sdfTime = new SimpleDateFormat("h:mm a ", Locale.US);
            }
            String timeStrChn = sdfTime.format(timeLong);
        	
            // Full month name and short weekday in US English, with a two-digit day.
            SimpleDateFormat sdfEng = new SimpleDateFormat("dd MMMM yyyy (EEE)", Locale.US);
            String dateStrChn = sdfEng.format(timeLong);
            
            // The English text puts the date last, after the postfix, while the Chinese branches
            // put the date between prefix and postfix.
            if (currentHour == 0 ) {
                finalStr = strMessagePrefix + timeStrChn + "midnight " + strMessagePostfix + dateStrChn;
            }
            else if (currentHour == 12 ) {
            	finalStr = strMessagePrefix + timeStrChn + "noon " + strMessagePostfix + dateStrChn;
            }
            else {
            	finalStr = strMessagePrefix + timeStrChn + strMessagePostfix + dateStrChn;
            }
        }
        else {
        	// Chinese
        	String timeStrChn = strMessagePrefix;
        	SimpleDateFormat sdfChn;
        	
            if (currentHour == 0 ) {
            	sdfChn = new SimpleDateFormat("yyyy年M月d日(EEE)午夜h:mm", Locale.CHINA);
            }
            else if (currentHour == 12 ) {
            	sdfChn = new SimpleDateFormat("yyyy年M月d日(EEE)中午h:mm", Locale.CHINA);
            }
            else {
            	sdfChn = new SimpleDateFormat("yyyy年M月d日(EEE)ah:mm", Locale.CHINA);
            }
            String dateStrChn = sdfChn.format(timeLong);
            finalStr = timeStrChn + dateStrChn + strMessagePostfix;
        }
  
        return finalStr;
    }

    /**
     * Splits the code on "." into five parts. StringTokenizer skips empty parts, and fewer than
     * five parts makes nextToken throw, which the outer catch turns into false. Each part is
     * logged at info level before it is checked.
     */
    public static boolean verifySignature(String MaCode, HashMap<String, JSONObject> cachedResponses) {
        boolean retVal = false;
        try {

            StringTokenizer tokens = new StringTokenizer(MaCode, ".");
            String prefix = tokens.nextToken();
            String applnCd = tokens.nextToken();
            String data = tokens.nextToken();
            String signatureKeyVer = tokens.nextToken();
            String ds = tokens.nextToken();
            logInfo("verifySignature", "prefix: " + prefix + "; applncd: " + applnCd + "; data: " + data + "; signatureKeyVer: " + signatureKeyVer + "; ds: " + ds);

            // A Base64 text can never have length remainder 1, so such a data part is rejected at
            // once.
            int remainder = data.length() % 4;
            if (remainder == 1) {
                throw new Exception("Invalid ZalnoNex QRcode - 2");
            }
            // With remainder 2 or 3, the last character of a Base64 group carries bits that must
            // be zero. The listed characters are those that keep them zero, so any other final
            // character rejects the code. Example: an 86-character ds has remainder 2 and must end
            // in A, Q, g or w.
            remainder = ds.length() % 4;
            switch (remainder) {
                case 0 :
                    break;
                case 2:
                    if ("AQgw".indexOf(ds.charAt(ds.length()-1)) == -1) {
                        throw new Exception("Invalid ZalnoNex QRcode - 3.1.2");
                    }
                    break;
                case 3:
                    if ("AEIMQUYcgkosw048".indexOf(ds.charAt(ds.length()-1)) == -1) {
                        throw new Exception("Invalid ZalnoNex QRcode - 3.1.3");
                    }
                    break;
                default:
                    throw new Exception("Invalid ZalnoNex QRcode - 3.1.1");
            }

            // Generate the certificate based on key version.
            String cert = cachedResponses.get(signatureKeyVer).getString("cert");
            if (cert != null) {
                // The table's cert text is Base64-decoded and read as an X.509 certificate, whose
                // public key checks the signature.
                InputStream inStream = new ByteArrayInputStream(Base64.decode(cert, Base64.NO_PADDING));
                CertificateFactory cf = CertificateFactory.getInstance("X509");
                X509Certificate publicCert = (X509Certificate)cf.generateCertificate(inStream);
                PublicKey pk = publicCert.getPublicKey();

                // The verification algorithm is taken from the certificate's own signature
                // algorithm OID, so the QR signature must use that same algorithm.
                Signature sig = Signature.getInstance(publicCert.getSigAlgOID());
                // The signed bytes are the first four parts, each followed by ".", including a
                // final dot. Parts P, A, D and 2 give "P.A.D.2.".
                String signedData = prefix + "." + applnCd + "." + data + "." + signatureKeyVer + ".";

                sig.initVerify(pk);
                sig.update(signedData.getBytes("ISO-8859-1")); // Make sure to convert to bytes using ISO-8859-1, not UTF-8

                try {
                    // The signature part is read as URL-safe Base64, which uses "-" and "_",
                    // matching the characters validateQrCode allows. A malformed signature raises
                    // SignatureException, which is logged and leaves false.
                    retVal = sig.verify(Base64.decode(ds, Base64.URL_SAFE));
                } catch (SignatureException ex) {
                    logError("verifySignature", "QRcode Signature cannot be verified");
                }

            } else {
                throw new Exception("No such signature key");
            }
        } catch (Exception ex) {
            logError("verifySignature", "Exception Error: " + ex.getMessage());
            return false;
        }

        return retVal;
    }

    /**
     * Runs the checks in a fixed order and returns the first failing code, so an earlier check
     * hides later ones. Example: "HKIMM.EVIS.d.2.s" passes the character, prefix, end-dot,
     * part-count and ".EVIS" checks. It then needs key "2" in the table, a length within that
     * entry's maxLength, and a valid signature.
     */
    public static MaErrorCode validateQrCode(String qrcodeStr) {

        MaErrorCode retVal = MaErrorCode.MA_OK;

        try {

            // The pattern also allows the empty string, which then fails the prefix check with
            // MA1002.
            if (!qrcodeStr.matches("[a-zA-Z0-9._-]*")) {
                return MaErrorCode.MA1001;
            }

            if (!qrcodeStr.startsWith("HKIMM.")) {
                return MaErrorCode.MA1002;
            }

            // A trailing dot is rejected before tokenizing because StringTokenizer would otherwise
            // drop the empty last part without notice.
            if (qrcodeStr.endsWith(".")) {
                return MaErrorCode.MA1003;
            }

            StringTokenizer tokens = new StringTokenizer(qrcodeStr, ".");
            int tokenCount = tokens.countTokens();
            if (tokenCount != 5) {
                return MaErrorCode.MA1004;
            }
            // Only the fourth part, the signature key version, is kept; the others are consumed to
            // reach it.
            tokens.nextToken();
            tokens.nextToken();
            tokens.nextToken();
            String signatureKeyVer = tokens.nextToken();
            tokens.nextToken();

            // The application code is compared together with its leading "."
            if (!qrcodeStr.substring(5, qrcodeStr.indexOf(".", 6)).equals(".EVIS")) {
                return MaErrorCode.MA1005;
            }

            // An unknown key version returns MA1007, the same code as a failed signature.
            if (!AppConfig.cachedResponses.containsKey(signatureKeyVer)) {
                return MaErrorCode.MA1007;
            }

            // The limit applies to the whole QR string, not to a single part.
            int maxLen = AppConfig.cachedResponses.get(signatureKeyVer).getInt("maxLength");
            if (qrcodeStr.length() > maxLen) {
                return MaErrorCode.MA1006;
            }

            if (verifySignature(qrcodeStr, AppConfig.cachedResponses)) {
                return MaErrorCode.MA_OK;
            }
            return MaErrorCode.MA1007;

        } catch (Exception ex) {
            logError("Utils", "Exception Error: " + ex.getMessage());
            return MaErrorCode.MA9999;
        }
    }

    /**
     * The dialog cannot be cancelled, so only OK closes it. The empty listener leaves closing to
     * the dialog's own dismiss on click.
     */
    public static void showAlert(Activity activity, String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.zalnonex_AlertDialogStyle);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(activity.getResources().getString(R.string.zalnonex_txtBtnOK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // getButton returns the button only after show() has built the dialog, so this colour
        // change must follow show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }

    /**
     * The dialog is stored in AppConfig.activeDialog so other code can reach it, and each
     * call replaces the one stored before. Exceptions thrown by action are swallowed.
     */
    public static void showAlertWithAction(Activity activity, String message, final Runnable action) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.zalnonex_AlertDialogStyle);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(activity.getResources().getString(R.string.zalnonex_txtBtnOK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // A null action throws NullPointerException, which the catch swallows like any
                    // other exception.
                    action.run();
                } catch (Exception ex) {
                }
            }
        });
        AppConfig.activeDialog = dialogBuilder.create();
        AppConfig.activeDialog.show();
        // Must follow show(), since the button exists only once the dialog is shown.
        AppConfig.activeDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);

    }


    /**
     * Writes at error level through android.util.Log, and is used by the JSON builders and the QR
     * checks in this class.
     */
    public static void logError(String tag, String errorMessage) {
        Log.e(tag, errorMessage);
    }


    /**
     * Reads the stored language up to three times. An unset value reads as 0 and shows the English
     * image, and any number other than 0, 1 or 2 shows the zh image. An exception, such as a null
     * AppConfig.prefs, is printed and leaves the icon unchanged.
     */
    public static void setLanguageButtonImage(Activity activity, ImageButton languageIcon, int smallEnglish, int smallZh, int smallCn) {
        try {
            if (getSavedLanguage(activity, AppConfig.prefs) == 0) {
                languageIcon.setImageResource(smallEnglish);
            } else if (getSavedLanguage(activity, AppConfig.prefs) == 1) {
                languageIcon.setImageResource(smallZh);
            } else if (getSavedLanguage(activity, AppConfig.prefs) == 2) {
                languageIcon.setImageResource(smallCn);
            } else {
                languageIcon.setImageResource(smallZh);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    

    /**
     * Only builds the intent; the caller must start it. Uri.parse does not validate the text.
     */
    public Intent buildViewIntent(String strUrl) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse((strUrl)));

        return i;
    }

    /**
     * The argument keys must match those read by ZalnoNexResultFragment.
     */
    public Fragment createResultFragment(int parEnquiry,
            long issueDateTime,
            String statusVo,
            String arn,
            String ern,
            String applicationNo,
            String status,
            String journeyCompleted,
            String applicantName,
            String chnName,
            String gender,
            String mainContent,
            String warning,
            String previousState,
            String dob,
            String mainContent2,
            String warning2,
            String previousState2,
            String journeyCompleted2) {
    	
    	Fragment newFragment = new ZalnoNexResultFragment();
    	Bundle args = new Bundle();
    	
    	// This key is shared with the captcha bundle built in createCaptchaFragment.
    	args.putInt("PAREnquiryScanOrInput", parEnquiry);
    	// Stored with putLong, so the reader must use getLong for this key.
    	args.putLong("ZALNONEX_RESULT_ISSUE_DATE_TIME",  issueDateTime);
    	args.putString("ZALNONEX_RESULT_STATUS_VO", statusVo);
    	args.putString("ZALNONEX_RESULT_ARN", arn);
    	args.putString("ZALNONEX_RESULT_ERN", ern);
    	args.putString("ZALNONEX_RESULT_APP_ID", applicationNo);
    	args.putString("ZALNONEX_RESULT_STATUS", status);
    	args.putString("ZALNONEX_RESULT_JOURNEY_COMPLETED", journeyCompleted);
    	args.putString("ZALNONEX_RESULT_APPLICANT_NAME", applicantName);
    	args.putString("ZALNONEX_RESULT_CHN_NAME", chnName);
    	args.putString("ZALNONEX_RESULT_GENDER", gender);
    	args.putString("ZALNONEX_RESULT_MAIN_CONTENT", mainContent);
    	args.putString("ZALNONEX_RESULT_WARNING", warning);
    	args.putString("ZALNONEX_RESULT_PREVIOUS_STATE", previousState);
    	args.putString("ZALNONEX_RESULT_DOB", dob);
    	args.putString("ZALNONEX_RESULT_MAIN_CONTENT_2", mainContent2);
    	args.putString("ZALNONEX_RESULT_WARNING_2", warning2);
    	args.putString("ZALNONEX_RESULT_PREVIOUS_STATE_2", previousState2);
    	args.putString("ZALNONEX_RESULT_JOURNEY_COMPLETED_2", journeyCompleted2);
        
		newFragment.setArguments(args);
		return newFragment;
    }

    /**
     * The bundle keys must match those read by ZalnoNexCaptchaFragment exactly, including
     * "PEVISA_CAPTCHA_DOB_DAY".
     */
    public Fragment createCaptchaFragment(int nextPage,
    				int parEnquiry,
    				String qrcodeStr,
    				String arn,
    				String rrn1,
    				String rrn2,
    				String rrn3,
    				String dob,
    				String day,
    				String month,
    				String year) {

        Fragment captchaFragment = new ZalnoNexCaptchaFragment();
        Bundle bundle = new Bundle();
        // The target page number is passed under "RESULT_CODE".
        bundle.putInt("RESULT_CODE", nextPage);
        bundle.putInt("PAREnquiryScanOrInput", parEnquiry);
        bundle.putString("ZALNONEX_CAPTCHA_QR_CODE", qrcodeStr);
        bundle.putString("ZALNONEX_CAPTCHA_ARN", arn);
        bundle.putString("ZALNONEX_CAPTCHA_ARN_RRN1", rrn1);
        bundle.putString("ZALNONEX_CAPTCHA_ARN_RRN2", rrn2);
        bundle.putString("ZALNONEX_CAPTCHA_ARN_RRN3", rrn3);
        bundle.putString("ZALNONEX_CAPTCHA_DOB", dob);
        bundle.putString("PEVISA_CAPTCHA_DOB_DAY", day);
        bundle.putString("ZALNONEX_CAPTCHA_DOB_MTH", month);
        bundle.putString("ZALNONEX_CAPTCHA_DOB_YR", year);
        captchaFragment.setArguments(bundle);

        return captchaFragment;
    }

    /**
     * Each factory returns a new fragment with no arguments set.
     */
    public Fragment createManualInputFragment() {
        return new ManualInputFragment();
    }

    /**
     * The start page is the scanner fragment, not the list shown by createListStartPageFragment.
     */
    public Fragment createStartPageFragment() {
        return new ZalnoNexZBarScanFragment();
    }

    /**
     * The list start page is a HelpFragment.
     */
    public Fragment createListStartPageFragment() {
        return new HelpFragment();
    }

    public Fragment createDisclaimerFragment() {
        return new ZalnoNexDisclaimerFragment();
    }




    public enum ZalnoNexConfirmationScreen {
        ZalnoNexConformation,
        ZalnoNexCaptcha,
        ZalnoNexManualInput,
        ZBarScannerFragment
    }

    public enum ZalnoNexPage {
        ZalnoNexListStartPage,
        ZalnoNexDisclaimer,
        ZBarScannerFragment,
        ZalnoNexManualInput,
        ZalnoNexCaptcha,
        ZalnoNexResult
    }

    public enum ZalnoNexRequestType {
        GET_CAPTCHA,
        VALIDATE_CAPTCHA,
        ZALNONEX_BY_QR,
        ZALNONEX_BY_INPUT,
        ZALNONEX_BY_MANUALINPUT,
        ZALNONEX_BY_SCAN
    }
    
    /**
     * getServerErrorMessage handles every constant. getErrorMessageForCode never produces
     * SYSTEM_BUSY, so it appears only when passed directly.
     */
    public enum ServerErrorType {
        UNAUTHORIZED,
        SERVICE_UNAVAILABLE,
        BAD_REQUEST,
        APPLICATION_TIMEOUT,
        ZALNONEX_WEB_SERVICE_UNAVAILABLE,
        ZALNONEX_VALIDITY_CHECK_ERROR,
        REACH_THE_MAX_NO_OF_ENQUIRY,
        INTERNAL_SERVER_ERROR,
        SYSTEM_BUSY
    }

    /**
     * getInputErrorMessage maps each constant to one string resource and falls back to the
     * system-busy text.
     */
    public enum QrInputError {
        MA_INVALID_QR_CODE,
        MA_INCORRECT_ARN_FORMAT,
        MA_INCORRECT_DOB_FORMAT,
        MA_SYSTEM_BUSY
    }

    /**
     * verifyDob, verifyArnFormat and validateQrCode return these codes. getErrorCodeName turns a
     * constant into its name, which getInputErrorMessage shows in parentheses.
     */
    public enum MaErrorCode {
        MA_OK,
        MA1001, // QrCode has characters other than letters, digits, ".", "_" and "-"
        MA1002, // QrCode not start with "HKIMM."
        MA1003, // QrCode end with "."
        MA1004, // QrCode does not have five "."-separated parts
        MA1005, // QrCode appl code not equal to "EVIS"
        MA1006, // QrCode length over maximum length for this signature key version
        MA1007, // QrCode signature key unknown or signature cannot be verified
        MA1008,

        MA2001, // Exception while checking the DOB
        MA2002,
        MA2003, // ARN first part not only letters A,B,C,...,Z
        MA2004, // ARN first part is not 4 characters
        MA2005, // ARN second part not only numbers 0,1,2,...,9
        MA2006, // ARN second part is not 7 digits
        MA2007, // ARN third part not only numbers 0,1,2,...,9
        MA2008, // ARN third part is not 2 digits
        MA2009,
        MA2010, // Exception while checking the ARN
        MA2011, // DOB day is "00" but month is not "00"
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

        MA9999 // Exception while checking the QrCode
    }
}
