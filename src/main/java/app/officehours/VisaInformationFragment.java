package app.officehours;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneren.immdlibother.R;

/**
 * Shows the visa-free reminder text and a button that opens a page chosen by the language setting.
 */
public class VisaInformationFragment extends BaseFragment{
	
	Button visaFreeButton;
	String url;
	
    View contentView;
    boolean loaded = false;
    
    
    TextView titleView;
    TextView reminderView;

    
    @Override
    public void F1() {
    	super.F1();	
		
		// titleView and reminderView are bound in loadContent during onCreateView; if binding
		// failed they are still null here.
		applyTextStyle(titleView, R.style.par_BigFontSizeForTitle, R.style.par_MiddleFontSizeForTitle, R.style.par_SmallFontSizeForTitle);

		applyTextStyle(reminderView, R.style.par_BigFontSizeForReminder, R.style.par_MiddleFontSizeForReminder, R.style.par_SmallFontSizeForReminder);
		
		
		// The view needs focus in touch mode for its key listener to receive the back key.
		N0().setFocusableInTouchMode(true);
		N0().requestFocus();		
		N0().setOnKeyListener(new View.OnKeyListener() {
	        @Override
	        public boolean onKey(View v, int keyCode, KeyEvent event) {
	            // Only the release of the back key is consumed; the press and every other key
	            // return false and stay unhandled here.
	            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
	            	replaceFragment(AppConfig.utilsInstance.createAppQueryFragment());
					return true;
	            } else {
	            	return false;
	            }
	        }
	    });
		// When serverHost differs from the device language code, ignoring case, this screen is
		// replaced straight away.
		if (!AppConfig.serverHost.equalsIgnoreCase(AppConfig.utilsInstance.getDeviceLanguageCode())) {
			replaceFragment(AppConfig.utilsInstance.createPressReleaseFragment());
		}
		
		
    }
    
    @Override
    public void A1() {
    	super.A1();
    }
    
    @Override
    public void k1(Bundle savedInstanceState) {
        super.k1(savedInstanceState);
        i0();
        AppConfig.pendingThree = 10;
    }

    /**
     * Binds the views and picks the visa-free URL for the current language
     */
    private void loadContent() {
        // Failures are logged and swallowed, so onCreateView still returns the inflated view;
        // fields not yet reached stay null.
        try {
			AppConfig.currentView = (LinearLayout) contentView.findViewById(R.id.RootView);
			AppConfig.backgroundColorDefault = AppUtils.getBackgroundColor(k0());
			AppConfig.currentView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColorDefault));
			
            titleView = (TextView) contentView.findViewById(R.id.appInfoVisaFree_txtView_VisaFreeTitle);
            reminderView = (TextView) contentView.findViewById(R.id.appInfo_txtView_VisaFree);
            // Text comes from AppConfig.cachedJson, which FifthPageFragment fills from the reply
            // or a local copy.
            String visaFreeText = AppUtils.getVisaFreeText(AppConfig.cachedJson);
            reminderView.setText(visaFreeText);
			
			visaFreeButton = 
					(Button) contentView.findViewById(R.id.appInfo_btnVisaFree);
			
			// Settings 0, 1 and 2 select the EN, ZH and CN resources and replace their @DOMAIN@
			// token with the host.
			if (AppUtils.getLangSetting(d0(), AppConfig.sharedPrefs) == 0) {
				url = k0().getString(R.string.other_VisaFree_URL_EN).replace("@DOMAIN@", "www.department.example");
					
			} else if (AppUtils.getLangSetting(d0(), AppConfig.sharedPrefs) == 1) {
				url = k0().getString(R.string.other_VisaFree_URL_ZH).replace("@DOMAIN@", "www.department.example");
					
			} else if (AppUtils.getLangSetting(d0(), AppConfig.sharedPrefs) == 2) {
				url = k0().getString(R.string.other_VisaFree_URL_CN).replace("@DOMAIN@", "www.department.example");
			} else {
				url = k0().getString(R.string.other_VisaFree_URL_ZH);
					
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
			
			// Looked up again because loadContent may have thrown before assigning the button.
			visaFreeButton = 
					(Button) contentView.findViewById(R.id.appInfo_btnVisaFree);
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
    public void p1() {
    	
    	super.p1();
    	
    	AppConfig.currentView.setBackgroundDrawable(null);
    	System.gc();
    	Runtime.getRuntime().gc();    	
    }
    
    
}
