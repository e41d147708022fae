/*
 * Builds the top-level office hours menu: a list of seven localized office titles whose row
 * positions decide where a tap leads. onCreateView inflates the layout, paints its background,
 * fills the shared item list, and attaches an adapter plus click handler. Most rows open a
 * sub-page with replaceFragment and record its number in AppGlobals.currentPage. Two rows instead
 * pick a language-specific resource string and pass it to setTitleFromKey. onResume wires the back
 * key and reopens this page when AppGlobals.currentKey does not match the module key.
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

public class AppInfo_New_OfficeHours extends ImmD_BaseClassActivity {

    protected ListView listView;
    protected OfficeHoursAdapter adapter;
    /**
     * Created once in the constructor and refilled by loadItems; the adapter is given this same
     * list, so the list's order is the order of the rows.
     */
    protected List<OfficeHoursItem> items;

    View rootView;

    public AppInfo_New_OfficeHours() {

        items =  new ArrayList<>();
    }

    /**
     * Clears the list before adding, so a second onCreateView does not double the rows. The add
     * order fixes the positions the click handler tests: HQ 0, CP 1, BO 2, PO 3, BDR 4, MR 5, RO
     * 6.
     */
    private void loadItems() {

        if (items != null) {

            items.clear();

            // HQ
            OfficeHoursItem item0 = new OfficeHoursItem();
            item0.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleHQ));
            items.add(item0);

            // CP
            OfficeHoursItem item1 = new OfficeHoursItem();
            item1.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleCP));
            items.add(item1);

            // BO
            OfficeHoursItem item2 = new OfficeHoursItem();
            item2.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleBO));
            items.add(item2);

            // PO
            OfficeHoursItem item3 = new OfficeHoursItem();
            item3.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitlePO));
            items.add(item3);

            // BDR
            OfficeHoursItem item4 = new OfficeHoursItem();
            item4.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleBDR));
            items.add(item4);

            // MR
            OfficeHoursItem item5 = new OfficeHoursItem();
            item5.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleMR));
            items.add(item5);

            // RO
            OfficeHoursItem item6 = new OfficeHoursItem();
            item6.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleRO));
            items.add(item6);
        }
    }

    /**
     * Needs rootView already inflated. The layout is stored in the shared AppGlobals.rootLayout,
     * which onDestroyView later reads. Color.parseColor throws IllegalArgumentException if the
     * stored string is not a colour it recognizes.
     */
    private void applyBackgroundColor() {

        AppGlobals.rootLayout = (LinearLayout)rootView.findViewById(R.id.RootView);
        AppGlobals.backgroundColor = AppUtils.getBackgroundColor(f0());
        AppGlobals.rootLayout.setBackgroundColor(Color.parseColor(AppGlobals.backgroundColor));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        d0();
        // Marks this list as page 2; the sub-pages opened from it are recorded as 3 to 7.
        AppGlobals.currentPage = 2;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.other_app_info_new_officehours, container, false);

        // Order matters: the background step reads rootView, and loadItems runs before the adapter
        // is built so the adapter starts with all seven rows.
        applyBackgroundColor();

        loadItems();

        listView = (ListView)rootView.findViewById(R.id.appInfo_new_officehours_list_view);
        adapter = new OfficeHoursAdapter(items, Y());
        listView.setAdapter(adapter);

        listView.setVerticalScrollBarEnabled(false);
        // The footer becomes position 7, after the seven items. No branch below tests 7, so a tap
        // on it does nothing.
        listView.addFooterView(new ViewStub(f0()));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {

                if (position == 0) {

                    // Tapped rows map to page numbers as follows: HQ 3, BO 4, PO 5, BDR 6, MR 7.
                    AppGlobals.currentPage = 3;
                    replaceFragment(AppGlobals.pages.officeHoursHqPage());

                } else if (position == 1) {

                    // CP and RO leave AppGlobals.currentPage unchanged and go through
                    // setTitleFromKey instead of replaceFragment.
                    String url = "";
                    // Language index 0 picks the EN string and 2 picks the CN string; every other
                    // value, for example 1, falls through to the ZH string.
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 0) {
                        url = f0().getString(R.string.other_OFFICE_CP_ONE_EN);
                    } else if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 2) {
                        url = f0().getString(R.string.other_OFFICE_CP_ONE_CN);
                    } else {
                        url = f0().getString(R.string.other_OFFICE_CP_ONE_ZH);
                    }
                    setTitleFromKey(url);

                } else if (position == 2) {

                    AppGlobals.currentPage = 4;
                    replaceFragment(AppGlobals.pages.officeHoursBoPage());

                } else if (position == 3) {

                    AppGlobals.currentPage = 5;
                    replaceFragment(AppGlobals.pages.officeHoursPoPage());

                } else if (position == 4) {

                    AppGlobals.currentPage = 6;
                    replaceFragment(AppGlobals.pages.officeHoursBdrPage());

                } else if (position == 5) {

                    AppGlobals.currentPage = 7;
                    replaceFragment(AppGlobals.pages.officeHoursMrPage());

                } else if (position == 6) {

                    String url = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 0) {
                        url = f0().getString(R.string.other_OFFICE_RTRS_EN);
                    } else if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 2) {
                        url = f0().getString(R.string.other_OFFICE_RTRS_CN);
                    } else {
                        url = f0().getString(R.string.other_OFFICE_RTRS_ZH);
                    }
                    setTitleFromKey(url);
                }
            }
        });

		return rootView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Acts on whichever layout AppGlobals.rootLayout holds at this moment, which is the last
        // one any page stored there.
        AppGlobals.rootLayout.setBackgroundDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        C0().setFocusableInTouchMode(true);
        C0().requestFocus();
        // Handles keys only on ACTION_UP. A back press returns to the app info page and is
        // consumed by returning true. Every other key or action returns false, leaving it to other
        // handlers.
        C0().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        replaceFragment(AppGlobals.pages.appInfoPage());

                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });

        // reopen the office hours page when the current key does not match
        if (!AppGlobals.currentKey.equalsIgnoreCase(AppGlobals.pages.moduleKey())) {
            {
                // The match ignores case, so "abc" and "ABC" count as equal. AppGlobals.currentKey
                // must be non-null, because equalsIgnoreCase is called on it.
                replaceFragment(AppGlobals.pages.officeHoursPage());
            }
        }
    }
}
