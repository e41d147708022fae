/*
 * Lists offices taken from the cached configuration JSON, and opens each office's localized URL on
 * tap. loadItems walks otherInfoList[0].RegistrationOfPersonsOffices and turns each entry's name
 * object into a row title with AppUtils.getLocalizedText. The click listener walks the same array
 * again and uses the url object of the entry whose index equals the tapped position. Around that,
 * the lifecycle runs as in the other office-hours screens: onCreateView colours the shared
 * AppConfig.rootView, and onResume handles the back key and a change of language code.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.zalnonex.ListItem;

/**
 * Builds its rows from the RegistrationOfPersonsOffices array in AppConfig.configJson instead of
 * fixed resources.
 */
public class PoOfficeHoursFragment extends BaseFragment {
    //views
    protected ListView listView;

    protected InfoItemAdapter2 adapter;
    protected List<ListItem> items = new ArrayList<>();

    View rootView;


    /**
     * With configJson null the list stays empty; a JSONException is printed and leaves the rows
     * added before it, so later rows no longer match their array indexes.
     */
    private void loadItems() {
        if (items != null) {
            items.clear();
            JSONObject currentJSON;
            try {
                currentJSON = AppConfig.configJson;
                if(currentJSON != null){
                    AppUtils.logInfo("Load Global JSON content", currentJSON.toString());
                    // Expects a shape like
                    // {"otherInfoList":[{"RegistrationOfPersonsOffices":[{"name":{…},"url":{…}}]}]}.
                    // Only the first element of otherInfoList is read.
                    JSONArray otherInfoList = AppConfig.configJson.getJSONArray("otherInfoList");
                    JSONObject otherInfoDict = otherInfoList.getJSONObject(0);
                    JSONArray ropOffices = otherInfoDict.getJSONArray("RegistrationOfPersonsOffices");
                    AppUtils.logInfo("Load Immigration ROP Offices content", ropOffices.toString());
                    for (int i=0;i<ropOffices.length();i++){
                        JSONObject tmp = ropOffices.getJSONObject(i);
                        AppUtils.logInfo("Load ROP Office content", tmp.toString());
                        // name must be a JSON object, not a plain string. getLocalizedText turns
                        // that object into the row title.
                        JSONObject name = tmp.getJSONObject("name");
                        ListItem item = new ListItem();
                        item.setTitle(AppUtils.getLocalizedText(name));
                        items.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void applyBackground() {
        // The cast needs RootView to be a LinearLayout. Color.parseColor throws
        // IllegalArgumentException if the stored colour string cannot be parsed.
        AppConfig.rootView = (LinearLayout) rootView.findViewById(R.id.RootView);
        AppConfig.backgroundColorDefault = AppUtils.getBackgroundColor(getContext());
        AppConfig.rootView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColorDefault));
    }
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The key listener only sees key events while this view has focus.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if( event.getAction() == KeyEvent.ACTION_UP ) {
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        // Handled on ACTION_UP only, and the true return consumes the back key so
                        // default handling does not follow.
                        replaceFragment(AppConfig.appUtils.createOfficeFragment());
                        return  true;
                    }
                }
                return false;
            }
        });
        // currentLanguageCode must be non-null. On a mismatch with the device language, a new
        // instance of this screen is created, and it reloads the office list from configJson.
        if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appUtils.getDeviceLanguageCode())) {
            replaceFragment(AppConfig.appUtils.createPoOfficeHoursFragment());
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


        // The fragment framework attaches the returned view, hence attachToRoot false.
        rootView = inflater.inflate(R.layout.other_app_info_new_officehours_po, container, false);

        applyBackground();

        loadItems();

        listView = (ListView) rootView.findViewById(R.id.appInfo_new_officehours_po_list_view);
        // The adapter is given the same list loadItems just filled, empty if configJson was null.
        adapter = new InfoItemAdapter2(items, getActivity());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        ViewStub viewstub = new ViewStub(getContext());
        // The zero-sized footer sits at position equal to the number of offices, for example 4
        // with four offices. No loop index equals that, so tapping it opens nothing.
        listView.addFooterView(viewstub);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Example: with five offices and position 2, only the iteration with i equal to 2
            // matches, so one page opens. A position at or beyond the array length opens nothing.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-reads configJson on every click, so the URL follows the current cache even if
                // it changed after the rows were built.
                JSONObject currentJSON;
                try {
                    currentJSON = AppConfig.configJson;
                    if(currentJSON != null){
                        JSONArray otherInfoList = currentJSON.getJSONArray("otherInfoList");
                        JSONObject otherInfoDict = otherInfoList.getJSONObject(0);
                        JSONArray ropOffices = otherInfoDict.getJSONArray("RegistrationOfPersonsOffices");
                        if(ropOffices != null){
                            for (int i=0;i<ropOffices.length();i++){
                                if(position == i) {
                                    JSONObject tmp = ropOffices.getJSONObject(i);
                                    // url is read as a JSON object and passed through
                                    // getLocalizedText like the name. A missing or non-object url
                                    // throws JSONException, and nothing opens.
                                    JSONObject real_url = tmp.getJSONObject("url");
                                    String url = AppUtils.getLocalizedText(real_url);
                                    showPageByKey(url);
                                }

                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error is only printed, and the tap has no visible effect.
                    e.printStackTrace();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the background of whatever view AppConfig.rootView holds at this moment, which a
        // later screen's setup may already have replaced.
        AppConfig.rootView.setBackgroundDrawable(null);
        // This only asks the runtime for a collection, and the request may be ignored.
        System.gc();
        Runtime.getRuntime().gc();
    }
}
