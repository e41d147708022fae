package com.valneren.immdlibpar;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PARDisclaimer extends ImmD_BaseClassActivity{
	
	/**
	 * Layout inflated in b1; setupViews and applyTextColor search it, so they need it set first.
	 */
	View rootView;
	TextView titleText;
	TextView title1Text;
	TextView copyrightText;
	TextView title2Text;
	TextView privacyText;
	TextView title3Text;
	TextView governmentDisclaimerText;
	TextView agreeLabelText;
	ImageButton startButton;
	CheckBox agreeCheckBox;
	
	/**
	 * Looks up the title, body and check box label views and sets one parsed color on each;
	 * startButton is looked up but not recolored. Any exception is logged and ends the sequence,
	 * so only views before the failure change color.
	 */
	private void applyTextColor(String strColor) {
		try{
			titleText = (TextView)rootView.findViewById(R.id.parDisclaimer_txtView_Title);
			title1Text = (TextView)rootView.findViewById(R.id.idPARDisclaimer_Title1);
			copyrightText = (TextView)rootView.findViewById(R.id.idPARDisclaimer_CopyrightNotices);
			title2Text = (TextView)rootView.findViewById(R.id.idPARDisclaimer_Title2);
			privacyText = (TextView)rootView.findViewById(R.id.idPARDisclaimer_PrivacyPolicy);
			title3Text = (TextView)rootView.findViewById(R.id.idPARDisclaimer_Title3);
			governmentDisclaimerText = (TextView)rootView.findViewById(R.id.idPARDisclaimer_DisclaimerForGovHK);
			// The check box id is cast to TextView, which works because CheckBox is a TextView
			// subclass, so its label takes the color.
			agreeLabelText = (TextView)rootView.findViewById(R.id.parDisclaimer_chkBoxAgree);
			startButton = (ImageButton)rootView.findViewById(R.id.parDisclaimer_btnStart);
			
			titleText.setTextColor(Color.parseColor(strColor));
			title1Text.setTextColor(Color.parseColor(strColor));
			copyrightText.setTextColor(Color.parseColor(strColor));
			title2Text.setTextColor(Color.parseColor(strColor));
			privacyText.setTextColor(Color.parseColor(strColor));
			title3Text.setTextColor(Color.parseColor(strColor));
			governmentDisclaimerText.setTextColor(Color.parseColor(strColor));
			agreeLabelText.setTextColor(Color.parseColor(strColor));
		} catch (Exception e) {
			AppUtils.logError("DDD", e.getMessage());
		}
	}
	
	/**
	 * Stores this screen's root in the shared AppState.rootLayout, paints the theme, recolors the
	 * text, enables link taps and resets the agreement state. A malformed theme color throws here
	 * and is caught in b1.
	 */
	private void setupViews() {
		//root
		AppState.rootLayout = ((LinearLayout)(rootView.findViewById(R.id.RootView)));
		AppState.themeColor = AppUtils.getThemeColor(f0());
		AppState.rootLayout.setBackgroundColor(Color.parseColor(AppState.themeColor));
		
		applyTextColor(AppState.titleColor);
		
		startButton = (ImageButton)rootView.findViewById(R.id.parDisclaimer_btnStart);
		
		titleText = (TextView)rootView.findViewById(R.id.parDisclaimer_txtView_Title);
		title1Text = (TextView)rootView.findViewById(R.id.idPARDisclaimer_Title1);
		copyrightText = (TextView)rootView.findViewById(R.id.idPARDisclaimer_CopyrightNotices);
		title2Text = (TextView)rootView.findViewById(R.id.idPARDisclaimer_Title2);
		privacyText = (TextView)rootView.findViewById(R.id.idPARDisclaimer_PrivacyPolicy);
		title3Text = (TextView)rootView.findViewById(R.id.idPARDisclaimer_Title3);
		governmentDisclaimerText = (TextView)rootView.findViewById(R.id.idPARDisclaimer_DisclaimerForGovHK);
		agreeLabelText = (TextView)rootView.findViewById(R.id.parDisclaimer_chkBoxAgree);
		
		// LinkMovementMethod lets taps on URLSpans in these views open their URLs; b1 sets it
		// again when it replaces the text.
		copyrightText.setMovementMethod(LinkMovementMethod.getInstance());
		privacyText.setMovementMethod(LinkMovementMethod.getInstance());
		governmentDisclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
		
		agreeCheckBox = (CheckBox)rootView.findViewById(R.id.parDisclaimer_chkBoxAgree);
		try {
			AppUtils.applyLocale(Y());
		} catch (Exception e) {
			//a failure to apply the locale is ignored
		}
		// Each fresh view starts with the box unticked and the start button disabled, so the user
		// must tick it again every time.
		agreeCheckBox.setChecked(false);
		startButton.setEnabled(false);
	}
	

	@Override
	public void X0(Bundle savedInstanceState) {
		super.X0(savedInstanceState);
		d0();
	}
	
	
	@Override
	public View b1(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.par_disclaimer, container, false);
		// An exception here is logged and skips all later steps, leaving the start button without
		// a listener. For example, a link phrase missing from its text makes indexOf return -1,
		// and setSpan then throws IndexOutOfBoundsException.
		try {
			setupViews();
			
			//data reference
			startButton = (ImageButton)rootView.findViewById(R.id.parDisclaimer_btnStart);
			agreeCheckBox = (CheckBox)rootView.findViewById(R.id.parDisclaimer_chkBoxAgree);
			copyrightText = (TextView)rootView.findViewById(R.id.idPARDisclaimer_CopyrightNotices);
			privacyText = (TextView)rootView.findViewById(R.id.idPARDisclaimer_PrivacyPolicy);
			governmentDisclaimerText = (TextView)rootView.findViewById(R.id.idPARDisclaimer_DisclaimerForGovHK);
			
			//set link
			//1. Copyright Notices
			String textStringCopyrightNotices = f0().getString(R.string.par_txtPARDisclaimer_CopyrightNotices_2);
	    	Spannable txtViewTextCopyrightNotices = new SpannableString(textStringCopyrightNotices);
	    	
	    	// Each search starts at the end of the previous link, so the four phrases must appear
	    	// in this order; e.g. linkText1 found at index 10 with length 5 gives linkEnd 15, and
	    	// linkText2 is sought from index 15.
	    	int linkStart = textStringCopyrightNotices.indexOf(AppState.linkText1);
	    	int linkEnd = linkStart + AppState.linkText1.length();
	    	int linkStart2 = textStringCopyrightNotices.indexOf(AppState.linkText2, linkEnd);
	    	int linkEnd2 = linkStart2 + AppState.linkText2.length();
	    	int linkStart3 = textStringCopyrightNotices.indexOf(AppState.linkText3, linkEnd2);
	    	int linkEnd3 = linkStart3 + AppState.linkText3.length();
	    	int linkStart4 = textStringCopyrightNotices.indexOf(AppState.linkText4, linkEnd3);
	    	int linkEnd4 = linkStart4 + AppState.linkText4.length();
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a range out of its
			// span.
			txtViewTextCopyrightNotices.setSpan(new URLSpan(AppState.linkUrl1), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtViewTextCopyrightNotices.setSpan(new URLSpan(AppState.linkUrl2), linkStart2, linkEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtViewTextCopyrightNotices.setSpan(new URLSpan(AppState.linkUrl3), linkStart3, linkEnd3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtViewTextCopyrightNotices.setSpan(new URLSpan(AppState.linkUrl4), linkStart4, linkEnd4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			// The link color is set separately, over the same ranges as the URLSpans.
			txtViewTextCopyrightNotices.setSpan(new ForegroundColorSpan(Color.parseColor(AppState.linkColor)), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtViewTextCopyrightNotices.setSpan(new ForegroundColorSpan(Color.parseColor(AppState.linkColor)), linkStart2, linkEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtViewTextCopyrightNotices.setSpan(new ForegroundColorSpan(Color.parseColor(AppState.linkColor)), linkStart3, linkEnd3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtViewTextCopyrightNotices.setSpan(new ForegroundColorSpan(Color.parseColor(AppState.linkColor)), linkStart4, linkEnd4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			copyrightText.setMovementMethod(LinkMovementMethod.getInstance());
			// BufferType.SPANNABLE keeps the spans on the text stored in the view.
			copyrightText.setText(txtViewTextCopyrightNotices, TextView.BufferType.SPANNABLE);
			
			
			//2. Privacy policy
			String textStringPrivacyPolicy = f0().getString(R.string.par_txtPARDisclaimer_PrivacyPolicy_2);
			Spannable txtViewTextPrivacyPolicy = new SpannableString(textStringPrivacyPolicy);
			
			linkStart = textStringPrivacyPolicy.indexOf("\u300a\u500b\u4eba\u8cc7\u6599\uff08\u79c1\u96b1\uff09\u689d\u4f8b\u300b");
			int linkLength = 12;
			linkStart = textStringPrivacyPolicy.indexOf("\u6536\u96c6\u500b\u4eba\u8cc7\u6599\u7684\u76ee\u7684", linkStart + linkLength );
			linkLength = 9;
			
			// Defaults, overwritten in each language branch below.
			String privacyUrlTemp = AppState.privacyUrlDefault;
			String statementUrlTemp = AppState.statementUrlDefault;
			// Each branch sets both ranges with a fixed length equal to the character count of its
			// search phrase, and searches for the second phrase from the end of the first.
			if (	AppUtils.getLanguageIndex(Y(), AppState.language) == 2) { //sc
				linkStart = textStringPrivacyPolicy.indexOf("\u300a\u4e2a\u4eba\u8d44\u6599\uff08\u79c1\u9690\uff09\u6761\u4f8b\u300b");
				linkEnd = linkStart + 12;
				linkStart2 = textStringPrivacyPolicy.indexOf("\u6536\u96c6\u4e2a\u4eba\u8d44\u6599\u7684\u76ee\u7684", linkEnd );
				linkEnd2 = linkStart2 + 9;
				privacyUrlTemp = AppState.privacyUrlTc;
				statementUrlTemp = AppState.statementUrlTc;
		    } else if(AppUtils.getLanguageIndex(Y(), AppState.language) == 0) { //en
		    	// 33 is the length of this phrase, so the link covers it exactly; changing the
		    	// phrase requires changing the length too.
		    	linkStart = textStringPrivacyPolicy.indexOf("Personal Data (Privacy) Ordinance");
				linkEnd = linkStart + 33;
				// This phrase has 20 characters, which matches the offset added below.
				linkStart2 = textStringPrivacyPolicy.indexOf("Statement of Purpose", linkEnd );
				linkEnd2 = linkStart2 + 20;
				privacyUrlTemp = AppState.privacyUrlEn;
				statementUrlTemp = AppState.statementUrlEn;
		    } else { //tc
		    	// 12 and 9 are the character counts of these two search strings; if either is
		    	// absent, indexOf returns -1 and setSpan throws.
		    	linkStart = textStringPrivacyPolicy.indexOf("\u300a\u500b\u4eba\u8cc7\u6599\uff08\u79c1\u96b1\uff09\u689d\u4f8b\u300b");
				linkEnd = linkStart + 12;
				linkStart2 = textStringPrivacyPolicy.indexOf("\u6536\u96c6\u500b\u4eba\u8cc7\u6599\u7684\u76ee\u7684", linkEnd );
				linkEnd2 = linkStart2 + 9;
				privacyUrlTemp = AppState.privacyUrlDefault;
				statementUrlTemp = AppState.statementUrlDefault;
		    }
			
			//set link and color
			txtViewTextPrivacyPolicy.setSpan(new URLSpan(privacyUrlTemp), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtViewTextPrivacyPolicy.setSpan(new URLSpan(statementUrlTemp), linkStart2, linkEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtViewTextPrivacyPolicy.setSpan(new ForegroundColorSpan(Color.parseColor(AppState.linkColor)), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtViewTextPrivacyPolicy.setSpan(new ForegroundColorSpan(Color.parseColor(AppState.linkColor)), linkStart2, linkEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			privacyText.setMovementMethod(LinkMovementMethod.getInstance());
			privacyText.setText(txtViewTextPrivacyPolicy, TextView.BufferType.SPANNABLE);
			
			//3. Disclaimer for Government HKSAR
			String textStringDisclaimerforGovHK = f0().getString(R.string.par_txtPARDisclaimer_DisclaimerForGovHK_2);
			Spannable txtViewDisclaimerforGovHK = new SpannableString(textStringDisclaimerforGovHK);
			
			// Here the range length comes from the link text itself rather than from a fixed
			// number.
			linkStart = textStringDisclaimerforGovHK.indexOf(AppState.disclaimerLinkText);
			linkLength = AppState.disclaimerLinkText.length();
			linkEnd = linkStart + linkLength;
			txtViewDisclaimerforGovHK.setSpan(new URLSpan(AppState.disclaimerLinkUrl), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtViewDisclaimerforGovHK.setSpan(new ForegroundColorSpan(Color.parseColor(AppState.linkColor)), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			governmentDisclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
			governmentDisclaimerText.setText(txtViewDisclaimerforGovHK, TextView.BufferType.SPANNABLE);
			
			AppUtils.setButtonImages(
					Y(),
					startButton,
					R.drawable.par_btn_start_eng,
					R.drawable.par_btn_start_tc,
					R.drawable.par_btn_start_sc
				);
			
			// Navigation also requires the box to be ticked at the moment of the click, not only
			// an enabled button.
			startButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(agreeCheckBox.isChecked()) {
						replaceFragment(AppState.navigator.getHomeFragment());
					}
				}
			});
			
			// Keeps the start button enabled exactly while the box is ticked.
			agreeCheckBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(agreeCheckBox.isChecked()) {
						startButton.setEnabled(true);
					} else {
						startButton.setEnabled(false);
					}
				}
			});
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
		
		AppState.currentScreen = AppUtils.ScreenId.PARDisclaimer;
		
		// Each view is given big, middle and small size styles, and the styles are applied again
		// on every s1 call.
		applyTextAppearance(titleText, R.style.par_BigFontSizeForHeaderTitle, R.style.par_MiddleFontSizeForHeaderTitle, R.style.par_SmallFontSizeForHeaderTitle);
		applyTextAppearance(title1Text, R.style.par_BigFontSizeForTitle, R.style.par_MiddleFontSizeForTitle, R.style.par_SmallFontSizeForTitle);
		applyTextAppearance(copyrightText, R.style.par_BigFontSizeForReminder, R.style.par_MiddleFontSizeForReminder, R.style.par_SmallFontSizeForReminder);
		applyTextAppearance(title2Text, R.style.par_BigFontSizeForTitle, R.style.par_MiddleFontSizeForTitle, R.style.par_SmallFontSizeForTitle);
		applyTextAppearance(privacyText, R.style.par_BigFontSizeForReminder, R.style.par_MiddleFontSizeForReminder, R.style.par_SmallFontSizeForReminder);
		applyTextAppearance(title3Text, R.style.par_BigFontSizeForTitle, R.style.par_MiddleFontSizeForTitle, R.style.par_SmallFontSizeForTitle);
		applyTextAppearance(governmentDisclaimerText, R.style.par_BigFontSizeForReminder, R.style.par_MiddleFontSizeForReminder, R.style.par_SmallFontSizeForReminder);
		applyTextAppearance(agreeLabelText, R.style.par_BigFontSizeForReminder, R.style.par_MiddleFontSizeForReminder, R.style.par_SmallFontSizeForReminder);
		
		
		//hit count reporting
		try {
			// Only the request depends on the flag; logEvent below runs whenever the lines before
			// it did not throw.
			if (AppState.navigator.isHitCountEnabled()){
				String url = f0().getString(R.string.par_OT_PAR_DISCLAIMER_HIT_COUNT_URL);
				// Fills the @DOMAIN@ token of the resource URL with a fixed host before the
				// request task starts.
				url = url.replace("@DOMAIN@", "stats.example");
				new HitCountTask(f0()).execute(new String[] { url });
			}
			AppUtils.logEvent("HITCOUNT", "DISCLAIMER_HIT_COUNT");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The root view must be focusable and focused to receive the key events handled by the
		// listener below.
		C0().setFocusableInTouchMode(true);
		C0().requestFocus();
		C0().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey( View v, int keyCode, KeyEvent event ) {
				// Only ACTION_UP of the back key is consumed and goes to the exit fragment; its
				// ACTION_DOWN and every other key return false and pass on.
				if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
					replaceFragment(AppState.navigator.getExitFragment());
					return true;
				} else return false;
			}
		} );
		
		// Runs last in this method, so a version mismatch requests the restart fragment after the
		// hit count and key setup are done.
		if(!AppState.appVersion.equalsIgnoreCase(AppState.navigator.getAppVersion())) {
			replaceFragment(AppState.navigator.getRestartFragment());
		}
	}
}
