/*
 * Shows a read-only summary of passport details passed in a Bundle and lets the user confirm them
 * or go back. X0 copies the bundle values into String and long fields. b1 inflates the layout,
 * setupViews writes those fields into the text views, and scheduleTimeout posts a timeout task.
 * The confirm listener then hands the stored values to AppState.navigator to build the next
 * screen. The timeout handler and runnable, the root layout and the flow flags all live in static
 * AppState fields shared with other screens, so the timeout is removed before leaving by confirm,
 * by the back key or in v1.
 */
package com.valneren.immdlibpar;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PARConfirmation extends ImmD_BaseClassActivity{
	
	/**
	 * Label and title views, looked up in applyTextColor only so they can be recolored.
	 */
	private TextView subtitleText;
	private TextView passportNoText;
	private TextView labelNatText;
	private TextView labelSurname;
	private TextView labelGivenName;
	private TextView labelDob;
	private TextView labelIssuePlace;
	private TextView labelExpiryDate;
	private TextView remarksTitle;
	private TextView remarksText;
	
	/**
	 * Layout inflated in b1; every findViewById here searches it, so setupViews and applyTextColor
	 * need b1 to have set it first.
	 */
	View rootView;
	ImageButton confirmButton;
	TextView natText;
	TextView surnameText;
	TextView givenNameText;
	TextView dobText;
	TextView issuePlaceText;
	TextView expiryDateText;
	
	/**
	 * Copied from the bundle in X0; a missing key leaves a String null and a long 0, as Bundle
	 * getters return for absent keys.
	 */
	String passportNo;
	String nat;
	String surname;
	String givenName;
	String dob;
	String issuePlace;
	String expiryDate;
	String slipNo;
	String referenceNo;
	long enquiryTime;
	long expiryTime;
	/**
	 * Set true by v1 and false by X0; when s1 finds it true it replaces this screen with the home
	 * fragment.
	 */
	boolean wasPaused = false;
	
	/**
	 * Stores this screen's root in the shared AppState.rootLayout, paints the theme color,
	 * recolors the text, then writes the stored passport fields into their views. Color.parseColor
	 * throws IllegalArgumentException on a malformed theme string, which ends setupViews and is
	 * caught in b1.
	 */
	private void setupViews() {
		//root
		AppState.rootLayout = ((LinearLayout)(rootView.findViewById(R.id.RootView)));
		AppState.themeColor = AppUtils.getThemeColor(f0());
		AppState.rootLayout.setBackgroundColor(Color.parseColor(AppState.themeColor));
		
		applyTextColor(AppState.titleColor);
		
		//button images
		confirmButton = (ImageButton)rootView.findViewById(R.id.parConfirm_btnConfirm);
		
		//fill in context
		natText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmNAT);
		surnameText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmSurname);
		givenNameText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmGivenname);
		dobText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmDob);
		issuePlaceText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmIssuePlace);
		expiryDateText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmExpDate);
		
		TextView passNo = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmPassNo);
		// Appends the number to the label resource; with a null passportNo, Java string
		// concatenation shows the word null after the label.
		passNo.setText(((f0().getString(R.string.par_lblEnquiryPassNo)+passportNo)));
		
		natText.setText(nat);
		surnameText.setText(surname);
		givenNameText.setText(givenName);
		dobText.setText(dob);
		issuePlaceText.setText(issuePlace);
		expiryDateText.setText(expiryDate);
	}
	
	/**
	 * Looks up every label and value view again and sets one parsed color on all of them. Any
	 * exception, such as a view missing from the layout or a malformed color string, is logged and
	 * stops the sequence, so views earlier in the list keep the new color and later ones stay
	 * unchanged.
	 */
	private void applyTextColor(String strColor) {
		try{
			//info tab
			confirmButton = (ImageButton)rootView.findViewById(R.id.parConfirm_btnConfirm);
			subtitleText = (TextView)rootView.findViewById(R.id.parConfirm_txtView_Sub_Title);
			passportNoText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmPassNo);
			labelNatText = (TextView)rootView.findViewById(R.id.lbl_txtViewParConfirmNAT);
			labelSurname = (TextView)rootView.findViewById(R.id.lbl_txtViewParConfirmSurname);
			labelGivenName = (TextView)rootView.findViewById(R.id.lbl_txtViewParConfirmGivenname);
			labelDob = (TextView)rootView.findViewById(R.id.lbl_txtViewParConfirmDob);
			labelIssuePlace = (TextView)rootView.findViewById(R.id.lbl_txtViewParConfirmIssuePlace);
			labelExpiryDate = (TextView)rootView.findViewById(R.id.lbl_txtViewParConfirmExpDate);
			remarksTitle = (TextView)rootView.findViewById(R.id.parConfirm_txtView_RemarksTitle);
			remarksText = (TextView)rootView.findViewById(R.id.parConfirm_txtView_Remarks);
			natText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmNAT);
			surnameText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmSurname);
			givenNameText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmGivenname);
			dobText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmDob);
			issuePlaceText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmIssuePlace);
			expiryDateText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmExpDate);
			
			//set text color
			subtitleText.setTextColor(Color.parseColor(strColor));
			passportNoText.setTextColor(Color.parseColor(strColor));
			labelNatText.setTextColor(Color.parseColor(strColor));
			labelSurname.setTextColor(Color.parseColor(strColor));
			labelGivenName.setTextColor(Color.parseColor(strColor));
			labelDob.setTextColor(Color.parseColor(strColor));
			labelIssuePlace.setTextColor(Color.parseColor(strColor));
			labelExpiryDate.setTextColor(Color.parseColor(strColor));
			remarksTitle.setTextColor(Color.parseColor(strColor));
			remarksText.setTextColor(Color.parseColor(strColor));
			natText.setTextColor(Color.parseColor(strColor));
			surnameText.setTextColor(Color.parseColor(strColor));
			givenNameText.setTextColor(Color.parseColor(strColor));
			dobText.setTextColor(Color.parseColor(strColor));
			issuePlaceText.setTextColor(Color.parseColor(strColor));
			expiryDateText.setTextColor(Color.parseColor(strColor));
		} catch (Exception e) {
			AppUtils.logError("DDD", e.getMessage());
		}
	}
	
	/**
	 * Replaces the shared handler and runnable in AppState, so a later removeCallbacks only
	 * cancels the task created by the latest call. When it fires it sets the timeout flag, stores
	 * the alert text for the next screen and returns home.
	 */
	private void scheduleTimeout() {
		AppState.timeoutHandler = new Handler();
		AppState.timeoutRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					AppState.timedOut = true;
					AppState.timeoutMessage = f0().getString(R.string.par_PARConfirmation_TIMEOUT_ALERT);
					replaceFragment(AppState.navigator.getHomeFragment());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// The delay is in milliseconds, e.g. a timeoutSeconds of 60 gives 60000.
		AppState.timeoutHandler.postDelayed(AppState.timeoutRunnable, (AppState.timeoutSeconds) * 1000);
	}

	@Override
	public void X0(Bundle savedInstanceState) {
		super.X0(savedInstanceState);
		wasPaused = false;
		
		
		// Without a bundle every field keeps its default: null Strings and 0 longs.
		if (d0() != null) {
			Bundle bundle = d0();
			passportNo = bundle.getString("PAR_CONFIRMATION_PASSPORT_NO");
			nat =  bundle.getString("PAR_CONFIRMATION_NAT");
			surname = bundle.getString("PAR_CONFIRMATION_SURNAME");
			givenName = bundle.getString("PAR_CONFIRMATION_GIVENNAME");
			dob = bundle.getString("PAR_CONFIRMATION_DOB");
			issuePlace = bundle.getString("PAR_CONFIRMATION_PASSISSUEPLACE");
			expiryDate = bundle.getString("PAR_CONFIRMATION_PASSEXPIRYDATE");
			slipNo =  bundle.getString("PAR_CONFIRMATION_SLIP_NO");
			enquiryTime = bundle.getLong("PAR_CONFIRMATION_ENQUIRY_DATE");
			expiryTime = bundle.getLong("PAR_CONFIRMATION_EXPIRY_DATE");
			
		}

		AppUtils.applyLocale(Y());
	}

	@Override
	public View b1(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false, so the view is returned without being added to container here.
		rootView = inflater.inflate(R.layout.par_confirmation, container, false);
		// Any exception in this block is printed and logged, and the steps after it are skipped,
		// so a failure in setupViews leaves the confirm button without a listener and no timeout
		// posted; rootView is still returned.
		try {
			setupViews();
			
			//data reference
			confirmButton = (ImageButton)rootView.findViewById(R.id.parConfirm_btnConfirm);
			natText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmNAT);
			surnameText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmSurname);
			givenNameText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmGivenname);
			dobText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmDob);
			issuePlaceText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmIssuePlace);
			expiryDateText = (TextView)rootView.findViewById(R.id.id_txtViewParConfirmExpDate);
			
			//set font style
			TextView txtView = (TextView)rootView.findViewById(R.id.lbl_txtViewParConfirmIssuePlace);
			AppUtils.applyLabelStyle(Y(), txtView);
			
			txtView = (TextView)rootView.findViewById(R.id.parConfirm_txtView_Remarks);
			AppUtils.applyRemarksStyle(Y(), txtView);
			
			AppUtils.setButtonImages(		
					Y(),
					confirmButton,
					R.drawable.par_btn_confirm_eng,
					R.drawable.par_btn_confirm_tc,
					R.drawable.par_btn_confirm_sc
				);
			
			confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancels the pending timeout first so it cannot replace the next screen after
					// the user moves on.
					AppState.timeoutHandler.removeCallbacks(AppState.timeoutRunnable);
					AppState.pendingFlow = AppUtils.FlowStep.PARConformation;
					// Passes the stored values, including both bundle longs, to the navigator,
					// which supplies the fragment to show next.
					replaceFragment(AppState.navigator.getNextFragment(passportNo, nat, slipNo, referenceNo, enquiryTime, expiryTime));
				}
			});
			
			scheduleTimeout();
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.logError("PAR", e.getMessage());
		}
		return rootView;
	}
	
	@Override
	public void c1()
	{
		super.c1();
		// Clears the background of whatever layout AppState.rootLayout holds, which is the one
		// most recently set by any screen's setupViews, then requests garbage collection, which
		// the runtime may ignore.
		AppState.rootLayout.setBackgroundDrawable(null);
		System.gc();
		Runtime.getRuntime().gc();
	}

	
	@Override
	public void n1() {
		super.n1();
	}
		
	@Override
	public void s1() {
		super.s1();
		
		AppState.currentScreen = AppUtils.ScreenId.PARConformation;
		
		//hit count reporting
		try {
			// Only the request depends on the flag; logEvent below runs whenever the lines before
			// it did not throw.
			if (AppState.navigator.isHitCountEnabled()){
				String url = f0().getString(R.string.par_OT_PAR_CONFIRMATION_HIT_COUNT_URL);
				// Fills the @DOMAIN@ token of the resource URL with a fixed host before the
				// request task starts.
				url = url.replace("@DOMAIN@", "stats.example");
				new HitCountTask(f0()).execute(new String[] { url });
			}
			AppUtils.logEvent("HITCOUNT", "CONFIRMATION_HIT_COUNT");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//returning after a pause goes back to the home screen
		if (wasPaused) {
			replaceFragment(AppState.navigator.getHomeFragment());
		}
		
		// Reposts the shared timeout runnable; since v1 removes it, returning to this screen
		// starts a fresh full delay.
		AppState.timeoutHandler.postDelayed(AppState.timeoutRunnable, (AppState.timeoutSeconds) * 1000);
		
		
		// The root view must be focusable and focused to receive the key events handled by the
		// listener below.
		C0().setFocusableInTouchMode(true);
		C0().requestFocus();
		
		C0().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey( View v, int keyCode, KeyEvent event ) {
				// Only ACTION_UP of the back key is handled and consumed; its ACTION_DOWN and
				// every other key return false and pass on.
				if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
					AppState.timeoutHandler.removeCallbacks(AppState.timeoutRunnable);
					
					// Prototype builds delegate to handleBack; other builds choose the target from
					// AppState.currentFlow.
					if(AppState.buildType == AppUtils.BuildType.PROTOTYPE) {
						handleBack();
					} else {
						if(AppState.currentFlow == AppUtils.FlowStep.PARCaptcha) {
							// With captchaState 1 the manual input is kept, and the manual input
							// fragment is shown only when the k0().I0 call for that tag returns
							// false; any other captchaState goes home.
							if(AppState.captchaState == 1) {
								AppState.keepManualInput = true;
								if(k0().I0("PARManualInput", 0) == false) {
									replaceFragment(AppState.navigator.getManualInputFragment());
								}
							} else {
								replaceFragment(AppState.navigator.getHomeFragment());
							}
						} else if (AppState.currentFlow == AppUtils.FlowStep.PARManualInput) {
							AppState.keepManualInput = true;
							if(k0().I0("PARManualInput", 0) == false) {
								replaceFragment(AppState.navigator.getManualInputFragment());
							}
						} else {
							replaceFragment(AppState.navigator.getHomeFragment());
						}
					}
					return true;
				} else return false;
			}
		} );
		
		// Runs after the other navigation in this method, so a version mismatch requests the
		// update fragment even after a home-screen replacement above.
		if(!AppState.appVersion.equalsIgnoreCase(AppState.navigator.getAppVersion())) {
			replaceFragment(AppState.navigator.getUpdateFragment());
		}
	}
	
	@Override
	public void v1() {
		super.v1();
		// Removes every pending post of the shared runnable, then flags the pause that s1 checks.
		AppState.timeoutHandler.removeCallbacks(AppState.timeoutRunnable);
		wasPaused = true;
	}
}
