/*
 * Shows the visa waiver title, a reminder text view and a button. loadWaiverContent paints the
 * shared root background, finds the views and chooses a URL string by language index. The button
 * passes that url to setTitleFromKey. X0 sets currentPageId to 11; s1 styles both text views,
 * sends the back key to the visa info fragment and replaces this screen on a language change.
 */
package com.valneren.immdlibother;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppInfo_New_VisaWaiver extends ImmD_BaseClassActivity {
	Button visaWaiverButton;
	String url;

	/**
	 * Has no try block of its own, so any exception propagates to the catch in b1. That catch logs
	 * the error under "VisaWaiver", and the button listener is then never set.
	 */
	private void loadWaiverContent() {
		AppGlobals.rootLayout = ((LinearLayout) contentView
				.findViewById(R.id.RootView));

		AppGlobals.backgroundColor = AppUtils.getBackgroundColor(f0());
		AppGlobals.rootLayout.setBackgroundColor(Color
				.parseColor(AppGlobals.backgroundColor));

		titleView = (TextView) contentView
				.findViewById(R.id.appInfoVisaWaiver_txtView_VisaWaiverTitle);
		reminderView = (TextView) contentView
				.findViewById(R.id.appInfoVisa_txtView_VisaWaiver);

		visaWaiverButton = (Button) contentView
				.findViewById(R.id.appInfo_btnVisaWavier);

		// Index 0 selects the EN string and index 1 the ZH string; every other index selects the
		// CN string. Each has @DOMAIN@ replaced by the site host.
		if (AppUtils.getLanguageIndex(Y(),
				AppGlobals.languageSetting) == 0) {
			// English
			url = f0().getString(R.string.other_VisaWaiver_URL_EN).replace(
					"@DOMAIN@", "www.valneren.gov.hk");
		} else if (AppUtils.getLanguageIndex(Y(),
				AppGlobals.languageSetting) == 1) {
			// Traditional Chinese
			url = f0().getString(R.string.other_VisaWaiver_URL_ZH).replace(
					"@DOMAIN@", "www.valneren.gov.hk");
		} else {
			url = f0().getString(R.string.other_VisaWaiver_URL_CN).replace(
					"@DOMAIN@", "www.valneren.gov.hk");
		}
	}

	View contentView;
	TextView titleView;
	TextView reminderView;

	@Override
	public void X0(Bundle savedInstanceState) {
		super.X0(savedInstanceState);
		d0();
		// visa waiver information page
		AppGlobals.currentPageId = 11;
	}

	@Override
	public View b1(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.other_app_info_new_visawaiver,
				container, false);

		try {
			loadWaiverContent();
			visaWaiverButton = (Button) contentView
					.findViewById(R.id.appInfo_btnVisaWavier);
			visaWaiverButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reads url at click time, so it uses the value loadWaiverContent stored.
					setTitleFromKey(url);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.logError("VisaWaiver", e.getMessage());
		}

		return contentView;
	}

	@Override
	public void c1() {
		super.c1();

		AppGlobals.rootLayout.setBackgroundDrawable(null);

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

		// Relies on titleView and reminderView having been found in loadWaiverContent.
		applyTextAppearance(titleView, R.style.par_BigFontSizeForTitle,
				R.style.par_MiddleFontSizeForTitle,
				R.style.par_SmallFontSizeForTitle);

		applyTextAppearance(reminderView, R.style.par_BigFontSizeForReminder,
				R.style.par_MiddleFontSizeForReminder,
				R.style.par_SmallFontSizeForReminder);

		C0().setFocusableInTouchMode(true);
		C0().requestFocus();
		C0().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Consumes only the release of BACK and returns to navigation's visa info
				// fragment.
				if (event.getAction() == KeyEvent.ACTION_UP
						&& keyCode == KeyEvent.KEYCODE_BACK) {
					// handle back button.
					replaceFragment(AppGlobals.navigation.getVisaInfoFragment());
					return true;
				}
				return false;
			}
		});

		// A language mismatch replaces this screen with navigation's visa waiver fragment.
		if (!AppGlobals.currentLanguage
				.equalsIgnoreCase(AppGlobals.navigation.getLanguageCode())) {
			replaceFragment(AppGlobals.navigation.getVisaWaiverFragment());
		}
	}
}
