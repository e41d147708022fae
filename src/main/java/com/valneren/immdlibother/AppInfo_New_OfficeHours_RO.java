/*
 * Shows a one-row list whose single BranchOfficeItem is named from a string resource. Tapping that
 * row picks a string resource by language index and passes it to setTitleFromKey. The layout
 * inflation, shared root background, footer, back key and language check follow the PO office
 * hours screen, using this screen's layout and getOfficeHoursRoFragment.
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

public class AppInfo_New_OfficeHours_RO extends ImmD_BaseClassActivity {
    protected ListView listView;
    /**
     * Holds exactly one item after loadOfficeHours, so position 0 is the only data row.
     */
    protected List<BranchOfficeItem> items = new ArrayList<BranchOfficeItem>();
    protected BranchOfficeAdapter adapter;

    /**
     * Clears the list before adding, so repeated calls still leave a single row.
     */
    private void loadOfficeHours() {
        if (this.items != null) {
            this.items.clear();

            BranchOfficeItem item = new BranchOfficeItem();
            item.setName(
                    f0()
                            .getString(
                                    R.string.other_txtAppOfficeHoursTitleRTRS
                            )
            );

            this.items.add(item);

        }
    }

    View contentView;
    @Override
    public void X0(Bundle savedInstanceState) {
        super.X0(savedInstanceState);
        d0();
    }

    @Override
    public View b1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(
                R.layout.other_app_info_new_officehours_ro,
                container,
                false
        );

        applyRootBackground();

        loadOfficeHours();

        listView = (ListView) contentView.findViewById(R.id.appInfo_new_officehours_ro_list_view);
        adapter = new BranchOfficeAdapter(this.items,
                Y());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);

        // The empty footer sits at position 1, which the click handler ignores because it acts
        // only on position 0.
        ViewStub footerView = new ViewStub(f0());
        listView.addFooterView(footerView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    String strID = "";
                    // Index 0 selects the EN string and index 2 the CN string. Every other index,
                    // including 1, selects the ZH string.
                    if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 0) {
                        // English
                        strID = f0().getString(R.string.other_OFFICE_RTRS_EN);
                    } else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageSetting) == 2) {
                        // Simplified Chinese
                        strID = f0().getString(R.string.other_OFFICE_RTRS_CN);
                    } else {
                        strID = f0().getString(R.string.other_OFFICE_RTRS_ZH);
                    }

                    setTitleFromKey(strID);

                }
            }
        });

        return contentView;
    }

    @Override
    public void c1() {
        super.c1();

        // Clears the background of the root layout that applyRootBackground stored globally.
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
                // Consumes only the release of BACK; other keys return false and are passed on.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // handle back button.
                    replaceFragment(
                            AppGlobals.navigation.getOfficeHoursBackFragment()
                    );
                    return true;
                }
                return false;
            }
        } );

        // On a language mismatch this screen is replaced through getOfficeHoursRoFragment.
        if (!AppGlobals.currentLanguage.equalsIgnoreCase(AppGlobals.navigation.getLanguageCode())) {
            replaceFragment(
                    AppGlobals.navigation.getOfficeHoursRoFragment()
            );
        }
    }

    private void applyRootBackground() {
        // The global rootLayout now points at this screen's RootView, and c1 later clears its
        // background.
        AppGlobals.rootLayout = ((LinearLayout) contentView.findViewById(R.id.RootView));


        AppGlobals.backgroundColor = AppUtils
                .getBackgroundColor(f0());
        AppGlobals.rootLayout.setBackgroundColor(Color
                .parseColor(AppGlobals.backgroundColor));

    }
}
