/*
 * Shows a menu with two fixed rows, visa free and visa waiver, titled from string resources and
 * shown through an OfficeHoursAdapter. A tap on row 0 or row 1 sets AppGlobals.currentPageId to 10
 * or 11 and replaces this screen with the matching navigation fragment, while X0 sets the id to 9
 * for this screen. The background, footer, back key and language check follow the same pattern as
 * the office hours screens.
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

public class AppInfo_New_VisaInfo extends ImmD_BaseClassActivity {
    protected ListView listView;
    /**
     * Index 0 is always visa free and index 1 visa waiver, which is the order the click handler
     * relies on.
     */
    protected List<OfficeHoursItem> items = new ArrayList<OfficeHoursItem>();
    protected OfficeHoursAdapter adapter;

    /**
     * Clears the list first, so repeated calls keep exactly two rows.
     */
    private void loadVisaItems() {
        if (this.items != null) {
            this.items.clear();

            OfficeHoursItem itemVisaFree = new OfficeHoursItem();
            itemVisaFree.setTitle(
                    f0().getString(
                            R.string.other_txtAppInfoTitleVisaFree
                    )
            );

            this.items.add(itemVisaFree);

            OfficeHoursItem itemVisaWaiver = new OfficeHoursItem();
            itemVisaWaiver.setTitle(
                    f0().getString(
                            R.string.other_txtAppInfoTitleVisaWaiver
                    )
            );

            this.items.add(itemVisaWaiver);
        }
    }

    View contentView;
    boolean isLoaded = false;
    @Override
    public void X0(Bundle savedInstanceState) {
        super.X0(savedInstanceState);
        d0();
        // visa information page
        AppGlobals.currentPageId = 9;
    }

    @Override
    public View b1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(
                R.layout.other_app_info_new_visainfo,
                container,
                false
        );

        applyRootBackground();

        loadVisaItems();

        listView = (ListView) contentView.findViewById(R.id.appInfo_new_visainfo_list_view);
        adapter = new OfficeHoursAdapter(this.items,
                Y());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);

        // The footer takes position 2, which neither click branch handles, so tapping it does
        // nothing.
        ViewStub footerView = new ViewStub(f0());
        listView.addFooterView(footerView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    // Replace Visa Free Information Fragment
                    AppGlobals.currentPageId = 10;
                    replaceFragment(
                            AppGlobals.navigation.getVisaFreeFragment()
                    );
                } else if (position == 1) {
                    // Replace Visa Waiver Information Fragment
                    AppGlobals.currentPageId = 11;
                    replaceFragment(
                            AppGlobals.navigation.getVisaWaiverFragment()
                    );
                }
            }
        });

        return contentView;
    }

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

        C0().setFocusableInTouchMode(true);
        C0().requestFocus();
        C0().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Back goes to getVisaInfoBackFragment, while the visa-free and waiver screens
                // send back to getVisaInfoFragment.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // handle back button.
                    replaceFragment(
                            AppGlobals.navigation.getVisaInfoBackFragment()
                    );
                    return true;
                }
                return false;
            }
        } );

        // A language mismatch replaces this screen with navigation's visa info fragment.
        if (!AppGlobals.currentLanguage.equalsIgnoreCase(AppGlobals.navigation.getLanguageCode())) {
            replaceFragment(
                    AppGlobals.navigation.getVisaInfoFragment()
            );
        }
    }

    private void applyRootBackground() {
        // Points the global rootLayout at this screen's RootView so c1 can clear its background.
        AppGlobals.rootLayout = ((LinearLayout) contentView.findViewById(R.id.RootView));


        AppGlobals.backgroundColor = AppUtils
                .getBackgroundColor(f0());
        AppGlobals.rootLayout.setBackgroundColor(Color
                .parseColor(AppGlobals.backgroundColor));

    }
}
