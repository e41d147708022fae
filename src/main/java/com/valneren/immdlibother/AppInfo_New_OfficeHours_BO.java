/*
 * Lists immigration branch offices read from the shared AppGlobals.officeHoursJson instead of from
 * string resources. loadItems walks otherInfoList[0].ImmigrationBranchOffices and adds one titled
 * item per entry, in array order. A tap looks the same entry up again by its row position and
 * passes its localized "url" text to setTitleFromKey. Background, teardown and back-key handling
 * match the sibling office hours pages. Back returns to the office hours list.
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

public class AppInfo_New_OfficeHours_BO extends ImmD_BaseClassActivity {

    protected ListView listView;
    protected BranchOfficeAdapter adapter;
    /**
     * Holds one item per JSON branch-office entry, in array order, so row i corresponds to entry
     * i.
     */
    protected List<BranchOfficeItem> items;

    View rootView;

    public AppInfo_New_OfficeHours_BO() {

        items =  new ArrayList<>();
    }

    /**
     * If AppGlobals.officeHoursJson is null the list is left empty. The JSON path is
     * otherInfoList, then its object at index 0, then ImmigrationBranchOffices.
     */
    private void loadItems() {

        if (items != null) {

            items.clear();

            try {

                if (AppGlobals.officeHoursJson != null) {

                    JSONArray otherInfoList = AppGlobals.officeHoursJson.getJSONArray("otherInfoList");
                    // getJSONArray and getJSONObject throw JSONException for a missing or mistyped
                    // key or index. That sends control to the catch below.
                    JSONArray branchOfficeList = otherInfoList.getJSONObject(0).getJSONArray("ImmigrationBranchOffices");

                    if (branchOfficeList != null) {

                        int len = branchOfficeList.length();

                        for (int i=0; i<len; i++) {

                            JSONObject office = branchOfficeList.getJSONObject(i);

                            BranchOfficeItem item = new BranchOfficeItem();
                            // Each entry's "name" value must be a JSON object. It is passed to
                            // AppUtils.getLocalizedText to produce the title.
                            item.setTitle(AppUtils.getLocalizedText(office.getJSONObject("name")));

                            // add to the list
                            items.add(item);
                        }
                    }
                }

            } catch (JSONException e) {

                // Items added before the failure stay in the list. For example, if the third entry
                // has no "name", the list shows two rows.
                e.printStackTrace();
            }
        }
    }

    private void applyBackgroundColor() {

        AppGlobals.rootLayout = (LinearLayout)rootView.findViewById(R.id.RootView);
        AppGlobals.backgroundColor = AppUtils.getBackgroundColor(f0());
        AppGlobals.rootLayout.setBackgroundColor(Color.parseColor(AppGlobals.backgroundColor));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        d0();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.other_app_info_new_officehours_bo, container, false);

        applyBackgroundColor();

        loadItems();

        listView = (ListView)rootView.findViewById(R.id.appInfo_new_officehours_bo_list_view);
        adapter = new BranchOfficeAdapter(items, Y());
        listView.setAdapter(adapter);

        listView.setVerticalScrollBarEnabled(false);
        listView.addFooterView(new ViewStub(f0()));

        // Each tap re-reads the JSON rather than using stored items, so the click assumes the JSON
        // still matches what loadItems read.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {

                try {
                    if (AppGlobals.officeHoursJson != null) {

                        JSONArray otherInfoList = AppGlobals.officeHoursJson.getJSONArray("otherInfoList");
                        JSONArray branchOfficeList = otherInfoList.getJSONObject(0).getJSONArray("ImmigrationBranchOffices");

                        if (branchOfficeList != null) {

                            int length = branchOfficeList.length();

                            for (int i = 0; i < length; i++) {
                                // Only the entry whose index equals the tapped position is used.
                                // The footer's position equals the array length, so it matches no
                                // i and does nothing.
                                if(position == i) {

                                    JSONObject office = branchOfficeList.getJSONObject(i);
                                    // The entry's "url" value must be a JSON object. Its localized
                                    // text is what reaches setTitleFromKey.
                                    setTitleFromKey(AppUtils.getLocalizedText(office.getJSONObject("url")));
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

		return rootView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Clears the background of whatever layout AppGlobals.rootLayout holds at this point.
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
        // Handles only ACTION_UP. Back is consumed and returns to the office hours list page;
        // other keys return false.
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
                // Requires a non-null AppGlobals.currentKey. Keys that differ only in letter case
                // count as a match, so the page is not reopened.
                replaceFragment(AppGlobals.pages.officeHoursBoPage());
            }
        }
    }
}
