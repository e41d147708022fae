/*
 * Loads the shared info JSON into AppConfig and shows a two-row menu leading to the two visa
 * screens. onCreate stores the container id, calls loadInfo and then loadPreferences. Online,
 * loadInfo starts a JsonFetchTask with this fragment as its Callback, so showLoadingDialog runs
 * before onJsonLoaded, which picks between the reply, the stored copy and the bundled asset.
 * Offline, loadInfo reads the stored copy or the asset directly. The result lives in static
 * AppConfig fields (configJson, offlineMode, rootView, colours), which VisaInformationFragment
 * reads later.
 */
package app.officehours;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.valneren.immdlibother.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.zalnonex.ListItem;

/**
 * Lists two entries, titled visa free and visa waiver, and loads the shared info JSON into
 * AppConfig.configJson, either fetched with this fragment as the callback or read from local
 * copies.
 */
public class FifthPageFragment extends BaseFragment implements Callback<String>{
	
    /**
     * items backs the adapter; buildItems fills it in the order visa free, visa waiver, which is
     * the order the click listener relies on for positions 0 and 1.
     */
    protected List<ListItem> items = new ArrayList<ListItem>();
    protected InfoItemAdapter adapter;
    protected ListView listView;
    View contentView;  
    
    ProgressDialog progressDialog;
    boolean loaded = false;

    /**
     * language and languageCode are set together by loadPreferences, as 0/"en", 1/"zh" or 2/"cn",
     * and passed on through saveLanguage.
     */
    int language;
	String languageKey;
	String languageCode;
    
    @Override
    public void onResume() {
    	super.onResume();
    	// The view must be focusable and focused to get key events. Returning true on back key-up
    	// consumes the event, so only the replacement with the app info fragment happens.
    	getView().setFocusableInTouchMode(true);
		getView().requestFocus();		
		getView().setOnKeyListener(new View.OnKeyListener() {
	        @Override
	        public boolean onKey(View v, int keyCode, KeyEvent event) {
	            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
	            	replaceFragment(AppConfig.appUtils.createAppInfoFragment());
					return true;
	            } else {
	            	return false;
	            }
	        }
	    });
		// A language change since this fragment was made swaps in a new instance, whose onCreate
		// runs loadInfo and loadPreferences again.
		if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appUtils.getDeviceLanguageCode())) {
			replaceFragment(AppConfig.appUtils.createFifthPageFragment());
		}
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    }
    
    
	  
	  /**
	   * The passed fragment is kept in the static AppConfig.currentFragment; sectionNumber is
	   * stored under containerIdKey, which onCreate reads back into AppConfig.containerId.
	   */
	  public static FifthPageFragment newInstance(int sectionNumber, Fragment fragment) {
		  	// currentFragment is static, so each call overwrites it whatever instance is returned.
		  	AppConfig.currentFragment = fragment;
	        FifthPageFragment fragmentInstance = new FifthPageFragment();
	        Bundle args = new Bundle();
	        args.putInt(AppConfig.containerIdKey, sectionNumber);
	        fragmentInstance.setArguments(args);
	        return fragmentInstance;
	   }
	  
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        Bundle b = getArguments();
	        if (b != null) {
	        	// Without arguments, containerId keeps whatever value it already held.
	        	AppConfig.containerId = b.getInt(AppConfig.containerIdKey);
	        }
	        
	        // 9 marks this screen; the visa screens use 10 and 11, set both on click and in their
	        // own onCreate.
	        AppConfig.pendingThree = 9;
	        // loadInfo runs before loadPreferences, so its environment check sees the value parsed
	        // by an earlier run.
	        this.loadInfo();
	        this.loadPreferences();
	    }
	  
	  
	  
	  
	  @Override
	   public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
	        // setupRootView and the list lookup both search contentView, so they must follow the
	        // inflate.
	        contentView = inflater.inflate(R.layout.other_app_info_new_visainfo, container, false);   
	        setupRootView();
	        
	        buildItems();
	        listView = (ListView) contentView.findViewById(R.id.appInfo_new_visainfo_list_view);
	        adapter = new InfoItemAdapter(items, getActivity());
	        listView.setAdapter(adapter);
	        listView.setVerticalScrollBarEnabled(false);
	        // The empty footer adds a row after the two entries; a click on it arrives as position
	        // 2, which neither branch handles.
	        listView.addFooterView(new ViewStub(getContext()));			
	        
	        
	        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
	            	if (position == 0) {
	            		AppConfig.pendingThree = 10;
	            		replaceFragment(AppConfig.appUtils.createVisaInformationFragment());	            	
	            	} else if (position == 1) {
	            		AppConfig.pendingThree = 11;
	            		replaceFragment(AppConfig.appUtils.createVisaInfoDetailFragment());
		            }
	            }                     
	        });

	        return contentView;
	    }
	    
	    
	    private void buildItems() {
	    	// Clearing first keeps exactly two entries if onCreateView runs again on the same
	    	// instance.
	    	if (items != null) {
    			items.clear();
    			ListItem item1 = new ListItem();
	    		item1.setTitle(getContext().getString(R.string.other_txtAppInfoTitleVisaFree));
    			items.add(item1);
    			
    			ListItem item2 = new ListItem();
	    		item2.setTitle(getContext().getString(
	    				R.string.other_txtAppInfoTitleVisaWaiver));
    			items.add(item2);
    		}
	    }
	    
	    private void setupRootView() {
	    	// AppConfig.rootView is static and is reassigned by each visa screen, so onDestroy
	    	// works on whichever root was set last.
	    	AppConfig.rootView = (LinearLayout) contentView.findViewById(R.id.RootView);
			// This value from getBackgroundColor is what paints the root here; loadPreferences
			// also writes the same field from preferences.
			AppConfig.backgroundColorDefault = AppUtils.getBackgroundColor(getContext());
			AppConfig.rootView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColorDefault));
		}
	    
	    
	    @Override
	    public void onDestroy() {
	    	
	    	super.onDestroy();
	    	
	    	// The background drawable is cleared before a garbage collection is requested.
	    	AppConfig.rootView.setBackgroundDrawable(null);
	    	System.gc();
	    	Runtime.getRuntime().gc();    	
	    	
	    }

	    
	    
	    private void loadInfo() {
	    	try {
				// In PROTOTYPE nothing is fetched or read, so configJson keeps whatever it already
				// held.
				if (AppConfig.environment == AppUtils.Environment.PROTOTYPE) {
					return;
				}
				if (AppConfig.appUtils.isNetworkAvailable()) {
					// The tid query is appended directly to the configured URL, so any separator
					// must come from one of the two parts.
					String jsonQueryUrl = AppUtils.getOtherInfoConfig(getActivity());
					String urlQueryStr = jsonQueryUrl + AppConfig.appUtils.buildTidQuery();			
					// Cleared before the reply arrives; onJsonLoaded sets it again from the outcome.
					AppConfig.offlineMode = false;
					AppUtils.logInfo("Load Other Info", "Onlined, loading JSON through HTTP:....");
					JsonFetchTask fetchTask = new JsonFetchTask(getActivity(), this);
					// The reply is delivered to onJsonLoaded, which also dismisses the dialog created
					// in showLoadingDialog.
					fetchTask.execute(new String[]{urlQueryStr});			
			    } else {
			    	AppUtils.logInfo("Load Other Info", "not online, load default:....");
			    	// A stored copy is used when non-blank; here, unlike in onJsonLoaded, it is
			    	// not checked for "otherInfoList".
			    	String qaCode = AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey);			    	
					String defaultJson = qaCode;
					if (defaultJson == null || defaultJson.trim().length() == 0) {
						defaultJson = AppUtils.readAsset(getActivity(), "other_info_default.json");
					}
					// offlineMode is set before parsing, so it stays true even if the JSON fails
					// to parse.
					AppConfig.offlineMode = true;
					AppConfig.configJson = new JSONObject(defaultJson);

			    }
			} catch (Exception e) {
				// A parse failure is logged and leaves configJson unchanged.
				AppUtils.logError("Other Info", e.getMessage());
			}    	
	    }
	    
	    
	    
	    @Override
		public void onJsonLoaded(JSONArray jarray) {
			JSONObject jobj = null;
			String jOtherInfo = null;
			try {
				
				// The reply object is the element at index 1; an array with fewer than two
				// elements throws JSONException, which is logged and leaves configJson unchanged.
				jobj = (JSONObject) jarray.get(1);				
				jOtherInfo = jobj.toString();
				// A reply without the error code key is logged as system busy (MA9001) and handled
				// like a failed reply.
				if (!jobj.has(AppConfig.errorCodeLabel)) {
					AppUtils.logError("Load Other Info", AppUtils.getErrorMessage(getActivity(), AppUtils.MessageType.MA_SYSTEM_BUSY, AppUtils.MaStatus.MA9001));
					String qaCode = AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey);
					jOtherInfo = qaCode;					
					if (jOtherInfo != null && jOtherInfo.trim().length() != 0) {
						// The stored copy is used only if it is non-blank and has its
						// "otherInfoList"; otherwise the bundled asset is read.
						if (!new JSONObject(jOtherInfo).has("otherInfoList"))  jOtherInfo = AppUtils.readAsset(getActivity(), "other_info_default.json");
					} else {
						jOtherInfo = AppUtils.readAsset(getActivity(), "other_info_default.json");
					}
					
					AppConfig.offlineMode = true;
					AppConfig.configJson = new JSONObject(jOtherInfo);	
				} else {
					// A non-string error code throws ClassCastException, which the generic catch
					// logs.
					String errorCode = (String) jobj.get(AppConfig.errorCodeLabel);					
					// Example: if httpOkValue is "OK", a code of "ok" counts as success; any other
					// code falls back to the stored copy or asset.
					if (!errorCode.equalsIgnoreCase(AppConfig.httpOkValue)) {
						AppUtils.logInfo("Load Other Info", "error code not OK, errorCode: " + errorCode);
						String qaInfo = AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey);			    	
						jOtherInfo = qaInfo;
						if (jOtherInfo != null && jOtherInfo.trim().length() != 0) {
							if (!new JSONObject(jOtherInfo).has("otherInfoList"))  jOtherInfo = AppUtils.readAsset(getActivity(), "other_info_default.json");
						} else {
							jOtherInfo = AppUtils.readAsset(getActivity(), "other_info_default.json");	
						}
						
						AppConfig.offlineMode = true;
						AppConfig.configJson = new JSONObject(jOtherInfo);	
						
					} else {
						AppUtils.logInfo("Load Other Info", "error code = OK, errorCode: " + errorCode);
						// Only here does the fetched reply itself become configJson.
						AppConfig.offlineMode = false;
						AppConfig.configJson = new JSONObject(jOtherInfo);
						AppUtils.logInfo("Load Other Info", "Global Variable Save to Local:...." + AppConfig.configJson);
						
						// Only a reply whose code equals httpOkValue, ignoring case, is saved
						// for later offline use.
						AppUtils.putQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey, jOtherInfo);
					}
				}
				
			} catch (JSONException jsone) {
				jsone.printStackTrace();
				AppUtils.logError("InfoSelect", jsone.getMessage());			
			} catch (Exception e) {
				e.printStackTrace();
				AppUtils.logError("LOG", e.getMessage());
			} finally {	
				// progressDialog is assigned only in showLoadingDialog, which must have run before a result
				// arrives.
				if (progressDialog.isShowing())			
				progressDialog.dismiss();
			}		
		}
		
		private void loadPreferences() {
			SharedPreferences sp = getActivity().getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE);
			// With no stored label the default is traditional Chinese, and an unrecognised label
			// also ends up as 1/"zh".
			String langPref = sp.getString(AppConfig.langKey, AppConfig.traditionalChineseLabel);
			AppConfig.backgroundColorDefault = sp.getString(AppConfig.backgroundKey, AppConfig.backgroundColorAlt);
			
			AppUtils.logInfo("DDD", langPref);
			// Example: a stored englishLabel gives language 0 and code "en" before saveLanguage
			// runs.
			if (langPref.equalsIgnoreCase(AppConfig.englishLabel)) {
				this.language = 0;
				this.languageCode = "en";
				saveLanguage();	
			} else if (langPref.equalsIgnoreCase(AppConfig.traditionalChineseLabel)) {
				this.language = 1;
				this.languageCode = "zh";
				saveLanguage();
			} else if (langPref.equalsIgnoreCase(AppConfig.simplifiedChineseLabel)) {
				this.language = 2;
				this.languageCode = "cn";
				saveLanguage();
			} else {
				this.language = 1;
				this.languageCode = "zh";
				saveLanguage();
			}
			
			AppConfig.backgroundColorDefault = sp.getString(AppConfig.backgroundKey, AppConfig.backgroundColorAlt);
			
			// Font colour and size are cached in AppConfig; HotlineAdapter reads fontColorDefault
			// when it draws rows.
			AppConfig.fontColorDefault = sp.getString(AppConfig.fontColorKey, AppConfig.fontColorAlt);
			AppConfig.fontSizeMedium = sp.getString(AppConfig.fontSizeKey, AppConfig.fontSizeMediumDefault);
			AppConfig.environmentPro = sp.getString(AppConfig.environmentKey, AppConfig.environmentProAlt);
			// The environment parsed here is what loadInfo's PROTOTYPE check sees the next time onCreate
			// runs.
			AppConfig.environment = AppUtils.parseEnvironment(AppConfig.environmentPro);

		}
		
		private void saveLanguage() {
			// languageKey is passed as the field currently holds it; no method in this class
			// assigns it.
			AppConfig.appUtils.setLanguage(getActivity(), AppConfig.preferences, languageKey, languageCode, language);
		}

		@Override
		public void onProgressUpdate(String... progress) {
			// Do nothing
		}

		@Override
		public void showLoadingDialog() {
			// Not cancelable, so it stays on screen until onJsonLoaded dismisses it.
			progressDialog = new ProgressDialog(getActivity(), R.style.other_AlertDialogStyle);
			progressDialog.setMessage(getContext().getString(R.string.other_txtDownloading));
			progressDialog.setIndeterminate(true);
		    progressDialog.setCancelable(false);
		    progressDialog.show();
		}

}
