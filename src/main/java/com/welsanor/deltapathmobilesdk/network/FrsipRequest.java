package com.welsanor.deltapathmobilesdk.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.welsanor.deltapathmobilesdk.R;
import com.welsanor.deltapathmobilesdk.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class FrsipRequest extends JsonRequest<JSONObject> {

    /**
     * Passed to Volley's DefaultRetryPolicy, so one request may be attempted up to six times in
     * all, counting the first try.
     */
    public static final int MAX_RETRIES = 5;
    /**
     * 15 seconds expressed in milliseconds, i.e. 15000, the unit DefaultRetryPolicy expects.
     */
    public static final int TIMEOUT = (int) TimeUnit.SECONDS.toMillis(15);

    private static final String TAG = "D_SDK:BaseRequest";

    /**
     * URL parameter key holding an extension, e.g. for fetching pickup neighbours.
     */
    public static final String URL_PARAMS_EXTENSION = "extension";

    /**
     * URL parameter key holding a username, e.g. for fetching presence.
     */
    public static final String URL_PARAMS_USERNAME = "username";

    /**
     * Supplies the context and the app token read by getHeaders.
     */
    protected FrsipRequestQueue mQueue;
    protected Context mContext;

    /**
     * The params sent in the body; only set for POST actions.
     */
    protected Map<String, String> mParams;
    /**
     * Chooses the extra body fields, whether the token header is sent, and whether the body and
     * response are encrypted.
     */
    private FrsipAction mFrsipAction;

    public enum FrsipAction {
        AppTokenRequest, AppTokenExpire, AppTokenRefresh,
        DeviceRegister, DeviceUnRegister, LogoutAllDevice,
        Login, Login_With_Gcm, AcquireAccount, SearchCorporateContact,
        GetPickupNeighbour, GetPickupPrefix, GetBmsAlarm, AcknowledgeBmsAlarm, PrepareCall,
        BlockListCreate, BlockListDelete, ChangeUserExtra, GetExtras, GetPermissions,
        GetBroadcastList, GetBlockList, GetVoiceMailCount, GetPresence, SetPresence
    }

    /**
     * Gives a readable label for an action, used by ErrorResponseListener. Every current enum
     * value has a case, so "n/a" is returned only for a value with no matching case; a null action
     * throws NullPointerException from the switch.
     */
    public static String actionToString(FrsipAction action) {
        String str = "n/a";
        switch (action) {
            case AppTokenRequest:
                str = "App Token Request";
                break;
            case AppTokenExpire:
                str = "AppTokenExpire";
                break;
            case AppTokenRefresh:
                str = "App Token Refresh";
                break;
            case DeviceRegister:
                str = "DeviceRegister";
                break;
            case DeviceUnRegister:
                str = "DeviceUnRegister";
                break;
            case LogoutAllDevice:
                str = "LogoutAllDevice";
                break;
            case Login:
                str = "Login";
                break;
            case Login_With_Gcm:
                str = "Login with registration ID";
                break;
            case AcquireAccount:
                str = "Acquire Account";
                break;
            case AcknowledgeBmsAlarm:
                str = "AcknowledgeBmsAlarm";
                break;
            case PrepareCall:
                str = "PrepareCall";
                break;
            case BlockListCreate:
                str = "BlockListCreate";
                break;
            case BlockListDelete:
                str = "BlockListDelete";
                break;
            case ChangeUserExtra:
                str = "ChangeUserExtra";
                break;
            case SetPresence:
                str = "SetPresence";
                break;
            case SearchCorporateContact:
                str = "SearchCorporateContact";
                break;
            case GetPickupNeighbour:
                str = "GetPickupNeighbour";
                break;
            case GetPickupPrefix:
                str = "GetPickupPrefix";
                break;
            case GetExtras:
                str = "GetExtras";
                break;
            case GetPermissions:
                str = "GetPermissions";
                break;
            case GetBroadcastList:
                str = "GetBroadcastList";
                break;
            case GetBlockList:
                str = "GetBlockList";
                break;
            case GetVoiceMailCount:
                str = "GetVoiceMailCount";
                break;
            case GetPresence:
                str = "GetPresence";
                break;
            case GetBmsAlarm:
                str = "GetBmsAlarm";
                break;
        }
        return str;
    }

    /**
     * Builds the path after the base URL: most actions add the app segment from the appUrl string
     * resource, e.g. DeviceRegister gives "post/<appUrl>/device/register". GetPickupNeighbour,
     * GetPermissions and GetPresence append a value from urlParams under the keys extension, user
     * and username as the last path segment. The leading post/, get/, put/ or delete/ is only part
     * of the path; the HTTP method comes from getMethod.
     */
    private static String actionURL(Context context, FrsipAction action, Map<String, String> bodyParams,
                                    Map<String, String> urlParams) {
        String appUrl = context.getString(R.string.appUrl);
        String str = null;
        switch (action) {
            case AppTokenRequest:
                str = "post/" + appUrl + "/token/request";
                break;
            case AppTokenExpire:
                str = "post/" + appUrl + "/token/expire";
                break;
            case AppTokenRefresh:
                str = "post/" + appUrl + "/token/refresh";
                break;
            case DeviceRegister:
                str = "post/" + appUrl + "/device/register";
                break;
            case DeviceUnRegister:
                str = "post/" + appUrl + "/device/unregister";
                break;
            case LogoutAllDevice:
                str = "post/" + appUrl + "/device/logoutall";
                break;
            // Both login variants share one path; the server sees no difference in the URL.
            case Login:
            case Login_With_Gcm:
                str = "post/" + appUrl + "/device/login";
                break;
            case AcquireAccount:
                str = "post/ondemand/call";
                break;
            case AcknowledgeBmsAlarm:
                str = "post/bms/alarm/acknowledge";
                break;
            case PrepareCall:
                str = "post/" + appUrl + "/call";
                break;
            case BlockListCreate:
                str = "post/" + appUrl + "/blocklist";
                break;
            case BlockListDelete:
                str = "delete/" + appUrl + "/blocklist";
                break;
            case ChangeUserExtra:
                str = "put/" + appUrl + "/extra/";
                break;
            case SetPresence:
                str = "put/healthcare/presence";
                break;
            case SearchCorporateContact:
                str = "get/phonebook/corporatephonebook/view/list";
                break;
            case GetPickupNeighbour:
                str = "get/user/callpickupgroup/pickupneighbours/" + urlParams.get(URL_PARAMS_EXTENSION);
                break;
            case GetPickupPrefix:
                str = "get/user/callpickupgroup/pickupprefix";
                break;
            case GetExtras:
                str = "get/" + appUrl + "/extra/view/list";
                break;
            case GetPermissions:
                str = "get/" + appUrl + "/permission/" + urlParams.get("user");
                break;
            case GetBroadcastList:
                str = "get/" + appUrl + "/broadcastlist/view/list";
                break;
            case GetBlockList:
                str = "get/" + appUrl + "/blocklist/view/list";
                break;
            case GetVoiceMailCount:
                str = "get/" + appUrl + "/mwi";
                break;
            case GetPresence:
                str = "get/healthcare/presence/" + urlParams.get(URL_PARAMS_USERNAME);
                break;
        }
        // For GET actions body params become a query string; keys and values are URL-encoded.
        // Example: {a=1,b=2} gives "?a=1&b=2" in map iteration order.
        if (getMethod(action, false) == 0 && bodyParams != null) {
            // Marks the first entry so it gets "?" and every later one gets "&".
            boolean z = true;
            for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                if (z) {
                    z = false;
                    str = str + "?";
                } else {
                    str = str + "&";
                }
                str = str + encodeQueryPart(entry.getKey()) + "=" + encodeQueryPart(entry.getValue());
            }
        }
        return str;
    }

    /**
     * String.valueOf turns a null key or value into the text "null" before encoding, so a missing
     * value is sent as that word instead of throwing. If UTF-8 were rejected, the text would be
     * sent unencoded.
     */
    private static String encodeQueryPart(String s) {
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(s);
        }
    }

    /**
     * Returns Volley's Request.Method code: 1 (POST) for the actions that send data and 0 (GET)
     * for the rest. BlockListDelete, ChangeUserExtra and SetPresence are therefore sent as POST
     * even though their paths begin with delete/ or put/. actionURL and the constructor both rely
     * on this split to decide between a query string and a request body.
     */
    public static int getMethod(FrsipAction frsipAction, boolean z) {
        switch (frsipAction) {
            case AppTokenRequest:
            case AppTokenExpire:
            case AppTokenRefresh:
            case DeviceRegister:
            case DeviceUnRegister:
            case LogoutAllDevice:
            case Login:
            case Login_With_Gcm:
            case AcquireAccount:
            case AcknowledgeBmsAlarm:
            case PrepareCall:
            case BlockListCreate:
            case BlockListDelete:
            case ChangeUserExtra:
            case SetPresence:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Prepends the base URL from the address held by FrsipRequestQueue, so setAddress must have
     * been called before a request is built.
     */
    public static String getUrl(Context context, FrsipAction frsipAction, Map<String, String> bodyParams,
                                Map<String, String> urlParams) {
        String url = getBaseUrl() + actionURL(context, frsipAction, bodyParams, urlParams);
        new StringBuilder().append("Url: ").append(url);
        return url;
    }

    public FrsipRequest(FrsipRequestQueue queue, FrsipAction frsipAction,
                        Map<String, String> bodyParams, Map<String, String> urlParams,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The body string passed to the superclass is null, so the body is produced later by
        // getBody from the stored params.
        super(getMethod(frsipAction, true), getUrl(queue.getContext(), frsipAction,
                bodyParams, urlParams), null, listener, errorListener);
        // Volley's DefaultRetryPolicy raises the timeout by itself times the multiplier on each
        // retry, so with 1.0 it doubles: 15 s, then 30 s, then 60 s, and so on.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, MAX_RETRIES, 1.0f));
        setShouldCache(false);
        // GET actions already carried their params in the query string built by actionURL, so only
        // POST actions keep them for the body.
        if (getMethod(frsipAction, false) == 1)
            mParams = bodyParams;
        mContext = queue.getContext();
        mQueue = queue;
        mFrsipAction = frsipAction;
    }

    /**
     * Creates a request with an explicit method, URL and body; it is handled as a
     * {@link FrsipAction#DeviceRegister} request.
     */
    public FrsipRequest(FrsipRequestQueue queue, int method, String url, String params,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // mParams stays null here, and DeviceRegister adds nothing in getParams, so getBody sees
        // an empty map and sends the params string given to this constructor. The token header is
        // still attached because DeviceRegister is not exempt.
        super(method, url, params, listener, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, MAX_RETRIES, 1.0f));
        setShouldCache(false);

        mContext = queue.getContext();
        mQueue = queue;
        mFrsipAction = FrsipAction.DeviceRegister;
    }

    /**
     * Does not check the address; a null address becomes the text "null" as the host.
     * getBaseUrlOrThrow is the checked variant.
     */
    protected static String getBaseUrl()
    {
        return "https://" + FrsipRequestQueue.getAddress() + "/RESTful/index.php/";
    }

    /**
     * Returns the base URL for our request.
     * @return The base URL for our request.
     * @throws IllegalStateException if the address is null or empty
     */
    public static String getBaseUrlOrThrow() throws IllegalStateException
    {
        String address = FrsipRequestQueue.getAddress();
        if (address == null || address.isEmpty())
        {
            throw new IllegalStateException("unable to find address");
        }
        return "https://" + address + "/RESTful/index.php/";
    }

    /**
     * For AcquireAccount the params become one JSON object whose bytes are encrypted by AesHelper,
     * and that result is the whole body. Otherwise each entry is written as key=value followed by
     * "&", so {a=1,b=2} gives "a=1&b=2&" with the trailing "&" kept, in map iteration order. Any
     * exception during encoding yields a null body.
     */
    private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            if (mFrsipAction == FrsipAction.AcquireAccount) {
                String tag = "D_SDK:BaseRequest";
                JSONObject jObject = new JSONObject(params);
                byte[] encryptedValue = AesHelper.encrypt(mContext, jObject.toString().getBytes());
                Log.e(tag, "After Encryption: \n" + new String(encryptedValue));
                return encryptedValue;
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }

    @Override
    public byte[] getBody() {
        // getParams always returns a map that may include fields added for the action, so the size
        // check below decides between the encoded map and the constructor's body string.
        Map<String, String> params = getParams();
        // An empty map falls back to the body passed to the constructor, if any.
        if (params != null && params.size() > 0) {
            return encodeParameters(params, getParamsEncoding());
        }
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on every call, so the timestamp and token reflect the moment Volley
        // asks for headers, not the moment the request was created.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("User-Agent", FrsipRequestQueue.getUserAgentHeader(mContext));
        // Unix time in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        headers.put("X-Client-Timestamp", "" + System.currentTimeMillis() / 1000L);
        FrsipAction frsipAction = mFrsipAction;
        // Login, Login_With_Gcm, AppTokenRequest and AcquireAccount go without the token header;
        // every other action sends the queue's current token, which is empty after clearToken.
        if (!(frsipAction == FrsipAction.Login ||
                frsipAction == FrsipAction.Login_With_Gcm ||
                frsipAction == FrsipAction.AppTokenRequest ||
                frsipAction == FrsipAction.AcquireAccount))
            headers.put("X-frSIP-App-Token", mQueue.getToken());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {

        // Copying into a new map keeps the fields added below out of the caller's map passed to
        // the constructor.
        Map<String, String> params = new HashMap<>();
        if (mParams != null)
            for (String key : mParams.keySet()) {
                params.put(key, mParams.get(key));
            }

        switch (mFrsipAction) {
          case Login:
          case Login_With_Gcm:
          case AcquireAccount:
              // The three login-style actions send the device uuid together with the model, app
              // version, package name, OS release and device name.
              params.put("uuid", Utils.getUuid(mContext));
              String appVersion;
              PackageInfo pInfo = null;
              String bundleId = "";
              try {
                  pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                  bundleId = pInfo.packageName;
              } catch (PackageManager.NameNotFoundException e) {
                  e.printStackTrace();
              }
              String model = Build.MODEL;
              String version = pInfo.versionName;
              String osVersion = Build.VERSION.RELEASE + "";
              // When the global device name setting is not set, the model name is sent in its
              // place.
              String deviceName = Settings.Global.getString(mContext.getContentResolver(), Settings.Global.DEVICE_NAME);
              if (deviceName == null)
                  deviceName = model;
              // Add additional information about the device in the body parameter
              params.put("model", model);
              params.put("version", version);
              params.put("bundleId",  bundleId);
              params.put("osVersion", osVersion);
              params.put("deviceName", deviceName);
              params.put("device", "Android");
              break;
          // The token actions send only the uuid; PrepareCall adds the uuid and the fixed device
          // value "Android".
          case AppTokenRequest:
              appVersion = Utils.getUuid(mContext);
              params.put("uuid", appVersion);
              break;
          case AppTokenRefresh:
          case AppTokenExpire:
              appVersion = Utils.getUuid(mContext);
              params.put("uuid", appVersion);
              break;
          case PrepareCall:
              appVersion = Utils.getUuid(mContext);
              params.put("uuid", appVersion);
              params.put("device", "Android");
              break;
      }
        return params;
    }


    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            if(mFrsipAction == FrsipAction.AcquireAccount){
                jsonString = AesHelper.decrypt(jsonString);
            }
            JSONObject json = new JSONObject(jsonString);

            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Handles only HTTP 401: it clears the token in the shared queue and asks for an automatic
     * sign-out when a listener was given. Errors with other status codes, and errors with no
     * response such as timeouts, are ignored.
     */
    public static class ErrorResponseListener implements Response.ErrorListener {

        private SignOutListener mSignOutListener;
        private FrsipRequestQueue mRequestQueue;
        /**
         * Holds a readable label for the failed action, taken from actionToString or passed in
         * directly.
         */
        protected String mAction;

        public ErrorResponseListener(FrsipRequestQueue requestQueue, FrsipAction frsipAction,
                                     SignOutListener signOutListener) {
            mRequestQueue = requestQueue;
            mAction = FrsipRequest.actionToString(frsipAction);
            mSignOutListener = signOutListener;
        }

        /**
         * Takes a free-form label for callers whose request has no matching FrsipAction.
         */
        public ErrorResponseListener(FrsipRequestQueue requestQueue, String action,
                                     SignOutListener signOutListener) {
            mRequestQueue = requestQueue;
            mAction = action;
            mSignOutListener = signOutListener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                switch (response.statusCode) {
                    case 401:
                        // Clearing the token first means any request built after this sends an
                        // empty token header until a new token is set.
                        mRequestQueue.clearToken();
                        Log.e(TAG, "Invalid token.");
                        if (mSignOutListener != null)
                            mSignOutListener.doAutomaticSignOut();
                        break;
                }
            }
        }

        /**
         * Implemented by the caller to end the session when the server rejects the token.
         */
        public interface SignOutListener {
            public void doAutomaticSignOut();
        }

    }

    /**
     * Base for success listeners that remember which action they belong to; onResponse does
     * nothing unless a subclass overrides it.
     */
    public static abstract class ResponseListener implements Response.Listener<JSONObject> {

        private FrsipAction mFrsipAction;

        public ResponseListener(FrsipAction action) {
            mFrsipAction = action;
        }

        @Override
        public void onResponse(JSONObject response) {
        }
    }
}
