/*
 * Holds one process-wide wrapper around a Volley RequestQueue, along with the server address, a
 * backup host address and the app token used by FrsipRequest. getInstance creates the wrapper
 * lazily from the first context passed in. The address and backup host are static and set
 * separately, and FrsipRequest reads the address when it builds URLs, so setAddress must come
 * first. The token is set by callers, read into request headers, and reset to an empty string by
 * clearToken when the server answers 401.
 */
package com.welsanor.deltapathmobilesdk.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class FrsipRequestQueue {

    private static final String PREF_PROFILE_ADDRESS =
            "com.welsanor.frsiplibrary.network.PREF_PROFILE_ADDRESS";
    private static final String PREF_PROFILE_TOKEN =
            "com.welsanor.messaging.messaging.pref.token";

    /**
     * Host read by FrsipRequest's base URL methods; it stays null until setAddress is called.
     */
    private static String mAddress;
    private static FrsipRequestQueue mInstance;
    private static String mBackupHostAddress;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private Context mContext;
    private LruCache<String, Bitmap> mLruCache;
    private String mVersion;

    /**
     * Sent as the X-frSIP-App-Token header by FrsipRequest; it starts as null until setToken is
     * called.
     */
    private String mToken;
    private static final String TAG = "D_SDK:ReqQueue";

    /**
     * The version name stays null if the package lookup fails. Volley is given the application
     * context so the queue is not bound to a short-lived activity.
     */
    private FrsipRequestQueue(Context context)
 {
        mContext = context;
        try {
            mVersion = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
  // With LruCache's default per-entry size of 1, this cache holds at most 20 bitmaps, and the
  // least recently used one is evicted first.
  mLruCache = new LruCache<>(20);
    }

    public static String getAddress()
    {
        return mAddress;
    }

    public static String getBackupHostAddress()
    {
        return mBackupHostAddress;
    }

    /**
     * Builds the key from the requested dimensions followed by the URL, e.g. url "u" with 100 and
     * 50 gives "#W100#H50u"; the extra 12 characters of capacity leave room for the markers and
     * numbers.
     */
    public static String getCacheKey(String url, int maxWidth, int maxHeight) {
        return new StringBuilder(url.length() + 12).append("#W").append(maxWidth)
                .append("#H").append(maxHeight).append(url).toString();
    }

    /**
     * The context from the first call is kept for the life of the process; contexts passed on
     * later calls are ignored.
     */
    public static FrsipRequestQueue getInstance(Context context) {
        if (mInstance == null)
  mInstance = new FrsipRequestQueue(context);
        return mInstance;
    }

    /**
     * Returns the user agent header that is used with FrsipRequests
     * @param context The context for the profile
     * @return The user agent header for the request. It has the format of:
     *
     * <p>{@code MANUFACTURER MODEL; Android ANDROIDVERSION; frSIP-Mobile MOBILEVERSION;
     * USERNAME}
     */
    public static String getUserAgentHeader(Context context)
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String androidVersion = Build.VERSION.RELEASE;
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A failed package lookup leaves the version as null, which appears as the text "null" in
        // the header, as does a username that was never set.
        String mobileVersion = pInfo != null ? pInfo.versionName : null;
        String username = Profile.getUsername();
        return manufacturer + " " + model + "; Android " + androidVersion + ";" +
                " frSIP-Mobile " + mobileVersion + "; " + username;
    }

    public static void setAddress(String address) {
        mAddress = address;
    }

    public static void setBackupHostAddress(String backupAddress)
    {
        mBackupHostAddress = backupAddress;
    }

    /**
     * getBody is called before the request is queued, so for FrsipRequest getParams and body
     * encoding run once here on the caller's thread. An AuthFailureError is only printed, and the
     * request is queued anyway.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        try {
          if (request.getBody() != null)
            {
                String paramsString = new String(request.getBody()).replace("&", "\n");
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
  mRequestQueue.add(request);
    }

    public void cancelAllRequests() {
  // The filter accepts every request, so everything still pending in this queue is cancelled,
  // whatever its tag.
  mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    /**
     * Sets an empty string rather than null, so later requests still send the token header, but
     * with no value.
     */
    public void clearToken() {
        setToken("");
    }

    public Context getContext() {
        return mContext;
    }

    public ImageLoader getImageLoader() {
        return null;
    }

    public LruCache<String, Bitmap> getLruCache() {
        return mLruCache;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public String getToken() {
        return mToken;
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * Only the entry stored under width and height 0 is removed; entries cached for other sizes of
     * the same URL remain.
     */
    public void removeCache(String url) {
  mLruCache.remove(getCacheKey(url, 0, 0));
    }

    public void setToken(String token) {
  mToken = token;
    }
}
