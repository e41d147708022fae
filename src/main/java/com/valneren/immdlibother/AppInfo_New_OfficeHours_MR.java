/*
 * Builds a screen listing seven office sections and converts a row tap into a language-specific
 * title key for setTitleFromKey. b1 inflates the layout, colors its root, fills sectionItems,
 * wires them to a BranchOfficeAdapter and registers the click listener; s1 sets up back-key
 * handling and, on a topic mismatch, switches to the alternate default topic instead of the plain
 * default. applyRootColor stores the root layout in AppGlobals.rootLayout, and c1 clears that
 * layout's background, so c1 depends on b1 having run.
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
 * Row positions 0 to 6 in the listener correspond one to one with the titles added in
 * populateSections, so reordering either side breaks the mapping.
 */
public class AppInfo_New_OfficeHours_MR extends ImmD_BaseClassActivity {
    /**
     * Holds the inflated layout from b1; null before b1 has run.
     */
    View rootView;
    protected ListView listView;
    protected BranchOfficeAdapter adapter;
    /**
     * Shared by reference with the adapter, so it has to be filled before the adapter is created.
     */
    protected List<BranchOfficeItem> sectionItems = new ArrayList<BranchOfficeItem>();

    // Step 1: A function to extract out section items
    private void populateSections() {
        // If the list is null no rows are built and the adapter receives null.
        if (sectionItems != null) {
            // Emptying the list first stops a repeated b1 from growing it to fourteen, twenty-one
            // and more rows.
            sectionItems.clear();

            // Prepare one section item and add to section items object
            BranchOfficeItem section1 = new BranchOfficeItem();
            // The first title becomes row 0, which the listener resolves with the MRR keys.
            section1.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleMRADM));
            sectionItems.add(section1);

            BranchOfficeItem section2 = new BranchOfficeItem();
            section2.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleMRCTR));
            sectionItems.add(section2);

            BranchOfficeItem section3 = new BranchOfficeItem();
            section3.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleMRCOT));
            sectionItems.add(section3);

            BranchOfficeItem section4 = new BranchOfficeItem();
            section4.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleMRTST));
            sectionItems.add(section4);

            BranchOfficeItem section5 = new BranchOfficeItem();
            section5.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleMRST));
            sectionItems.add(section5);

            BranchOfficeItem section6 = new BranchOfficeItem();
            section6.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleMRTKO));
            sectionItems.add(section6);

            BranchOfficeItem section7 = new BranchOfficeItem();
            section7.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleMRTM));
            sectionItems.add(section7);
        }
    }

    /**
     * Reads rootView, so it is only valid after inflation in b1; the layout it finds is kept in
     * AppGlobals.rootLayout for c1.
     */
    private void applyRootColor() {
        AppGlobals.rootLayout = (LinearLayout) this.rootView.findViewById(R.id.RootView);
        AppGlobals.rootColor = AppUtils.getRootColor(f0());
        // A root color string that Color.parseColor cannot read throws IllegalArgumentException
        // and aborts b1.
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

        // The view is not attached to container here because b1 returns it to the caller.
        this.rootView = inflater.inflate(R.layout.other_app_info_new_officehours_mr, container, false);
        applyRootColor();

        //Get list view data
        populateSections();

        //Inflate the list using layout and data, register
        this.listView = (ListView) rootView.findViewById(R.id.appInfo_new_officehours_mr_list_view);
        // Rows appear in the order populateSections added them.
        this.adapter = new BranchOfficeAdapter(this.sectionItems, Y());
        this.listView.setAdapter(this.adapter);

        this.listView.setVerticalScrollBarEnabled(false);

        // The empty footer sits at position 7, one past the last section row, and no branch below
        // handles it.
        ViewStub footer = new ViewStub(f0());
        this.listView.addFooterView(footer);

        // Set a listener to capture the event: When an item in the list is clicked
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                // Language index 0 picks the _EN resource, 2 picks _CN and any other value falls
                // through to _ZH; with index 2, a tap on row 3 resolves other_OFFICE_MR_TSTR_CN.
                if (position == 0) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_MRR_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_MRR_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_MRR_ZH);
                    // setTitleFromKey receives the resolved resource string rather than the row
                    // title.
                    setTitleFromKey(searchTitle);
                } else if (position == 1) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_CHR_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_CHR_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_CHR_ZH);
                    setTitleFromKey(searchTitle);
                } else if (position == 2) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_CTDR_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_CTDR_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_CTDR_ZH);
                    setTitleFromKey(searchTitle);
                } else if (position == 3) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_TSTR_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_TSTR_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_TSTR_ZH);
                    setTitleFromKey(searchTitle);
                } else if (position == 4) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_STMR_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_STMR_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_STMR_ZH);
                    setTitleFromKey(searchTitle);
                } else if (position == 5) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_TKO_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_TKO_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_TKO_ZH);
                    setTitleFromKey(searchTitle);
                } else if (position == 6) {
                    String searchTitle = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0)
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_TMR_EN);
                    else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2)
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_TMR_CN);
                    else
                        searchTitle = f0().getString(R.string.other_OFFICE_MR_TMR_ZH);
                    // Row 6 is the final section; positions above it match nothing.
                    setTitleFromKey(searchTitle);
                }

            }
        });

        return rootView;
    }
    /**
     * Clears the background set by applyRootColor through AppGlobals.rootLayout, so it expects b1
     * to have stored that layout.
     */
    @Override
    public void c1() {
        super.c1();

        //Clear the color, image for this page
        AppGlobals.rootLayout.setBackgroundDrawable(null);
        // These are requests for garbage collection that the runtime is free to ignore.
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
        // Focus has to be on this view for the key listener below to receive the back key.
        C0().requestFocus();
        C0().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_UP of the back key is handled and consumed; the key-down and other
                // keys return false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    //Go back to the previous topic
                    replaceFragment(AppGlobals.topicSource.getBackTopic());

                    return true;
                } else {
                    return false;
                }
            }
        });
        // A case-insensitive mismatch between AppGlobals.currentTopic and topicSource's current
        // topic sends this screen to the alternate default topic.
        if (!AppGlobals.currentTopic.equalsIgnoreCase(AppGlobals.topicSource.getCurrentTopic())) {
            replaceFragment(AppGlobals.topicSource.getAltDefaultTopic());
        }
    }
}
