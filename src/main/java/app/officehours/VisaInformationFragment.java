/*
 * Shows the visa-free screen. Its reminder text is taken from AppConfig.configJson, filled earlier
 * by FifthPageFragment. onCreateView inflates the layout and calls loadContent, which sets the
 * shared root background, binds the views, sets the text and picks url by language. The button
 * passes url to showPageByKey. onResume applies font-size styles and sends the back key to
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

public class VisaInformationFragment extends BaseFragment{
	
	Button visaFreeButton;
	/**
	 * Assigned in loadContent and read when the button is clicked.
	 */
	String url;
	
    View contentView;
    boolean loaded = false;
    
    
    TextView titleView;
    TextView reminderView;

    
    @Override
    public void onResume() {
    	super.onResume();	
		
		// Relies on loadContent having bound titleView and reminderView during onCreateView.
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
			replaceFragment(AppConfig.appUtils.createVisaInformationFragment());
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
        // 10 is the value FifthPageFragment sets when its first entry is clicked.
        AppConfig.pendingThree = 10;
    }

    /**
     * Binds the views and picks the visa-free URL for the current language
     */
    private void loadContent() {
        // An exception stops the remaining steps; e.g. if getVisaFreeText throws, url is never
        // chosen. onCreateView still goes on to attach the click listener.
        try {
			AppConfig.rootView = (LinearLayout) contentView.findViewById(R.id.RootView);
			AppConfig.backgroundColorDefault = AppUtils.getBackgroundColor(getContext());
			AppConfig.rootView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColorDefault));
			
            titleView = (TextView) contentView.findViewById(R.id.appInfoVisaFree_txtView_VisaFreeTitle);
            reminderView = (TextView) contentView.findViewById(R.id.appInfo_txtView_VisaFree);
            // Text comes from AppConfig.configJson, which FifthPageFragment fills from the reply
            // or a local copy.
            String visaFreeText = AppUtils.getVisaFreeText(AppConfig.configJson);
            reminderView.setText(visaFreeText);
			
			visaFreeButton = 
					(Button) contentView.findViewById(R.id.appInfo_btnVisaFree);
			
			// Settings 0, 1 and 2 select the EN, ZH and CN strings, each with @DOMAIN@ replaced by
			// the host.
			if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0) {
				url = getContext().getString(R.string.other_VisaFree_URL_EN).replace("@DOMAIN@", "www.department.example");
					
			} else if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 1) {
				url = getContext().getString(R.string.other_VisaFree_URL_ZH).replace("@DOMAIN@", "www.department.example");
					
			} else if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2) {
				url = getContext().getString(R.string.other_VisaFree_URL_CN).replace("@DOMAIN@", "www.department.example");
			} else {
				url = getContext().getString(R.string.other_VisaFree_URL_ZH);
					
			}


            
        } catch (Exception ex) {
        	AppUtils.logError("visaFreeInfo", ex.getMessage());
        }
    }
    
    
    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
         contentView = inflater.inflate(R.layout.other_app_info_new_visafree, container, false);
         try {

        	loadContent();
			
			visaFreeButton = 
					(Button) contentView.findViewById(R.id.appInfo_btnVisaFree);
			// The listener reads url at click time, so it uses the value loadContent left.
			visaFreeButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					showPageByKey(url);
				}
			});
			
         } catch (Exception e) {
        	e.printStackTrace();
        	AppUtils.logError("VisaFree", e.getMessage());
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
