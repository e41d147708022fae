package hk.gov.valneren.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import hk.gov.valneren.mobileapps.MainActivity;

import mobile.app.common.core.AppHelper;
import mobile.app.common.core.Constants;
import mobile.app.common.util.AppUtils;
import mobile.app.common.util.TrackingUtil;

/**
 * All Services screen.
 *
 */
public class AllServicesFragment extends BaseFragment {

    /**
     * The appointment view.
     */
    private View appointmentView;

    /**
     * The applications view.
     */
    private View applicationsView;

    /**
     * The submissions view.
     */
    private View submissionsView;

    /**
     * The sign out view.
     */
    private View signOutView;

    /**
     * The entry visa view.
     */
    private View entryVisaView;

    /**
     * The form filling view.
     */
    private View formFillingView;

    /**
     * The other services view.
     */
    private View otherServicesView;

    /**
     * The new tags view.
     */
    private RelativeLayout newTagsView;

    /**
     * The subscribe view.
     */
    private View subscribeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first matching flag picks the layout, so the order of the checks sets which
        // layout wins when more than one service is flagged as new.
        View retval = null;
        appHelper = new AppHelper(Y());

        String language = AppUtils.getSettings(f0()).getLanguage();
        if (appHelper.isOtherServicesNew()) {
            retval = inflater.inflate(2131492962,
                    container, false);
        } else if (appHelper.isFormFillingNew()) {
            retval = inflater.inflate(2131492958,
                    container, false);
        } else if (appHelper.isSubmissionsNew()) {
            retval = inflater.inflate(2131492959,
                    container, false);
        } else if (appHelper.isEntryVisaNew()) {
            // language is dereferenced here and in the final branch, so a null language fails in
            // these two branches only.
            if (language.equals(Constants.LANGUAGE_ENGLISH))
                retval = inflater.inflate(
                        2131492961, container, false);
            else
                retval = inflater.inflate(2131492960,
                        container, false);
        } else {
            if (language.equals(Constants.LANGUAGE_ENGLISH))
                retval = inflater.inflate(
                        2131492957, container, false);
            else
                retval = inflater.inflate(2131492956,
                        container, false);
        }

        // Every lookup below expects its view in whichever of the layouts was inflated. A layout
        // without one of these views makes findViewById return null, and the setOnClickListener
        // call after it fails.
        appointmentView = retval.findViewById(2131296389);
        appointmentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppointmentFragment newFragment = new AppointmentFragment();
                // Replace whatever is in the fragment container view with this
                // fragment, and add the transaction to the back stack
                Y().q().i().q(2131296765, newFragment)
                        .g(AppointmentFragment.class.toString()).i();
                TrackingUtil.track(Constants.TRACK_APPOINTMENT);
            }
        });

        applicationsView = retval.findViewById(2131296856);
        applicationsView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ApplicationsServicesFragment newFragment =
                        new ApplicationsServicesFragment();
                // Replace whatever is in the fragment container view with this
                // fragment, and add the transaction to the back stack
                Y().q().i().q(2131296765, newFragment)
                        .g(ApplicationsServicesFragment.class.toString()).i();
                TrackingUtil.track(Constants.TRACK_APPLICATIONS);
            }
        });

        signOutView = retval.findViewById(2131296682);
        signOutView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Signing out only clears the logged-in flag and marks the language as changed. It
                // does not navigate anywhere itself.
                prefs.setLoggedIn((MainActivity) Y(), false);
                TrackingUtil.track(Constants.TRACK_SIGN_OUT);
                MainFragment.setLanguageChanged(true);
            }
        });

        entryVisaView = retval.findViewById(2131296543);
        entryVisaView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EntryVisaFragment newFragment = new EntryVisaFragment();
                // Replace whatever is in the fragment container view with this
                // fragment, and add the transaction to the back stack
                Y().q().i().q(2131296765, newFragment)
                        .g(EntryVisaFragment.class.toString()).i();
                TrackingUtil.track(Constants.TRACK_ENTRY_VISA);
            }
        });

        newTagsView = (RelativeLayout) retval.findViewById(2131296885);
        newTagsView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewtagsMenuFragment newFragment = new NewtagsMenuFragment();
                // Replace whatever is in the fragment container view with this
                // fragment, and add the transaction to the back stack
                Y().q().i().q(2131296765, newFragment)
                        .g(NewtagsMenuFragment.class.toString()).i();
                TrackingUtil.track(Constants.TRACK_NEW_TAGS);
            }
        });

        submissionsView = retval
                .findViewById(2131296981);
        submissionsView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SubmissionsOfDocumentsFragment newFragment = new SubmissionsOfDocumentsFragment();
                // Replace whatever is in the fragment container view with this
                // fragment, and add the transaction to the back stack
                Y().q().i().q(2131296765, newFragment)
                        .g(SubmissionsOfDocumentsFragment.class.toString()).i();
                TrackingUtil.track(Constants.TRACK_SUBMISSIONS_OF_DOCUMENTS);
            }
        });

        otherServicesView = retval.findViewById(2131296859);
        otherServicesView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OtherServicesFragment newFragment = new OtherServicesFragment();
                // Replace whatever is in the fragment container view with this
                // fragment, and add the transaction to the back stack
                Y().q().i().q(2131296765, newFragment)
                        .g(OtherServicesFragment.class.toString()).i();
                TrackingUtil.track(Constants.TRACK_OTHER_SERVICES);
            }

        });

        formFillingView = retval.findViewById(2131296611);
        formFillingView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FormFillingFragment newFragment = new FormFillingFragment();
                // Replace whatever is in the fragment container view with this
                // fragment, and add the transaction to the back stack
                Y().q().i().q(2131296765, newFragment)
                        .g(FormFillingFragment.class.toString()).i();
                TrackingUtil.track(Constants.TRACK_FORM_FILLING);
            }
        });

        subscribeView = retval.findViewById(2131296675);
        subscribeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TrackingUtil.track(Constants.TRACK_SUBSCRIBE);
                // The @LANG@ token is replaced by localizeUrl to match the app's language before
                // the page opens in an outside browser.
                String url = "https://www.gov.hk/@LANG@/residents/immigration/i-remindu/subscribe.htm";
                url = AppUtils.localizeUrl(url, f0());
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        return retval;
    }

}
