/*
 * Builds the home screen by choosing a layout from screen size and language, then attaching click
 * handlers to its buttons. The handlers open web pages, push other fragments, pass the user's
 * theme and push token to the push-message handler, or open the side menu. Most handlers also call
 * UrlPinger with a per-button address from AppConfig, after their main action or, for the status
 * button, before it. The reservation handler depends on readUserPreferences filling the three
 * preference fields just before it builds its ThemeSettings.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.iid.FirebaseInstanceId;

import com.dalnetor.service.PushMessageHandler;

import app.config.PushTokenInfo;
import app.config.ThemeSettings;
import app.navigation.ScreenInfo;
import app.util.AppSettings;
import app.util.UrlPinger;
import hk.gov.valneren.mobileapps.MainActivity;
import hk.gov.valneren.mobileapps.R;

public class HomeFragment extends BaseFragment {
    private View bookIdCardButton;
    private View residentServicesButton;
    private View appStatusButton;
    private View reservationButton;
    private View menuButton;
    private View immdServicesButton;

    private String colorTheme;
    private String fontSizeName;
    private String languageCode;

    /**
     * Created anew in each onCreateView with the host activity, and used only by the reservation
     * button.
     */
    private PushMessageHandler registrationClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        appSettings = new ScreenInfo(this.getActivity());
        registrationClient = new PushMessageHandler(this.getActivity());

        String language = AppSettings.loadSettings(this.getContext()).getLanguage();

        // The checks run in this order and the first true one wins, so a screen that passes
        // several tests gets the earliest layout. Only the two smallest fall-through branches also
        // vary by language.
        if (appSettings.isLargeScreen()) {
            view = inflater.inflate(R.layout.fragment_home_6_inch, container, false);
        } else if (appSettings.isSixInch()) {
            view = inflater.inflate(R.layout.fragment_home_5_5_inch, container, false);
        } else if (appSettings.isFiveAndHalfInch()) {
            view = inflater.inflate(R.layout.fragment_home_5_inch, container, false);
        } else if (appSettings.isCompactScreen()) {
            if (language.equals(app.navigation.AppConfig.englishLabel)) {
                view = inflater.inflate(R.layout.fragment_home_4_7_inch_en, container, false);
            } else {
                view = inflater.inflate(R.layout.fragment_home_4_7_inch, container, false);
            }
        } else {
            if (language.equals(app.navigation.AppConfig.englishLabel)) {
                view = inflater.inflate(R.layout.fragment_home_4_inch_en, container, false);
            } else {
                view = inflater.inflate(R.layout.fragment_home_4_inch, container, false);
            }
        }


        // This button and the next three have no null check, so every home layout must contain
        // them. A layout without one would throw a NullPointerException when its listener is set.
        bookIdCardButton = view.findViewById(R.id.btn_book_identity_card);
        bookIdCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The @LANG@ placeholder in the URL is filled in by localizeUrlTc (gov.hk) for the current
                // language.
                String bookIdCardUrl = AppSettings.localizeUrlTc("https://www.gov.hk/@LANG@/residents/immigration/idcard/hkic/bookregidcard.htm", getContext());
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(bookIdCardUrl)));
                // The ping runs after startActivity returns, so it goes out as the browser is
                // opening rather than before.
                UrlPinger.pingUrl(app.navigation.AppConfig.psButton1Url);
            }
        });

        residentServicesButton = view.findViewById(R.id.btn_resident_services);
        residentServicesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResidentServicesFragment residentServicesFragment = new ResidentServicesFragment();
                // Replacing the main container and adding the change to the back stack lets Back
                // return to the home screen.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, residentServicesFragment).addToBackStack(ResidentServicesFragment.class.toString()).commit();
                UrlPinger.pingUrl(app.navigation.AppConfig.psButton6Url);
            }
        });

        appStatusButton = view.findViewById(R.id.btn_app_status);
        appStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pinged before the try, so the tap is reported even if building or starting the
                // intent fails.
                UrlPinger.pingUrl(app.navigation.AppConfig.psButton2Url);
                // Any exception from parsing the address or starting the activity, such as no app
                // being able to view it, is caught here so the tap does not crash the screen.
                try {
                    String appStatusUrl = app.navigation.AppConfig.ctlsAppUrl;
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                    i.setData(Uri.parse(appStatusUrl));
                    startActivity(i);
                } catch (Exception e) {
                    e.toString();
                }
            }
        });

        reservationButton = view.findViewById(R.id.btn_reservation);
        reservationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must run first because the next line reads the three fields it sets. If a stored
                // setting is not one it knows, the matching field keeps its earlier value, or
                // null.
                readUserPreferences();
                ThemeSettings setting = new ThemeSettings(colorTheme, fontSizeName, languageCode);
                // The token is whatever the instance-ID service returns at tap time, and the
                // second value is passed as an empty string.
                PushTokenInfo info = new PushTokenInfo(FirebaseInstanceId.getInstance().getToken(), "");
                registrationClient.openImLandingScreen(setting, info);
                UrlPinger.pingUrl(app.navigation.AppConfig.psButton5Url);
            }
        });

        menuButton = view.findViewById(R.id.btn_summoner);
        // Some layouts omit the menu button, hence the null check. The cast requires the host
        // activity to be MainActivity.
        if (menuButton != null) {
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sessionManager.openMenu((MainActivity) getActivity());
                }
            });
        }

        immdServicesButton = view.findViewById(R.id.btn_immd_services);
        // This button is also absent from some layouts; this valneren.gov.hk link is localized with
        // localizeUrlHk.
        if (immdServicesButton != null) {
            immdServicesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String immdServicesUrl = AppSettings.localizeUrlHk("https://www.valneren.gov.hk/@LANG@/services/index.html", getContext());
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(immdServicesUrl)));
                    UrlPinger.pingUrl(app.navigation.AppConfig.psButton4Url);
                }
            });
        }
        return view;
    }

    /**
     * Turns three stored settings into the names ThemeSettings takes, each by an exact string
     * match. For example, a font size of "M" sets fontSizeName to "medium", while an unknown size
     * leaves the previous name in place. The settings are reloaded for each of the three reads.
     */
    private void readUserPreferences() {
        String colorCode;

        colorCode = AppSettings.loadSettings(this.getActivity()).getColorCode();

        // The three known color codes map to blue, green and red in the order listed; any other
        // code leaves colorTheme unchanged.
        switch (colorCode) {
            case "#39539A":
                colorTheme = "blue";
                break;
            case "#457F7B":
                colorTheme = "green";
                break;
            case "#8C407E":
                colorTheme = "red";
                break;
            default:
                break;
        }

        String fontSize = AppSettings.loadSettings(this.getActivity()).getFontSize();

        switch (fontSize) {
            case "L":
                fontSizeName = "big";
                break;
            case "M":
                fontSizeName = "medium";
                break;
            case "S":
                fontSizeName = "small";
                break;
            default:
                break;
        }

        String language = AppSettings.loadSettings(this.getActivity()).getLanguage();

        // The stored language is a full display label compared case-sensitively, so "English"
        // gives "english" but "english" matches no case.
        switch (language) {
            case "Traditional Chinese":
                languageCode = "tChinese";
                break;
            case "Simplified Chinese":
                languageCode = "sChinese";
                break;
            case "English":
                languageCode = "english";
                break;
            default:
                break;
        }
    }
}
