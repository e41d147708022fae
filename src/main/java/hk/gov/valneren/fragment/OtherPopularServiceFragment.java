/*
 * Builds a list of twelve service rows and opens a matching destination when one is tapped.
 * onCreateView first fills the services list through prepareContent. It then binds that list to
 * the list view with an adapter whose getView picks a row layout and text style from the stored
 * language and font settings. A tap is handled only by its position, so the order of entries in
 * prepareContent must match the branches in the click listener. Most positions build a URL from a
 * template and hand it to an ACTION_VIEW intent; position 10 also records a tracking event, and
 * position 11 shows PopularSubmitDocFragment instead.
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

import hk.gov.valneren.entity.Service;

import mobile.app.base.adapter.ServiceAdapter;
import mobile.app.base.common.AppHelper;
import mobile.app.base.common.Constants;
import mobile.app.base.util.AppUtils;
import mobile.app.base.util.Tracker;

/**
 * Uses listView, adapter, services and appHelper without declaring them, so they come from
 * AppointmentFragment or a class above it.
 */
public class OtherPopularServiceFragment extends AppointmentFragment {
    /**
     * Holds the title and icon views of an inflated row in the row's tag, so a recycled row can
     * skip the findViewById lookups.
     */
    static class PopularServiceViewHolder {
        TextView title;
        ImageView icon;
    }

    /**
     * Row inflater. It is set in onCreateView and read from getView, so it must be assigned before
     * the adapter draws any row.
     */
    private LayoutInflater inflater;

    private static String birthRegUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/birth/birthreg/bookbirthreg.htm";
    private static String applyNprUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyiang/npr.htm";
    private static String secondGenerationNprUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/secondgenerationhkpr/";
    private static String otherNprUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/othernpr.htm";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Prepare contents for list.
        prepareContent();

        // Get app helper.
        appHelper = new AppHelper(Y());

        // The field gets its own inflater from Y(), while the method parameter of the same name
        // still inflates the fragment layout just below.
        this.inflater = LayoutInflater.from(Y());

        // Passing the container with attachToRoot false gives the root view layout params from the
        // container but leaves attaching the view to the fragment machinery.
        View view = inflater.inflate(2131492979,
                container, false);

        listView = (ListView) view.findViewById(R.id.lv_service);
        // Built after prepareContent has filled services and after appHelper exists, since getView
        // reads both. The adapter gets the same list object, so rows follow its order.
        adapter = new ServiceAdapter(services, Y()) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                // A non-null convertView was inflated by this method earlier and already carries a
                // PopularServiceViewHolder in its tag.
                View rowView = convertView;
                PopularServiceViewHolder viewHolder;
                if (rowView != null) {
                    viewHolder = (PopularServiceViewHolder) rowView.getTag();
                } else {
                    viewHolder = new PopularServiceViewHolder();
                    // The layout is fixed when the row is inflated: one for the primary language
                    // with large font, one for the primary language with any other font, and one
                    // for every other language. A recycled row keeps this layout even if the
                    // settings change later; only the text appearance below is refreshed.
                    String language = AppUtils.getSettings(Y()).getLanguage();
                    String font = AppUtils.getSettings(Y()).getFontSize();
                    if (language.equals(Constants.LANGUAGE_PRIMARY)) {
                        if (font.equals(Constants.FONT_SIZE_LARGE))
                            rowView = OtherPopularServiceFragment.this.inflater.inflate(
                                    2131493128, null);
                        else
                            rowView = OtherPopularServiceFragment.this.inflater.inflate(
                                    2131493127, null);
                    } else {
                        rowView = OtherPopularServiceFragment.this.inflater.inflate(
                                2131493126, null);
                    }

                    viewHolder.title = (TextView) rowView.findViewById(R.id.title);
                    viewHolder.icon = (ImageView) rowView
                            .findViewById(R.id.item_icon);
                    // Storing the holder lets the recycled branch above read it back without any
                    // lookups.
                    rowView.setTag(viewHolder);
                }

                // The position indexes services directly; the list view serves the footer stub
                // itself, so getView only sees positions 0 to 11.
                Service service = services.get(position);
                viewHolder.title.setText(service.getTitle());
                viewHolder.icon.setImageResource(service.getIconId());

                // The text appearance is set on every call, not just at inflation, because a
                // recycled row may still have the style of the position it showed before. A font
                // size other than large, medium or small leaves the style unchanged.
                String font = AppUtils.getSettings(Y()).getFontSize();
                if (font.equals(Constants.FONT_SIZE_LARGE)) {
                    viewHolder.title.setTextAppearance(Y(), 2131886324);
                } else if (font.equals(Constants.FONT_SIZE_MEDIUM)) {
                    viewHolder.title.setTextAppearance(Y(), 2131886344);
                } else if (font.equals(Constants.FONT_SIZE_SMALL)) {
                    viewHolder.title.setTextAppearance(Y(), 2131886402);
                }

                // Some long titles use a smaller text appearance.
                String language = AppUtils.getSettings(Y()).getLanguage();
                // Runs after the size style, so a match here replaces it. Example: position 1 in
                // the secondary language with large font first gets the large style, then the
                // smaller one. Position 4 gets the smaller style in every language, while position
                // 1 in the primary language gets it only when appHelper reports a small screen.
                if (position == 0 && language.equals(Constants.LANGUAGE_PRIMARY)) {
                    viewHolder.title.setTextAppearance(Y(), 2131886398);
                } else if (position == 1 && language.equals(Constants.LANGUAGE_PRIMARY)
                        && appHelper.isSmallScreen()) {
                    viewHolder.title.setTextAppearance(Y(), 2131886398);
                } else if (position == 1 && language.equals(Constants.LANGUAGE_SECONDARY)) {
                    viewHolder.title.setTextAppearance(Y(), 2131886398);
                } else if (position == 1 && language.equals(Constants.LANGUAGE_TERTIARY)) {
                    viewHolder.title.setTextAppearance(Y(), 2131886398);
                } else if (position == 4) {
                    viewHolder.title.setTextAppearance(Y(), 2131886398);
                }

                return rowView;
            }
        };
        listView.setAdapter(adapter);
        // Only the scroll bar is hidden; the list still scrolls.
        listView.setVerticalScrollBarEnabled(false);

        // The empty ViewStub becomes a trailing list entry at position 12, which no click branch
        // below handles, so selecting it does nothing.
        ViewStub stub = new ViewStub(f0());
        listView.addFooterView(stub);

        // The position equals the index in services because no header view is added. Reordering
        // prepareContent without reordering these branches would open the wrong destination.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Service is clicked.
                if (position == 0) {
                    // Apply for second generation Hong Kong nPR.
                    String url = AppUtils.buildPortalUrl(secondGenerationNprUrl, f0());
                    // Every template carries an @LANG@ marker. Positions 1 and 4 pass theirs to
                    // buildDepartmentUrl, and every other URL position passes its template to
                    // buildPortalUrl, each together with f0().
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // A bare ACTION_VIEW intent lets the system pick a handler for the parsed URI.
                    startActivity(intent);
                } else if (position == 1) {
                    // Apply for extension of stay as a visitor
                    final String callIMMDurl = "https://www.valneren.gov.hk/@LANG@/online-services/applyextensionstay/visitor.html";
                    // Unlike the portal branches, this one builds its URL with buildDepartmentUrl;
                    // position 4 below does the same.
                    final String url = AppUtils.buildDepartmentUrl(callIMMDurl, f0());
                    final Uri uri = Uri.parse(url);
                    final Intent link = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(link);
                } else if (position == 2) {
                    // Entry visa for new foreign domestic helpers
                    String url = AppUtils.buildPortalUrl("https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/entryvisafornewfdh.htm", f0());
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (position == 3) {
                    // Change of employer for foreign domestic helpers
                    String url = AppUtils.buildPortalUrl("https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhchangeofemployer.htm", f0());
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (position == 4) {
                    // Apply for extension of stay as a visitor for foreign domestic helpers
                    final String callIMMDurl = "https://www.valneren.gov.hk/@LANG@/online-services/applyextensionstay/fdhvisitor.html";
                    final String url = AppUtils.buildDepartmentUrl(callIMMDurl, f0());
                    final Uri uri = Uri.parse(url);
                    final Intent link = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(link);
                } else if (position == 5) {
                    // Apply other non-permanent status
                    String url = AppUtils.buildPortalUrl(otherNprUrl, f0());
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (position == 6) {
                    // Non-permanent residence for non-local graduates (IANG)
                    String url = AppUtils.buildPortalUrl(applyNprUrl, f0());
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                } else if (position == 7) {
                    // Apply for birth, death or marriage certificates
                    String url = AppUtils.buildPortalUrl("https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applybdm.htm", f0());
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (position == 8) {
                    // Electronic Verification of a Person's Identity Card Photograph
                    String url = AppUtils.buildPortalUrl("https://www.gov.hk/@LANG@/residents/immigration/idcard/verifypic.htm", f0());
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (position == 9) {
                    // Certificate of absence of marriage record
                    String url = AppUtils.buildPortalUrl("https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applycamr.htm", f0());
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (position == 10) {
                    // Birth Registration
                    Tracker.track(Constants.EVENT_BIRTH_REGISTRATION);
                    // Position 10 is the only branch in this listener that records a tracking
                    // event, and it records it before the link is opened.
                    String url = AppUtils.buildPortalUrl(birthRegUrl, f0());
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (position == 11) {
                    // Electronic submission of documents
                    PopularSubmitDocFragment submitFrag = new PopularSubmitDocFragment();
                    // Puts submitFrag into the fl_container view through the call chain on Y(),
                    // passing the string form of PopularSubmitDocFragment's class. No URL is
                    // opened for this position.
                    Y().q().i()
                            .q(R.id.fl_container, submitFrag)
                            .g(PopularSubmitDocFragment.class.toString())
                            .i();
                }
            }
        });

        return view;
    }

    @Override
    protected void prepareContent() {
        // The superclass runs first. If services is still null after that, this method adds
        // nothing.
        super.prepareContent();

        if (services != null) {

            // Clearing first stops a second call, such as when the view is created again, from
            // appending a duplicate set of twelve entries.
            services.clear();

            // Entries are added in click-position order, 0 through 11. The first ten share one
            // icon id, while the last two each have their own.
            Service service = new Service();
            service.setIconId(2131624058);
            // Titles are read once here with getString on Y(), so they reflect the language in
            // effect when the content is prepared, not when a row is drawn.
            service.setTitle(Y().getString(2131822793));
            services.add(service);

            service = new Service();
            service.setIconId(2131624058);
            service.setTitle(Y().getString(2131820706));
            services.add(service);

            service = new Service();
            service.setIconId(2131624058);
            service.setTitle(Y().getString(2131821211));
            services.add(service);

            service = new Service();
            service.setIconId(2131624058);
            service.setTitle(Y().getString(2131821353));
            services.add(service);

            service = new Service();
            service.setIconId(2131624058);
            service.setTitle(Y().getString(2131821355));
            services.add(service);

            service = new Service();
            service.setIconId(2131624058);
            service.setTitle(Y().getString(2131821341));
            services.add(service);

            service = new Service();
            service.setIconId(2131624058);
            service.setTitle(Y().getString(2131821388));
            services.add(service);

            service = new Service();
            service.setIconId(2131624058);
            service.setTitle(Y().getString(2131820684));
            services.add(service);

            service = new Service();
            service.setIconId(2131624058);
            service.setTitle(Y().getString(2131822929));
            services.add(service);

            service = new Service();
            service.setIconId(2131624058);
            service.setTitle(Y().getString(2131820624));
            services.add(service);

            service = new Service();
            service.setIconId(2131623952);
            service.setTitle(Y().getString(2131820633));
            services.add(service);

            service = new Service();
            service.setIconId(2131624117);
            service.setTitle(Y().getString(2131822882));
            services.add(service);
        }
    }


}
