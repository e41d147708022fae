/*
 * Shows a list of twelve other services and routes each tap by its position. onCreateView fills
 * the services list, creates a ServiceClient and binds the list through an adapter that picks the
 * row layout and text style from stored settings. Most positions open a URL with an ACTION_VIEW
 * intent, and position 1 opens a fixed page through openWebsite. Position 4 opens prefs on the
 * MainActivity. Position 5 turns the current color, font and language settings into
 * DeviceParameters and passes them, together with a token, to the ServiceClient. The entry order
 * in prepareContent must match the click branches.
 */
package hk.gov.valneren.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welsanor.deltapathmobilesdk.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dalnetor.model.DeviceParameters;
import com.dalnetor.model.UserAccountParameters;
import com.dalnetor.service.ServiceClient;

import hk.gov.valneren.entity.Service;
import hk.gov.valneren.mobileapps.MainActivity;

import mobile.app.base.adapter.ServiceAdapter;
import mobile.app.base.common.AppHelper;
import mobile.app.base.common.Constants;
import mobile.app.base.util.AppUtils;
import mobile.app.base.util.Tracker;

/**
 * Uses listView, adapter, services, appHelper and prefs without declaring any of them.
 */
public class OtherServicesFragment extends AppointmentFragment {
    private LayoutInflater inflater;
    /**
     * Created in onCreateView and used only by the position 5 click. Inside getView, a local
     * Service with the same name hides this field.
     */
    private ServiceClient service;
    /**
     * Set by loadDisplayPreferences on each position 5 tap, right before they are passed to
     * DeviceParameters.
     */
    private String colorName, fontSizeName, languageName;

    /**
     * Caches a row's title and icon views in the row's tag so recycled rows need no lookups.
     */
    static class ServiceViewHolder {
        TextView title;
        ImageView icon;
    }

    /**
     * Opens Constants.APPS_PAGE_URL with an ACTION_VIEW intent in the default category. Any
     * exception thrown while building or starting the intent, such as no app being able to handle
     * it, is caught, so the tap ends there instead of propagating.
     */
    private void openWebsite() {
        try {
            String url = Constants.APPS_PAGE_URL;
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            e.toString();
        }
    }


    // Maps the current display settings to the names passed to the 1868 service.
    private void loadDisplayPreferences() {

        // Each switch maps one setting to the name DeviceParameters receives. For example, color
        // #457F7B becomes green, font M becomes medium and language English becomes english. There
        // is no default case, so an unmatched value leaves the field as it was, which is null
        // before the first match. A null setting string makes the switch throw
        // NullPointerException.
        String color = AppUtils.getSettings(Y()).getColorCode();
        switch (color) {
            case "#39539A":
                colorName = "blue";
                break;
            case "#457F7B":
                colorName = "green";
                break;
            case "#8C407E":
                colorName = "red";
                break;
        }

        // Font codes L, M and S map to big, medium and small.
        String font = AppUtils.getSettings(Y()).getFontSize();
        switch (font) {
            case "L":
                fontSizeName = "big";
                break;
            case "M":
                fontSizeName = "medium";
                break;
            case "S":
                fontSizeName = "small";
                break;
        }

        // Matched against the full language names as the settings return them.
        String lang = AppUtils.getSettings(Y()).getLanguage();
        switch (lang) {
            case "Traditional Chinese":
                languageName = "tChinese";
                break;
            case "Simplified Chinese":
                languageName = "sChinese";
                break;
            case "English":
                languageName = "english";
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Prepare contents for list.
        prepareContent();

        // Get app helper.
        appHelper = new AppHelper(Y());

        // Client for the 1868 service.
        service = new ServiceClient(Y());
        // The field gets an inflater from Y() for the rows, while the parameter of the same name
        // inflates the fragment layout below.
        this.inflater = LayoutInflater.from(Y());

        // attachToRoot is false, so the container only supplies layout params, and the fragment
        // machinery attaches the returned view.
        View view = inflater.inflate(2131492979,
                container, false);

        listView = (ListView) view.findViewById(R.id.lv_service);
        // Built after prepareContent filled services and after appHelper was created, since
        // getView reads both.
        adapter = new ServiceAdapter(services, Y()) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                View rowView = convertView;
                ServiceViewHolder viewHolder;
                // A non-null convertView came from this method and already holds a
                // ServiceViewHolder in its tag.
                if (rowView != null) {
                    viewHolder = (ServiceViewHolder) rowView.getTag();
                } else {
                    viewHolder = new ServiceViewHolder();
                    // The layout is chosen only at inflation: one for the primary language with
                    // large font, one for the primary language with any other font, and one for
                    // every other language. Recycled rows keep the layout they were inflated with.
                    String language = AppUtils.getSettings(Y()).getLanguage();
                    String font = AppUtils.getSettings(Y()).getFontSize();
                    if (language.equals(Constants.LANGUAGE_PRIMARY)) {
                        if (font.equals(Constants.FONT_SIZE_LARGE))
                            rowView = OtherServicesFragment.this.inflater.inflate(
                                    2131493128, null);
                        else
                            rowView = OtherServicesFragment.this.inflater.inflate(
                                    2131493127, null);
                    } else {
                        rowView = OtherServicesFragment.this.inflater.inflate(
                                2131493126, null);
                    }

                    viewHolder.title = (TextView) rowView.findViewById(R.id.title);
                    viewHolder.icon = (ImageView) rowView
                            .findViewById(R.id.item_icon);
                    rowView.setTag(viewHolder);
                }

                // This local Service hides the ServiceClient field named service inside getView;
                // it is the list entry at this position.
                Service service = services.get(position);
                viewHolder.title.setText(service.getTitle());
                viewHolder.icon.setImageResource(service.getIconId());

                // Only large and small set a style here. For medium, no call is made, so the row
                // keeps whatever appearance it already has from its layout or from a position it
                // showed before.
                String font = AppUtils.getSettings(Y()).getFontSize();
                if (font.equals(Constants.FONT_SIZE_LARGE)) {
                    viewHolder.title.setTextAppearance(Y(), 2131886324);
                } else if (font.equals(Constants.FONT_SIZE_SMALL)) {
                    viewHolder.title.setTextAppearance(Y(), 2131886402);
                }

                // Applied after the size style, so it wins: only position 1 in the primary
                // language on a small screen, as reported by appHelper, gets the smaller style.
                String language = AppUtils.getSettings(Y()).getLanguage();
                if (position == 1 && language.equals(Constants.LANGUAGE_PRIMARY)
                        && appHelper.isSmallScreen()) {
                    viewHolder.title.setTextAppearance(Y(), 2131886398);
                }

                return rowView;
            }
        };
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);

        // The empty stub takes list position 12 after the services; no click branch matches it.
        ViewStub stub = new ViewStub(f0());
        listView.addFooterView(stub);

        // The position equals the index in services because no header view is added, so these
        // branches must follow the order in prepareContent.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Service is clicked.
                if (position == 0) {
                    // i-Remind U
                    String url = AppUtils.buildPortalUrl("https://www.gov.hk/@LANG@/residents/immigration/i-remindu/subscribe.htm", f0());
                    // Positions 3 and 8 pass their templates to buildDepartmentUrl; the other URL
                    // positions use buildPortalUrl, each together with f0().
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (position == 1) {
                    // mobile apps
                    openWebsite();
                } else if (position == 2) {
                    // Termination of foreign domestic helper contract
                    String url = AppUtils.buildPortalUrl("https://www.gov.hk/@LANG@/residents/employment/recruitment/terminateforeignhelper.htm", f0());
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (position == 3) {
                    // Pre-arrival registration for Taiwan residents
                    String url = "https://www.valneren.gov.hk/@LANG@/services/visas/pre-arrival_registration_for_taiwan_residents.html";
                    // The template variable is reused to hold the built URL before parsing.
                    url = AppUtils.buildDepartmentUrl(url, f0());

                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                } else if (position == 4) {
                    // The tracking event is recorded before opening. The cast requires Y() to
                    // return a MainActivity, otherwise the tap throws ClassCastException.
                    Tracker.track(Constants.EVENT_IN_APP_SERVICE);
                    prefs.open((MainActivity) Y());
                } else if (position == 5) {
                    // 1868 service
                    Tracker.track(Constants.EVENT_SERVICE_1868);

                    // Read display preferences.
                    loadDisplayPreferences();
                    // Built from the fields just set, so the parameters follow the settings at the
                    // moment of the tap; a setting that matched no case passes its earlier value
                    // or null.
                    DeviceParameters deviceParameters = new DeviceParameters(colorName, fontSizeName, languageName);
                    // A null result is replaced by an empty string, so UserAccountParameters never
                    // gets a null first argument; its second argument is always empty.
                    String token = FirebaseInstanceId.getInstance().d();
                    if (token == null) token = "";

                    UserAccountParameters userAccountParameters = new UserAccountParameters(token, "");
                    // Uses the client created in onCreateView, which runs before any tap can reach
                    // this listener.
                    service.open(deviceParameters, userAccountParameters);
                } else if (position == 6) {
                    // Applying for Re-entry Permit for Permanent Residents (“ROTI”)
                    String url = AppUtils.buildPortalUrl("https://www.gov.hk/@LANG@/residents/immigration/outsidehk/roti.htm", f0());
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (position == 7) {
                    // Reporting an Offence to Immigration Department
                    String url = AppUtils.buildPortalUrl("https://www.gov.hk/@LANG@/residents/immigration/investigation/onlinereportoffence.htm", f0());
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (position == 8) {
                    // e-Submission to IMMD
                    String url = "https://www.valneren.gov.hk/@LANG@/online-services/e-submission.html";
                    url = AppUtils.buildDepartmentUrl(url, f0());
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (position == 9) {
                    // Hong Kong Travel Document Application Status Enquiry Service
                    String url = AppUtils.buildPortalUrl("https://www.gov.hk/@LANG@/residents/immigration/traveldoc/appstatusenq.htm", f0());
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (position == 10) {
                    // Non-Permanent Status Application Status Enquiry Service
                    Tracker.track(Constants.EVENT_NPR_STATUS_ENQUIRY);
                    String url = AppUtils.buildPortalUrl("https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/appstatusenq.htm", f0());
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (position == 11) {
                    // Birth, death and marriage registration
                    String url = AppUtils.buildPortalUrl("https://www.gov.hk/@LANG@/residents/immigration/bdmreg/index.htm", f0());
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });

        return view;
    }

    @Override
    protected void prepareContent() {
        // The superclass runs first. If services is still null afterwards, nothing is added.
        super.prepareContent();

        if (services != null) {
            // Clearing prevents a repeat call from leaving two copies of each entry.
            services.clear();

            // Entries are added in click-position order, 0 to 11, with titles from A0 and a
            // resource id. Positions 1 to 4 and 6 to 8 share one icon id, and positions 9 and 10
            // share another.
            Service service = new Service();
            service.setIconId(2131624028);
            service.setTitle(A0(2131821415));
            services.add(service);

            service = new Service();
            service.setIconId(2131624060);
            service.setTitle(A0(2131820701));
            services.add(service);

            service = new Service();
            service.setIconId(2131624060);
            service.setTitle(A0(2131822892));
            services.add(service);

            service = new Service();
            service.setIconId(2131624060);
            service.setTitle(A0(2131822890));
            services.add(service);

            service = new Service();
            service.setIconId(2131624060);
            service.setTitle(A0(2131822913));
            services.add(service);

            service = new Service();
            service.setIconId(2131624091);
            service.setTitle(A0(2131822895));
            services.add(service);

            service = new Service();
            service.setIconId(2131624060);
            service.setTitle(A0(2131822250));
            services.add(service);

            service = new Service();
            service.setIconId(2131624060);
            service.setTitle(A0(2131822813));
            services.add(service);

            service = new Service();
            service.setIconId(2131624060);
            service.setTitle(A0(2131821410));
            services.add(service);

            service = new Service();
            service.setIconId(2131623945);
            service.setTitle(A0(2131822919));
            services.add(service);

            service = new Service();
            service.setIconId(2131623945);
            service.setTitle(A0(2131820620));
            services.add(service);

            service = new Service();
            service.setIconId(2131624059);
            service.setTitle(A0(2131821571));
            services.add(service);
        }
    }


}
