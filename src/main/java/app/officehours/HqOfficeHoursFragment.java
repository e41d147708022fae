/*
 * Shows a fixed list of eleven office-hours rows and, when a row is tapped, opens a page chosen by
 * the row's position and the user's language setting. onCreateView inflates the layout, publishes
 * and colours its root through AppConfig, fills items from string resources, and binds them to the
 * list through InfoItemAdapter2. onResume makes the back key return to the office screen, and
 * rebuilds this screen when the saved language code no longer matches the device's. The order of
 * rows in loadItems and the position branches in the click listener must stay in step, because a
 * row is tied to its page only by its index.
 */
package app.officehours;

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

import com.valneren.immdlibother.R;

import java.util.ArrayList;
import java.util.List;

import app.zalnonex.ListItem;

public class HqOfficeHoursFragment extends BaseFragment {
    //views
    protected ListView listView;
    protected InfoItemAdapter2 adapter;
    /**
     * Each fragment instance keeps its own list. loadItems empties and refills it, and
     * onCreateView hands this same list to the adapter.
     */
    protected List<ListItem> items = new ArrayList<>();

    /**
     * Holds the layout inflated in onCreateView. applyBackground searches it, so it must be
     * assigned before that call.
     */
    View rootView;

    /**
     * Adds rows in a fixed order whose indexes, 0 to 10, are the positions the click listener
     * tests. Inserting a row here shifts every later page by one unless the branches are
     * renumbered too. Each title is read through getContext(), so the fragment must be attached
     * when this runs.
     */
    private void loadItems() {
        if (items != null) {
            // Clearing first keeps the count at eleven when onCreateView runs again on the same
            // instance, instead of appending a second set of eleven rows.
            items.clear();
            ListItem item;
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleSectionCOE));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleSectionEVV));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleSectionE));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleSectionFDH));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleSectionIAL));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleSectionICO));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleSectionOVP));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleSectionQMMR));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleSectionROA));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleSectionTDN));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleSectionTDI));
            items.add(item);
        }
    }
    /**
     * Publishes this fragment's root layout through AppConfig.rootView, so it must run after
     * rootView is inflated and before any other screen reads that field.
     */
    private void applyBackground() {
        // The RootView element in this layout must be a LinearLayout, or the cast throws
        // ClassCastException. If the id is absent, findViewById gives null and the call on the
        // next line fails.
        AppConfig.rootView = (LinearLayout) rootView.findViewById(R.id.RootView);
        AppConfig.backgroundColorDefault = AppUtils.getBackgroundColor(getContext());
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // for anything it cannot parse, so the stored background colour must be in such a form.
        AppConfig.rootView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColorDefault));
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A view only receives key events while it has focus, so it is made focusable and asked
        // for focus before the listener is set.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one back press triggers one replacement. The
                // matching ACTION_DOWN falls through to return false.
                if( event.getAction() == KeyEvent.ACTION_UP ) {
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        // Returning true consumes the back key, so the host's default back
                        // handling does not also run after the replacement.
                        replaceFragment(AppConfig.appUtils.createOfficeFragment());
                        return  true;
                    }
                }
                return false;
            }
        });
        // AppConfig.currentLanguageCode must be non-null here, since equalsIgnoreCase is called on
        // it. Example: with "en" saved and the device reporting "zh", the codes differ, and a new
        // instance of this same screen replaces the current one, building its rows again through
        // loadItems.
        if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appUtils.getDeviceLanguageCode())) {
            replaceFragment(AppConfig.appUtils.createHqOfficeHoursFragment());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.other_app_info_new_officehours_hq, container, false);

        // This must come after the inflate above, because it searches rootView.
        applyBackground();

        loadItems();

        listView = (ListView) rootView.findViewById(R.id.appInfo_new_officehours_hq_list_view);
        adapter = new InfoItemAdapter2(items, getActivity());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // A ViewStub is zero-sized and invisible. As a footer it adds one more position after the
        // last row, position 11 here, which matches no branch below, so a click there does
        // nothing.
        ViewStub viewstub = new ViewStub(getContext());
        listView.addFooterView(viewstub);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // No header views are added, so position equals the index into items. The language
            // setting is read on each click, so a change of setting takes effect without
            // rebuilding the list.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // language setting: 0 = EN, 2 = CN, otherwise ZH
                if (position == 0) {
                    // getLangSetting is read once for the first test, and again only when that
                    // result is not 0. Example: setting 2 fails the first test and passes the
                    // second, so the COE_CN string becomes the key passed on.
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_HQ_COE_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_HQ_COE_CN) :
                                    getContext().getString(R.string.other_OFFICE_HQ_COE_ZH));
                    showPageByKey(url);
                } else if (position == 1) {
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_HQ_EVV_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_HQ_EVV_CN) :
                                    getContext().getString(R.string.other_OFFICE_HQ_EVV_ZH));
                    showPageByKey(url);
                } else if (position == 2) {
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_HQ_ES_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_HQ_ES_CN) :
                                    getContext().getString(R.string.other_OFFICE_HQ_ES_ZH));
                    showPageByKey(url);
                } else if (position == 3) {
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_HQ_FDH_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_HQ_FDH_CN) :
                                    getContext().getString(R.string.other_OFFICE_HQ_FDH_ZH));
                    showPageByKey(url);
                } else if (position == 4) {
                    // This branch has no inner parentheses, but the conditional operator groups
                    // from the right, so it chooses exactly as the other branches do.
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_HQ_IL_EN) :
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_HQ_IL_CN) :
                                    getContext().getString(R.string.other_OFFICE_HQ_IL_ZH);
                    showPageByKey(url);
                } else if (position == 5) {
                    // This branch groups the same way as the one above: the conditional operator
                    // binds from the right without parentheses.
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_HQ_IC_EN) :
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_HQ_IC_CN) :
                                    getContext().getString(R.string.other_OFFICE_HQ_IC_ZH);
                    showPageByKey(url);
                } else if (position == 6) {
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_HQ_OVP_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_HQ_OVP_CN) :
                                    getContext().getString(R.string.other_OFFICE_HQ_OVP_ZH));
                    showPageByKey(url);
                } else if (position == 7) {
                    // For this branch, the showPageByKey call sits at the end of the expression's
                    // last line rather than on a line of its own.
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_HQ_QMMR_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_HQ_QMMR_CN) :
                                    getContext().getString(R.string.other_OFFICE_HQ_QMMR_ZH));                    showPageByKey(url);
                } else if (position == 8) {
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_HQ_ROA_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_HQ_ROA_CN) :
                                    getContext().getString(R.string.other_OFFICE_HQ_ROA_ZH));
                    showPageByKey(url);
                } else if (position == 9) {
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_HQ_TDNA_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_HQ_TDNA_CN) :
                                    getContext().getString(R.string.other_OFFICE_HQ_TDNA_ZH));
                    showPageByKey(url);
                } else if (position == 10) {
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_HQ_TDI_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_HQ_TDI_CN) :
                                    getContext().getString(R.string.other_OFFICE_HQ_TDI_ZH));
                    showPageByKey(url);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the background of the view published in AppConfig.rootView, which by now may
        // belong to a screen created after this one.
        AppConfig.rootView.setBackgroundDrawable(null);
        // Both calls only ask the virtual machine to collect garbage. The runtime may ignore the
        // request.
        System.gc();
        Runtime.getRuntime().gc();
    }
}
