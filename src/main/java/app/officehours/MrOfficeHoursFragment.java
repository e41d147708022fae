/*
 * Presents seven office-hours rows built from string resources, and opens a localized page for the
 * tapped row. Setup runs in onCreateView in this order: inflate, publish and colour the shared
 * AppConfig.rootView, fill items, attach InfoItemAdapter2, then register the click listener.
 * onResume makes the back key return to the office screen, and swaps in a fresh instance of this
 * screen when the saved language code differs from the device's. Row position is the only link
 * between a title in loadItems and its page keys, so both must stay in the same order.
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

public class MrOfficeHoursFragment extends BaseFragment {
    //views
    protected ListView listView;
    protected InfoItemAdapter2 adapter;
    /**
     * One list per fragment instance. loadItems empties and refills it, and the adapter is given
     * this same list.
     */
    protected List<ListItem> items = new ArrayList<>();

    View rootView;

    /**
     * Fixes the seven rows at indexes 0 to 6. The click listener maps index 0 to the MRR keys, 1
     * to CHR, and so on, so moving a row here means moving its branch too. Titles are read through
     * getContext(), so the fragment must be attached.
     */
    private void loadItems() {
        if (items != null) {
            // Clearing first keeps the count at seven when onCreateView runs again on this
            // instance.
            items.clear();
            ListItem item;
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleMRADM));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleMRCTR));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleMRCOT));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleMRTST));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleMRST));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleMRTKO));
            items.add(item);
            item = new ListItem();
            item.setTitle(getContext().getString(R.string.other_txtAppOfficeHoursTitleMRTM));
            items.add(item);
        }
    }
    private void applyBackground() {
        // The RootView element must be a LinearLayout for this cast. The reference goes into a
        // static field, so it stays reachable after this fragment's view is gone until another
        // screen overwrites it.
        AppConfig.rootView = (LinearLayout) rootView.findViewById(R.id.RootView);
        AppConfig.backgroundColorDefault = AppUtils.getBackgroundColor(getContext());
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so
        // getBackgroundColor must return a form such as "#RRGGBB".
        AppConfig.rootView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColorDefault));
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Key events reach the view only while it holds focus, hence these two calls before the
        // listener is set.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting on ACTION_UP alone gives one replacement per press. ACTION_DOWN returns
                // false.
                if( event.getAction() == KeyEvent.ACTION_UP ) {
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        // Returning true after this stops the default back handling from also
                        // running.
                        replaceFragment(AppConfig.appUtils.createOfficeFragment());
                        return  true;
                    }
                }
                return false;
            }
        });
        // currentLanguageCode must be non-null before onResume, because equalsIgnoreCase is called
        // on it. A mismatch, such as "zh" saved against an "en" device, replaces this screen with
        // a new instance of itself, which rebuilds its rows from resources.
        if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appUtils.getDeviceLanguageCode())) {
            replaceFragment(AppConfig.appUtils.createMrOfficeHoursFragment());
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


        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.other_app_info_new_officehours_mr, container, false);

        // This needs rootView, so it must follow the inflate.
        applyBackground();

        loadItems();

        listView = (ListView) rootView.findViewById(R.id.appInfo_new_officehours_mr_list_view);
        adapter = new InfoItemAdapter2(items, getActivity());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        ViewStub viewstub = new ViewStub(getContext());
        // The zero-sized ViewStub footer takes position 7, one past the last row, which no branch
        // below handles.
        listView.addFooterView(viewstub);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // No headers are added, so position is the index into items. The language setting is
            // looked up on every click instead of being cached.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // language setting: 0 = EN, 2 = CN, otherwise ZH
                if (position == 0) {
                    // Worked example: setting 0 gives MRR_EN. Setting 1 fails both tests, 0 and 2,
                    // and falls to MRR_ZH. A second getLangSetting call happens only when the
                    // first result is not 0.
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_MR_MRR_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_MR_MRR_CN) :
                                    getContext().getString(R.string.other_OFFICE_MR_MRR_ZH));
                    showPageByKey(url);
                } else if (position == 1) {
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_MR_CHR_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_MR_CHR_CN) :
                                    getContext().getString(R.string.other_OFFICE_MR_CHR_ZH));
                    showPageByKey(url);
                } else if (position == 2) {
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_MR_CTDR_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_MR_CTDR_CN) :
                                    getContext().getString(R.string.other_OFFICE_MR_CTDR_ZH));
                    showPageByKey(url);
                } else if (position == 3) {
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_MR_TSTR_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_MR_TSTR_CN) :
                                    getContext().getString(R.string.other_OFFICE_MR_TSTR_ZH));
                    showPageByKey(url);
                } else if (position == 4) {
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_MR_STMR_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_MR_STMR_CN) :
                                    getContext().getString(R.string.other_OFFICE_MR_STMR_ZH));
                    showPageByKey(url);
                } else if (position == 5) {
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_MR_TKO_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_MR_TKO_CN) :
                                    getContext().getString(R.string.other_OFFICE_MR_TKO_ZH));
                    showPageByKey(url);
                } else if (position == 6) {
                    String url =
                            AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0 ?
                            getContext().getString(R.string.other_OFFICE_MR_TMR_EN) :
                            (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2 ?
                                    getContext().getString(R.string.other_OFFICE_MR_TMR_CN) :
                                    getContext().getString(R.string.other_OFFICE_MR_TMR_ZH));
                    showPageByKey(url);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Acts on the shared AppConfig.rootView, which may already point to another screen's
        // layout.
        AppConfig.rootView.setBackgroundDrawable(null);
        // These calls only request a collection, and the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
    }
}
