/*
 * Builds a screen of shortcut buttons. The layout depends on which section AppHelper reports and,
 * for the travel-document and default cases, on whether the language is English. Every layout has
 * to hold the ID card, passport, hotline and submit-appointment buttons, since these are wired
 * without null checks; the birth-death-marriage and services-web buttons are wired only when
 * found. A tap opens a localized web page, replaces the fragment in the shared container, or
 * starts a booking through BookingClient with display settings and a push token. Every button
 * except birth-death-marriage also logs an event.
 */
package hk.gov.valneren.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.iid.FirebaseInstanceId;
import com.dalnetor.model.DisplaySettings;
import com.dalnetor.model.TokenInfo;
import com.dalnetor.service.BookingClient;

import mobile.app.base.common.AppHelper;
import mobile.app.base.common.Constants;
import mobile.app.base.util.AppUtils;
import mobile.app.base.util.EventLogger;

/**
 * This fragment provide an UI to allow user can go to other fragment or activity
 */

public class PopularServicesFragment extends BaseFragment {

    private View passportApplnButton;// for passport application
    private View bookIdCardButton;//  for book ID card
    private View hotlineButton; // for phone hotline
    private View submitAppointmentButton; // for submit appointment
    private View birthDeathMarriageButton; // for BirthDeathMarriage
    /**
     * Only some layouts contain this view, so it may stay null.
     */
    private View servicesWebButton;

    // booking service client
    private BookingClient bookingClient;
    /**
     * loadPreferences fills these three fields just before each booking starts. A stored setting
     * outside the known values leaves the field unchanged, and each field starts as null.
     */
    private String colorTheme;
    private String fontSizeSetting;
    private String languageSetting;


    /**
     * Turns stored settings into the words DisplaySettings expects. For example, color code
     * #457F7B becomes green, font size L becomes big and Traditional Chinese becomes tChinese. A
     * case with no match assigns nothing, so the field keeps its earlier value.
     */
    private void loadPreferences() {
        String colorCode = AppUtils.getSettings(getActivity()).getColorCode();
        switch (colorCode) {
            case "#8C407E":
                colorTheme = "red";
                break;
            case "#457F7B":
                colorTheme = "green";
                break;
            case "#39539A":
                colorTheme = "blue";
                break;
        }
        String fontSize = AppUtils.getSettings(getActivity()).getFontSize();
        switch (fontSize) {
            case "S":
                fontSizeSetting = "small";
                break;
            case "M":
                fontSizeSetting = "medium";
                break;
            case "L":
                fontSizeSetting = "big";
                break;
        }
        String language = AppUtils.getSettings(getActivity()).getLanguage();
        switch (language) {
            case "English":
                languageSetting = "english";
                break;
            case "Traditional Chinese":
                languageSetting = "tChinese";
                break;
            case "Simplified Chinese":
                languageSetting = "sChinese";
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // appHelper has to be set before the layout choice below, which asks it for the current
        // section.
        appHelper = new AppHelper(getActivity());
        bookingClient = new BookingClient(getActivity());
        // Inflate the layout for this fragment
        View view;
        // Read once and used by both the travel-document branch and the default branch to pick the
        // English or the non-English layout.
        String language = AppUtils.getSettings(getContext()).getLanguage();
        // Section checks run in a fixed order and the first true one wins: submit doc, then
        // birth-death-marriage, then ID card, then travel document, then the default layout.
        if (appHelper.isSubmitDocSection()){
            view = inflater.inflate(2131492978, container, false);
        }else if (appHelper.isBirthDeathMarriageSection()){
            view = inflater.inflate(2131492974, container, false);
        }else if (appHelper.isIdCardSection()) {
            view = inflater.inflate(2131492975, container, false);
        } else if (appHelper.isTravelDocSection()) {
            if (language.equals(Constants.LANGUAGE_ENGLISH)) {
                view = inflater.inflate(2131492977, container, false);
            } else {
                view = inflater.inflate(2131492976, container, false);
            }
        } else {
            if (language.equals(Constants.LANGUAGE_ENGLISH)) {
                view = inflater.inflate(2131492973, container, false);
            } else {
                view = inflater.inflate(2131492972, container, false);
            }
        }
        // This and the next three lookups are used without a null check, so every layout chosen
        // above must contain these views.
        bookIdCardButton = view.findViewById(2131296662);
        bookIdCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = AppUtils.localizeGovHkUrl("https://www.gov.hk/@LANG@/residents/immigration/idcard/hkic/bookregidcard.htm", getContext());
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                EventLogger.log(Constants.EVENT_POPULAR_BOOK_ID_CARD);
            }
        });

        passportApplnButton = view.findViewById(2131297048);
        passportApplnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new PassportApplnAppointmentFragment is created on every tap and placed in the
                // shared container.
                PassportApplnAppointmentFragment fragment = new PassportApplnAppointmentFragment();
                getActivity().getSupportFragmentManager().beginTransaction().q(2131296765, fragment).g(PassportApplnAppointmentFragment.class.toString()).i();
                EventLogger.log(Constants.EVENT_POPULAR_PASSPORT);
            }});


        hotlineButton = view.findViewById(2131296457);
        hotlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventLogger.log(Constants.EVENT_POPULAR_HOTLINE);
                // Any exception from starting the activity, such as no installed app handling
                // HOTLINE_URL, is caught. The tap then does nothing instead of crashing, while the
                // event above has already been logged.
                try {
                    String url = Constants.HOTLINE_URL;
                    Intent webIntent = new Intent();
                    webIntent.setAction(Intent.ACTION_VIEW);
                    webIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    webIntent.setData(Uri.parse(url));
                    startActivity(webIntent);
                } catch (Exception e) {
                    e.toString();
                }
            }
        });

        submitAppointmentButton = view.findViewById(2131296385);
        submitAppointmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings are read again on every tap, so a theme, font size or language change
                // made since the screen opened is passed on.
                loadPreferences();
                DisplaySettings displaySettings = new DisplaySettings(colorTheme, fontSizeSetting, languageSetting);
                String fcmToken = FirebaseInstanceId.getInstance().d();
                // A null token becomes an empty string, so TokenInfo always gets a non-null value.
                if (fcmToken == null) {
                    fcmToken = "";
                }
                TokenInfo tokenInfo = new TokenInfo(fcmToken, "");
                bookingClient.startBooking(displaySettings, tokenInfo);
                EventLogger.log(Constants.EVENT_POPULAR_SUBMIT_APPOINTMENT);
            }
        });

        // Only some section layouts include this button, so it is wired only when the lookup finds
        // it.
        birthDeathMarriageButton = view.findViewById(2131296942);
        if (birthDeathMarriageButton != null) {
            birthDeathMarriageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithsDeathsMarriageResigtrationPopularFragment fragment = new BithsDeathsMarriageResigtrationPopularFragment();
                    getActivity().getSupportFragmentManager().beginTransaction().q(2131296765, fragment)
                            .g(BithsDeathsMarriageResigtrationFragment.class.toString()).i();
                }
            });
        }

        servicesWebButton = view.findViewById(2131296388);
        if (servicesWebButton != null) {
            servicesWebButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This page is localized through AppUtils.localizeImmdUrl, while the other web
                    // links in this class use localizeGovHkUrl.
                    String url = AppUtils.localizeImmdUrl("https://www.valneren.gov.hk/@LANG@/services/index.html", getContext());
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                    EventLogger.log(Constants.EVENT_POPULAR_SERVICES_WEB);

                }
            });
        }
        return view;
    }
}
