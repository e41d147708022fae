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
	String url;
	
	
    View contentView;
    
    TextView titleView;
    TextView reminderView;
    
    @Override
    public void F1() {
    	super.F1();
    	// titleView and reminderView are bound in loadContent; if it threw they are still null
    	// here.
    	applyTextStyle(titleView, R.style.par_BigFontSizeForTitle, R.style.par_MiddleFontSizeForTitle, R.style.par_SmallFontSizeForTitle);
		
		applyTextStyle(reminderView, R.style.par_BigFontSizeForReminder, R.style.par_MiddleFontSizeForReminder, R.style.par_SmallFontSizeForReminder);
    	N0().setFocusableInTouchMode(true);
		N0().requestFocus();		
		N0().setOnKeyListener(new View.OnKeyListener() {
	        @Override
	        public boolean onKey(View v, int keyCode, KeyEvent event) {
	            // Only the release of the back key is consumed; every other event returns false.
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
			replaceFragment(AppConfig.utilsInstance.createVisaFragment());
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
		AppConfig.pendingThree = 11;
    }

    /**
     * Binds the views and picks the visa waiver URL for the current language
     */
    private void loadContent() {
    	// No catch here: a failure propagates to onCreateView, which logs it and skips attaching
    	// the click listener.
    	AppConfig.currentView = (LinearLayout) contentView.findViewById(R.id.RootView);
		AppConfig.backgroundColorDefault = AppUtils.getBackgroundColor(k0());
		AppConfig.currentView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColorDefault));
		titleView = (TextView) contentView.findViewById(R.id.appInfoVisaWaiver_txtView_VisaWaiverTitle);
		reminderView = (TextView) contentView.findViewById(R.id.appInfoVisa_txtView_VisaWaiver);

    	visaWaiverButton = 
				(Button) contentView.findViewById(R.id.appInfo_btnVisaWavier);
    	
    	// Setting 0 selects EN, 1 selects ZH, and 2 or any other value selects CN; the @DOMAIN@
    	// token is replaced with the host in every case.
    	if (AppUtils.getLangSetting(d0(), AppConfig.sharedPrefs) == 0) {
    		url = k0().getString(R.string.other_VisaWaiver_URL_EN).replace("@DOMAIN@", "www.department.example");
			
    	} else if (AppUtils.getLangSetting(d0(), AppConfig.sharedPrefs) == 1) {
    		url = k0().getString(R.string.other_VisaWaiver_URL_ZH).replace("@DOMAIN@", "www.department.example");

    	} else {
    		url = k0().getString(R.string.other_VisaWaiver_URL_CN).replace("@DOMAIN@", "www.department.example");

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
    public void p1() {
    	
    	super.p1();
   
    	AppConfig.currentView.setBackgroundDrawable(null);
    	System.gc();
    	Runtime.getRuntime().gc();    	
    }
}
