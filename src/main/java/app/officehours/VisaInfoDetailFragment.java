/*
 * Shows the visa waiver screen, whose button opens a page chosen by the language setting.
 * onCreateView inflates the layout and calls loadContent, which sets the shared root background,
 * binds the title and reminder views and picks url. The button's listener passes url to
 * showPageByKey. onResume styles the text views by font size and sends the back key to
 * FifthPageFragment.
 */
package app.officehours;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneren.immdlibother.R;

public class VisaInfoDetailFragment extends BaseFragment{
	
	Button visaWaiverButton;
	/**
	 * Set by loadContent and read only when the button is clicked.
	 */
	String url;
	
	
    View contentView;
    
    TextView titleView;
    TextView reminderView;
    
    @Override
    public void onResume() {
    	super.onResume();
    	// onResume runs after onCreateView, so the views bound in loadContent are set by now
    	// unless loadContent failed.
    	applyTextStyle(titleView, R.style.par_BigFontSizeForTitle, R.style.par_MiddleFontSizeForTitle, R.style.par_SmallFontSizeForTitle);
		
		applyTextStyle(reminderView, R.style.par_BigFontSizeForReminder, R.style.par_MiddleFontSizeForReminder, R.style.par_SmallFontSizeForReminder);
    	getView().setFocusableInTouchMode(true);
		getView().requestFocus();		
		getView().setOnKeyListener(new View.OnKeyListener() {
	        @Override
	        public boolean onKey(View v, int keyCode, KeyEvent event) {
	            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
	            	// Back returns to the two-entry visa menu.
	            	replaceFragment(AppConfig.appUtils.createFifthPageFragment());
					return true;
	            } else {
	            	return false;
	            }
	        }
	    });
		// When currentLanguageCode differs from the device language code, ignoring case, this screen is
		// replaced straight away.
		if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appUtils.getDeviceLanguageCode())) {
			replaceFragment(AppConfig.appUtils.createVisaInfoDetailFragment());
		}
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
		// 11 is the same value FifthPageFragment sets when its second entry is clicked.
		AppConfig.pendingThree = 11;
    }

    /**
     * Binds the views and picks the visa waiver URL for the current language
     */
    private void loadContent() {
    	AppConfig.rootView = (LinearLayout) contentView.findViewById(R.id.RootView);
		AppConfig.backgroundColorDefault = AppUtils.getBackgroundColor(getContext());
		AppConfig.rootView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColorDefault));
		titleView = (TextView) contentView.findViewById(R.id.appInfoVisaWaiver_txtView_VisaWaiverTitle);
		reminderView = (TextView) contentView.findViewById(R.id.appInfoVisa_txtView_VisaWaiver);

    	visaWaiverButton = 
				(Button) contentView.findViewById(R.id.appInfo_btnVisaWavier);
    	
    	// Setting 0 picks English, 1 traditional Chinese and any other value simplified Chinese;
    	// getLangSetting may be called twice.
    	if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0) {
    		// The @DOMAIN@ placeholder in the string resource is replaced with the host before the
    		// URL is used.
    		url = getContext().getString(R.string.other_VisaWaiver_URL_EN).replace("@DOMAIN@", "www.department.example");
			
    	} else if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 1) {
    		url = getContext().getString(R.string.other_VisaWaiver_URL_ZH).replace("@DOMAIN@", "www.department.example");

    	} else {
    		url = getContext().getString(R.string.other_VisaWaiver_URL_CN).replace("@DOMAIN@", "www.department.example");

    	}
    }

    
    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
         contentView = inflater.inflate(R.layout.other_app_info_new_visawaiver, container, false);
         try {
        	loadContent(); 
			
			visaWaiverButton = 
					(Button) contentView.findViewById(R.id.appInfo_btnVisaWavier);
			visaWaiverButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					showPageByKey(url);
					
				}
			});		
         } catch (Exception e) {
        	e.printStackTrace();
        	AppUtils.logError("VisaWaiver", e.getMessage());
         }
        return contentView;
    }
    
    @Override
    public void onDestroy() {
    	
    	super.onDestroy();
   
    	// Clears whatever root AppConfig.rootView refers to now, then requests a garbage
    	// collection.
    	AppConfig.rootView.setBackgroundDrawable(null);
    	System.gc();
    	Runtime.getRuntime().gc();    	
    }
}
