/*
 * Builds a screen listing eleven office sections and turns a tap on a row into a title key in the
 * current language. b1 inflates the layout, paints its root with the stored color, fills
 * sectionItems and hands them to a BranchOfficeAdapter, then attaches a click listener that maps
 * the row position to a string resource passed to setTitleFromKey. s1 installs a back-key handler
 * and replaces this screen with the default topic when AppGlobals.currentTopic no longer matches
 * topicSource. AppGlobals.rootLayout is shared state: applyRootColor stores it during b1 and c1
 * later clears its background, so c1 relies on b1 having run first.
 */
package com.valneren.immdlibother;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row index in sectionItems lines up with one branch of the click listener, so the order
 * titles are added in populateSections and the position checks must change together.
 */
public class AppInfo_New_OfficeHours_HQ extends ImmD_BaseClassActivity {
    /**
     * Root of the inflated layout; it is set in b1 and read by applyRootColor and the list lookup,
     * so it stays null until b1 runs.
     */
    View rootView;
    protected ListView listView;
    protected BranchOfficeAdapter adapter;
    /**
     * Backing list for the adapter; the adapter receives this same reference, which is why the
     * list is filled before the adapter is built in b1.
     */
    protected List<BranchOfficeItem> sectionItems = new ArrayList<BranchOfficeItem>();

    // Step 1: A function to extract out section items
    private void populateSections() {
        // When sectionItems is null nothing is added and the adapter is later constructed with
        // null.
        if (sectionItems != null) {
            // Clearing first keeps the list at exactly eleven entries when b1 runs again for a new
            // view; without it each rebuild would append another eleven titles.
            sectionItems.clear();

            // Prepare one section item and add to section items object
            BranchOfficeItem section1 = new BranchOfficeItem();
            // Titles are added in display order: index 0 here is the row the listener handles as
            // position 0, and so on through index 10.
            section1.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleSectionCOE));
            sectionItems.add(section1);

            BranchOfficeItem section2 = new BranchOfficeItem();
            section2.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleSectionEVV));
            sectionItems.add(section2);

            BranchOfficeItem section3 = new BranchOfficeItem();
            section3.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleSectionE));
            sectionItems.add(section3);

            BranchOfficeItem section4 = new BranchOfficeItem();
            section4.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleSectionFDH));
            sectionItems.add(section4);

            BranchOfficeItem section5 = new BranchOfficeItem();
            section5.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleSectionIAL));
            sectionItems.add(section5);

            BranchOfficeItem section6 = new BranchOfficeItem();
            section6.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleSectionICO));
            sectionItems.add(section6);

            BranchOfficeItem section7 = new BranchOfficeItem();
            section7.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleSectionOVP));
            sectionItems.add(section7);

            BranchOfficeItem section8 = new BranchOfficeItem();
            section8.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleSectionQMMR));
            sectionItems.add(section8);

            BranchOfficeItem section9 = new BranchOfficeItem();
            section9.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleSectionROA));
            sectionItems.add(section9);

            BranchOfficeItem section10 = new BranchOfficeItem();
            section10.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleSectionTDN));
            sectionItems.add(section10);

            BranchOfficeItem section11 = new BranchOfficeItem();
            section11.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleSectionTDI));
            sectionItems.add(section11);

        }
    }

    /**
     * Must run after rootView is inflated because it looks up R.id.RootView inside it; it also
     * publishes that layout in AppGlobals.rootLayout, which c1 reads later.
     */
    private void applyRootColor() {
        AppGlobals.rootLayout = (LinearLayout) this.rootView.findViewById(R.id.RootView);
        AppGlobals.rootColor = AppUtils.getRootColor(f0());
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // a string it cannot parse, so an unparseable root color stops b1 here.
        AppGlobals.rootLayout.setBackgroundColor(Color.parseColor(AppGlobals.rootColor));
    }

    @Override
    public void X0(Bundle savedInstanceState) {
        super.X0(savedInstanceState);
        d0();
    }

    // Inflate the layout
    @Override
    public View b1(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {

        // attachToRoot is false because the view is returned to the caller rather than added to
        // container here.
        this.rootView = inflater.inflate(R.layout.other_app_info_new_officehours_hq, container, false);
        applyRootColor();

        //Get list view data
        populateSections();

        //Inflate the list using layout and data, register
        this.listView = (ListView) rootView.findViewById(R.id.appInfo_new_officehours_hq_list_view);
        // The adapter gets the list filled just above, so its rows follow the order set in
        // populateSections.
        this.adapter = new BranchOfficeAdapter(this.sectionItems, Y());
        this.listView.setAdapter(this.adapter);

        this.listView.setVerticalScrollBarEnabled(false);

        // An empty ViewStub is appended as a footer; it takes list position 11, which none of the
        // position checks below handle, so a tap on it does nothing.
        ViewStub footer = new ViewStub(f0());
        this.listView.addFooterView(footer);

        // Set a listener to capture the event: When an item in the list is clicked
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                // Every branch follows one pattern: language index 0 selects the _EN key, 2
                // selects _CN, and any other value selects _ZH. For example, with index 1 a tap on
                // position 0 looks up other_OFFICE_HQ_COE_ZH.
                if (position == 0) {
                    String searchTitle = "";
                    // The language index is recomputed for each test, so a non-zero index leads to
                    // a second getLanguageIndex call for the same tap.
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_COE_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_COE_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_COE_ZH);
                    // The resolved resource string, not the row title shown in the list, is what
                    // setTitleFromKey receives.
                    setTitleFromKey(searchTitle);
                } else if (position == 1) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_EVV_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_EVV_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_EVV_ZH);
                    setTitleFromKey(searchTitle);
                } else if (position == 2) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_ES_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_ES_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_ES_ZH);
                    setTitleFromKey(searchTitle);
                } else if (position == 3) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_FDH_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_FDH_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_FDH_ZH);
                    setTitleFromKey(searchTitle);
                } else if (position == 4) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_IL_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_IL_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_IL_ZH);
                    setTitleFromKey(searchTitle);
                } else if (position == 5) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_IC_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_IC_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_IC_ZH);
                    setTitleFromKey(searchTitle);
                } else if (position == 6) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_OVP_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_OVP_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_OVP_ZH);
                    setTitleFromKey(searchTitle);
                } else if (position == 7) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_QMMR_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_QMMR_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_QMMR_ZH);
                    setTitleFromKey(searchTitle);
                } else if (position == 8) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_ROA_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_ROA_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_ROA_ZH);
                    setTitleFromKey(searchTitle);
                } else if (position == 9) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_TDNA_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_TDNA_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_TDNA_ZH);
                    setTitleFromKey(searchTitle);
                } else if (position == 10) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_TDI_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_TDI_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_HQ_TDI_ZH);
                    // Position 10 is the last section row; any higher position reaches no branch
                    // and the tap is ignored.
                    setTitleFromKey(searchTitle);
                }

            }
        });

        // The returned view is the same rootView that applyRootColor and the list lookup used.
        return rootView;
    }
    /**
     * Relies on applyRootColor having stored AppGlobals.rootLayout; clearing its background drops
     * the color set in b1.
     */
    @Override
    public void c1() {
        super.c1();

        //Clear the color, image for this page
        AppGlobals.rootLayout.setBackgroundDrawable(null);
        // Both calls only ask the runtime to collect garbage; the runtime may ignore the request.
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

        //Handle the back key on this page
        C0().setFocusableInTouchMode(true);
        // Making the view focusable in touch mode and giving it focus lets the key listener
        // registered next receive key events.
        C0().requestFocus();
        C0().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the release of the back key is consumed; its ACTION_DOWN and every other
                // key return false and pass on to other handlers.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    //Go back to the previous topic
                    replaceFragment(AppGlobals.topicSource.getBackTopic());

                    return true;
                } else {
                    return false;
                }
            }
        });
        // The comparison ignores case, so "Topic" and "topic" count as a match; on a mismatch this
        // screen is replaced by the default topic right after the back handler is set.
        if (!AppGlobals.currentTopic.equalsIgnoreCase(AppGlobals.topicSource.getCurrentTopic())) {
            replaceFragment(AppGlobals.topicSource.getDefaultTopic());
        }
    }
}
