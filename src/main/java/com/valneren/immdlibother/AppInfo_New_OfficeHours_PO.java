/*
 * Shows a list of offices read from the shared JSON in AppGlobals.globalContent, one row per entry
 * of the RegistrationOfPersonsOffices array inside the first otherInfoList object. b1 inflates the
 * layout, paints the shared root background, fills offices and binds them to a
 * BranchOfficeAdapter. Tapping a row reads the same JSON array again and passes that entry's
 * localized url to setTitleFromKey. s1 installs back-key handling and replaces this screen when
 * the current language no longer matches the navigation language code.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo_New_OfficeHours_PO extends ImmD_BaseClassActivity {
    protected ListView listView;
    /**
     * Refilled in place by loadOffices, so the adapter built over this same list sees its rows;
     * the row at index i came from JSON entry i.
     */
    protected List<BranchOfficeItem> offices = new ArrayList<BranchOfficeItem>();
    protected BranchOfficeAdapter adapter;

    /**
     * Clears offices, then adds one item per JSON entry, each holding only the localized text of
     * the entry's "name" object. If globalContent is null the list stays empty. A JSONException at
     * any step, such as a missing key or an empty otherInfoList, ends the loop and keeps the items
     * already added.
     */
    private void loadOffices() {
        if (offices != null) {
            offices.clear();

            try {
                if (AppGlobals.globalContent != null) {
                    AppUtils.log("Load Global JSON content",
                            AppGlobals.globalContent.toString());
                    JSONArray jsonArray_otherInfoList = AppGlobals.globalContent
                            .getJSONArray("otherInfoList");
                    JSONObject jsonObj_otherInfoList = jsonArray_otherInfoList
                            .getJSONObject(0);
                    JSONArray jsonArray_ROP_OFFICES = jsonObj_otherInfoList
                            .getJSONArray("RegistrationOfPersonsOffices");
                    AppUtils.log(
                            "Load Immigration ROP Offices content",
                            jsonArray_ROP_OFFICES
                                    .toString());
                    for (int i = 0; i < jsonArray_ROP_OFFICES
                            .length(); i++) {
                        JSONObject office = jsonArray_ROP_OFFICES
                                .getJSONObject(i);
                        AppUtils.log("Load ROP Office content", office.toString());
                        BranchOfficeItem officeItem = new BranchOfficeItem();
                        JSONObject jsonObject_names = office.getJSONObject("name");
                        officeItem.setName(AppUtils.getLocalizedText(jsonObject_names));

                        offices.add(officeItem);
                    }
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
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
                R.layout.other_app_info_new_officehours_po,
                container,
                false
        );

        applyRootBackground();

        // Runs before the adapter is created, so the rows are already in the list when it is first
        // laid out.
        loadOffices();

        listView = (ListView) contentView.findViewById(R.id.appInfo_new_officehours_po_list_view);
        adapter = new BranchOfficeAdapter(this.offices,
                Y());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);

        // The empty footer takes the position after the last office, for example position 3 with
        // three offices. No JSON index matches that position, so tapping the footer changes
        // nothing.
        ViewStub footerview = new ViewStub(f0());
        listView.addFooterView(footerview);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Stays empty unless the tapped position equals an index in the array.
                String currentURL = "";
                try {
                    if (AppGlobals.globalContent != null) {
                        JSONArray jsonArray_otherInfoList = AppGlobals.globalContent
                                .getJSONArray("otherInfoList");
                        JSONObject jsonObj_otherInfoList = jsonArray_otherInfoList
                                .getJSONObject(0);
                        JSONArray jsonArray_ROP_OFFICES = jsonObj_otherInfoList
                                .getJSONArray("RegistrationOfPersonsOffices");

                        if(jsonArray_ROP_OFFICES != null){
                            // Scans the indexes for the one equal to the tapped position. For
                            // example, tapping row 2 reads the "url" object of entry 2, which
                            // lines up because loadOffices added entries in array order.
                            for(int x = 0 ; x < jsonArray_ROP_OFFICES.length(); x++){
                                if(position == x){
                                    JSONObject office = jsonArray_ROP_OFFICES
                                            .getJSONObject(x);
                                    JSONObject jsonObject_URL = office.getJSONObject("url");
                                    currentURL = AppUtils.getLocalizedText(jsonObject_URL);
                                    setTitleFromKey(currentURL);
                                }
                            }
                        }
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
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
                // Only the release of BACK is handled, and returning true consumes it; every other
                // key returns false and is passed on.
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

        // A language mismatch replaces this screen with navigation's office hours fragment.
        if (!AppGlobals.currentLanguage.equalsIgnoreCase(AppGlobals.navigation.getLanguageCode())) {
            replaceFragment(
                    AppGlobals.navigation.getOfficeHoursFragment()
            );
        }
    }

    /**
     * Stores this screen's RootView in AppGlobals.rootLayout, where c1 later clears its
     * background. Color.parseColor must accept the string from getBackgroundColor, otherwise it
     * throws IllegalArgumentException.
     */
    private void applyRootBackground() {
        AppGlobals.rootLayout = ((LinearLayout) contentView.findViewById(R.id.RootView));


        AppGlobals.backgroundColor = AppUtils
                .getBackgroundColor(f0());
        AppGlobals.rootLayout.setBackgroundColor(Color
                .parseColor(AppGlobals.backgroundColor));

    }

}
