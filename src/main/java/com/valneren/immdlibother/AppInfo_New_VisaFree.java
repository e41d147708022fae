/*
 * Shows the visa-free title, a reminder text and a button. loadVisaFreeContent paints the shared
 * root background, fills the reminder text from AppUtils.getVisaFreeText applied to the global
 * JSON, and chooses a URL string by language index. The button passes that url to setTitleFromKey.
 * X0 sets currentPageId to 10; s1 styles both text views, sends the back key to the visa info
 * fragment and replaces this screen on a language change.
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

public class AppInfo_New_VisaFree extends ImmD_BaseClassActivity {
    Button visaFreeButton;
    String url;

    /**
     * All steps share one try block, so any exception, such as a color string parseColor rejects
     * or a missing view, stops at that step and is only logged. Fields assigned after that point,
     * such as url, keep their earlier values.
     */
    private void loadVisaFreeContent() {
        try {
            AppGlobals.rootLayout = ((LinearLayout) contentView.findViewById(R.id.RootView));


            AppGlobals.backgroundColor = AppUtils
                    .getBackgroundColor(f0());
            AppGlobals.rootLayout.setBackgroundColor(Color
                    .parseColor(AppGlobals.backgroundColor));

			titleView = (TextView) contentView
					.findViewById(R.id.appInfoVisaFree_txtView_VisaFreeTitle);
			reminderView = (TextView) contentView
					.findViewById(R.id.appInfo_txtView_VisaFree);
			String s = AppUtils.getVisaFreeText(
					AppGlobals.globalContent);
			reminderView.setText(s);

            visaFreeButton = (Button) contentView
                    .findViewById(R.id.appInfo_btnVisaFree);
			// Indexes 0, 1 and 2 select the EN, ZH and CN URL strings, each with @DOMAIN@ replaced
			// by the site host; any other index selects the ZH string.
			if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0) {
				// English
				url = f0().getString(R.string.other_VisaFree_URL_EN)
						.replace("@DOMAIN@", "www.valneren.gov.hk");
			} else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 1) {
				// Traditional Chinese
				url = f0().getString(R.string.other_VisaFree_URL_ZH).replace("@DOMAIN@", "www.valneren.gov.hk");
			} else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2) {
				// Simplified Chinese
				url = f0().getString(R.string.other_VisaFree_URL_CN)
						.replace("@DOMAIN@", "www.valneren.gov.hk");
			} else {
				// Default load by TChinese url
				url = f0().getString(R.string.other_VisaFree_URL_ZH);
			}
		} catch (Exception e) {
			AppUtils.logError("visaFreeInfo", e.getMessage());
		}
	}

    /**
     * Assigned in b1 before loadVisaFreeContent runs, since every lookup there reads from it.
     */
    View contentView;
    TextView titleView;
    TextView reminderView;
    @Override
    public void X0(Bundle savedInstanceState) {
        super.X0(savedInstanceState);
        d0();

        // visa-free information page
        AppGlobals.currentPageId = 10;
    }

    @Override
    public View b1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(
                R.layout.other_app_info_new_visafree,
                container,
                false
        );

        try {
            loadVisaFreeContent();
            // Repeats the lookup, so the listener is still attached even if loadVisaFreeContent
            // stopped before it found the button.
            visaFreeButton = (Button) contentView
                    .findViewById(R.id.appInfo_btnVisaFree);
            visaFreeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads url when the click happens, so it uses the value loadVisaFreeContent
                    // last stored.
                    setTitleFromKey(url);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logError("VisaFree",
                    e.getMessage());
        }

        return contentView;
    }

    boolean isLoaded = false;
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

        // Uses titleView and reminderView, which loadVisaFreeContent found; each call passes the
        // big, middle and small style for that view.
        applyTextAppearance(
                titleView,
                R.style.par_BigFontSizeForTitle,
                R.style.par_MiddleFontSizeForTitle,
                R.style.par_SmallFontSizeForTitle
        );

        applyTextAppearance(
                reminderView,
                R.style.par_BigFontSizeForReminder,
                R.style.par_MiddleFontSizeForReminder,
                R.style.par_SmallFontSizeForReminder
        );

        C0().setFocusableInTouchMode(true);
        C0().requestFocus();
        C0().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Back release returns to navigation's visa info fragment and is consumed.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // handle back button.
                    replaceFragment(
                            AppGlobals.navigation.getVisaInfoFragment()
                    );
                    return true;
                }
                return false;
            }
        } );

        // A language mismatch replaces this screen with navigation's visa-free fragment.
        if (!AppGlobals.currentLanguage.equalsIgnoreCase(AppGlobals.navigation.getLanguageCode())) {
            replaceFragment(
                    AppGlobals.navigation.getVisaFreeFragment()
            );
        }
    }
}
