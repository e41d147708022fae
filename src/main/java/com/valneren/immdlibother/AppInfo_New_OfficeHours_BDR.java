/*
 * Shows two independent lists of office titles on one screen, each with its own item list,
 * adapter, footer and click handler. loadItems fills both lists in a fixed order, and that order
 * is what the click handlers' position tests rely on. A tap chooses an EN, CN or ZH resource
 * string by language index and passes it to setTitleFromKey; no sub-page is opened. The
 * background, teardown and resume steps follow the same pattern as the other office hours pages,
 * but back returns to the office hours list.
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

public class AppInfo_New_OfficeHours_BDR extends ImmD_BaseClassActivity {

    /**
     * The first list and its adapter show the five branch entries held in firstItems.
     */
    protected ListView firstListView;
    protected BranchOfficeAdapter firstAdapter;
    protected List<BranchOfficeItem> firstItems;

    /**
     * The second list works the same way over the three entries held in secondItems. Its positions
     * start again at 0.
     */
    protected ListView secondListView;
    protected BranchOfficeAdapter secondAdapter;
    protected List<BranchOfficeItem> secondItems;

    View rootView;

    /**
     * Both lists are allocated once and reused. loadItems clears them, so rebuilding the view does
     * not duplicate rows.
     */
    public AppInfo_New_OfficeHours_BDR() {

        firstItems =  new ArrayList<>();
        secondItems =  new ArrayList<>();
    }

    /**
     * Fills both lists from string resources. In the first list the positions are BRHK 0, BRKL 1,
     * BRST 2, BRTKO 3 and BRTM 4. In the second they are DRADM 0, DRHK 1 and DRKL 2.
     */
    private void loadItems() {

        if (firstItems != null) {

            firstItems.clear();

            // BRHK
            BranchOfficeItem item0 = new BranchOfficeItem();
            item0.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleBRHK));
            firstItems.add(item0);

            // BRKL
            BranchOfficeItem item1 = new BranchOfficeItem();
            item1.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleBRKL));
            firstItems.add(item1);

            // BRST
            BranchOfficeItem item2 = new BranchOfficeItem();
            item2.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleBRST));
            firstItems.add(item2);

            // BRTKO
            BranchOfficeItem item3 = new BranchOfficeItem();
            item3.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleBRTKO));
            firstItems.add(item3);

            // BRTM
            BranchOfficeItem item4 = new BranchOfficeItem();
            item4.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleBRTM));
            firstItems.add(item4);
        }

        // Filled separately from the first list, so clearing or refilling one does not touch the
        // other.
        if (secondItems != null) {

            secondItems.clear();

            // DRADM
            BranchOfficeItem item0 = new BranchOfficeItem();
            item0.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleDRADM));
            secondItems.add(item0);

            // DRHK
            BranchOfficeItem item1 = new BranchOfficeItem();
            item1.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleDRHK));
            secondItems.add(item1);

            // DRKL
            BranchOfficeItem item2 = new BranchOfficeItem();
            item2.setTitle(f0().getString(R.string.other_txtAppOfficeHoursTitleDRKL));
            secondItems.add(item2);
        }
    }

    /**
     * Needs rootView inflated first. The layout is saved to the shared AppGlobals.rootLayout,
     * which onDestroyView clears later. Color.parseColor throws IllegalArgumentException if the
     * colour string is not recognized.
     */
    private void applyBackgroundColor() {

        AppGlobals.rootLayout = (LinearLayout)rootView.findViewById(R.id.RootView);
        AppGlobals.backgroundColor = AppUtils.getBackgroundColor(f0());
        AppGlobals.rootLayout.setBackgroundColor(Color.parseColor(AppGlobals.backgroundColor));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Unlike the office hours list page, this page does not set AppGlobals.currentPage itself.
        d0();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.other_app_info_new_officehours_bdr, container, false);

        // The background step must follow inflation. loadItems must precede adapter creation so
        // both adapters start with full lists.
        applyBackgroundColor();

        loadItems();

        // Each list gets its own adapter over its own list, so a tap's position indexes only that
        // list's items.
        firstListView = (ListView)rootView.findViewById(R.id.appInfo_new_officehours_bdrb_list_view);
        firstAdapter = new BranchOfficeAdapter(firstItems, Y());
        firstListView.setAdapter(firstAdapter);

        firstListView.setVerticalScrollBarEnabled(false);
        // The footer sits at position 5, after the five branch rows. No branch tests 5, so tapping
        // it does nothing.
        firstListView.addFooterView(new ViewStub(f0()));

        secondListView = (ListView)rootView.findViewById(R.id.appInfo_new_officehours_bdrd_list_view);
        secondAdapter = new BranchOfficeAdapter(secondItems, Y());
        secondListView.setAdapter(secondAdapter);

        secondListView.setVerticalScrollBarEnabled(false);
        // Here the footer is position 3, after three rows. It matches no branch either.
        secondListView.addFooterView(new ViewStub(f0()));

        // Positions follow the first list's load order. Each branch reads the language index, then
        // hands the chosen string to setTitleFromKey.
        firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {

                if (position == 0) { // BRHK

                    String url = "";
                    // Index 0 gives EN and 2 gives CN; any other value, such as 1, gives ZH. The
                    // same three-way choice repeats in every branch of both handlers.
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 0) {
                        url = f0().getString(R.string.other_OFFICE_BDR_GR_EN);
                    } else if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 2) {
                        url = f0().getString(R.string.other_OFFICE_BDR_GR_CN);
                    } else {
                        url = f0().getString(R.string.other_OFFICE_BDR_GR_ZH);
                    }
                    setTitleFromKey(url);

                } else if (position == 1) { // BRKL

                    String url = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 0) {
                        url = f0().getString(R.string.other_OFFICE_BDR_KBR_EN);
                    } else if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 2) {
                        url = f0().getString(R.string.other_OFFICE_BDR_KBR_CN);
                    } else {
                        url = f0().getString(R.string.other_OFFICE_BDR_KBR_ZH);
                    }
                    setTitleFromKey(url);

                } else if (position == 2) { // BRST

                    String url = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 0) {
                        url = f0().getString(R.string.other_OFFICE_BDR_STBR_EN);
                    } else if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 2) {
                        url = f0().getString(R.string.other_OFFICE_BDR_STBR_CN);
                    } else {
                        url = f0().getString(R.string.other_OFFICE_BDR_STBR_ZH);
                    }
                    setTitleFromKey(url);

                } else if (position == 3) { // BRTKO

                    String url = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 0) {
                        url = f0().getString(R.string.other_OFFICE_BDR_TKO_EN);
                    } else if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 2) {
                        url = f0().getString(R.string.other_OFFICE_BDR_TKO_CN);
                    } else {
                        url = f0().getString(R.string.other_OFFICE_BDR_TKO_ZH);
                    }
                    setTitleFromKey(url);

                } else if (position == 4) { // BRTM

                    String url = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 0) {
                        url = f0().getString(R.string.other_OFFICE_BDR_TMR_EN);
                    } else if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 2) {
                        url = f0().getString(R.string.other_OFFICE_BDR_TMR_CN);
                    } else {
                        url = f0().getString(R.string.other_OFFICE_BDR_TMR_ZH);
                    }
                    setTitleFromKey(url);
                }
            }
        });

        // Uses the same position-to-string scheme for the three entries in the second list. Its
        // resource strings are read through u0() rather than f0().
        secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {

                // Position 0 is the first entry added to secondItems. It maps to the GRO string
                // set.
                if (position == 0) { // DRADM

                    String url = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 0) {
                        url = u0().getString(R.string.other_OFFICE_BDR_GRO_EN);
                    } else if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 2) {
                        url = u0().getString(R.string.other_OFFICE_BDR_GRO_CN);
                    } else {
                        url = u0().getString(R.string.other_OFFICE_BDR_GRO_ZH);
                    }
                    setTitleFromKey(url);

                } else if (position == 1) { // DRHK

                    String url = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 0) {
                        url = u0().getString(R.string.other_OFFICE_BDR_HKDR_EN);
                    } else if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 2) {
                        url = u0().getString(R.string.other_OFFICE_BDR_HKDR_CN);
                    } else {
                        url = u0().getString(R.string.other_OFFICE_BDR_HKDR_ZH);
                    }
                    setTitleFromKey(url);

                } else if (position == 2) { // DRKL

                    String url = "";
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 0) {
                        url = u0().getString(R.string.other_OFFICE_BDR_KDR_EN);
                    } else if (AppUtils.getLanguageIndex(Y(), AppGlobals.language) == 2) {
                        url = u0().getString(R.string.other_OFFICE_BDR_KDR_CN);
                    } else {
                        url = u0().getString(R.string.other_OFFICE_BDR_KDR_ZH);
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
        // Clears the background of whatever layout AppGlobals.rootLayout holds now, which is the
        // last one any page stored there.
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
        // Acts only on ACTION_UP. Back is consumed and leads to the office hours list page rather
        // than the app info page; everything else returns false.
        C0().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        replaceFragment(AppGlobals.pages.officeHoursPage());

                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });

        // reopen this page when the current key does not match
        if (!AppGlobals.currentKey.equalsIgnoreCase(AppGlobals.pages.moduleKey())) {
            {
                // AppGlobals.currentKey must be non-null for the test above. Case is ignored, so
                // keys differing only in letter case count as a match.
                replaceFragment(AppGlobals.pages.officeHoursBdrPage());
            }
        }
    }
}
