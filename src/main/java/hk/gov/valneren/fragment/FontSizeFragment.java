/*
 * Lets the user choose small, medium or large text. loadSettings builds three Setting rows in that
 * order and marks the one matching the saved font size as selected, and the adapter then shows
 * them. Tapping a row other than the current size resets the text style of the child views, saves
 * that row's Setting under the font-size key, and recolors the tapped row's text.
 */
package hk.gov.valneren.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welsanor.deltapathmobilesdk.R;

import hk.gov.valneren.entity.Setting;

import java.util.ArrayList;
import java.util.List;

import mobile.app.core.adapter.SettingAdapter;
import mobile.app.core.common.Constants;
import mobile.app.core.util.AppUtils;

public class FontSizeFragment extends BaseFragment {

	/**
	 * The adapter is given this same list, so loadSettings must fill it before the adapter is
	 * built.
	 */
	private final List<Setting> settings = new ArrayList<>();
	private ListView listView;
	private SettingAdapter adapter;

    private void loadSettings(){
    	if(settings != null) {
    		settings.clear();
    	} else {
    		return;
    	}

    	Setting setting = new Setting();
        setting.setFontSize(Constants.FONT_SIZE_SMALL);
        settings.add(setting);

        Setting setting2 = new Setting();
        setting2.setFontSize(Constants.FONT_SIZE_MEDIUM);
        settings.add(setting2);

        Setting setting3 = new Setting();
        setting3.setFontSize(Constants.FONT_SIZE_LARGE);
        settings.add(setting3);
        
    	// At most one row gets a selected value; a saved size matching none of the three leaves
    	// every row unselected.
    	Setting currentSetting = AppUtils.getSetting(f0());
    	if(Constants.FONT_SIZE_SMALL.equals(currentSetting.getFontSize())){
            setting.setSelectedFontSize(Constants.FONT_SIZE_SMALL);
    	}else if(Constants.FONT_SIZE_MEDIUM.equals(currentSetting.getFontSize())){
            setting2.setSelectedFontSize(Constants.FONT_SIZE_MEDIUM);
    	}else if(Constants.FONT_SIZE_LARGE.equals(currentSetting.getFontSize())){
            setting3.setSelectedFontSize(Constants.FONT_SIZE_LARGE);
    	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492965, container, false);
        loadSettings();
        listView = (ListView) view.findViewById(2131296596);
        adapter = new SettingAdapter(settings, Y());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Setting selectedSetting = settings.get(position);

                String currentSetting = AppUtils.getSetting(f0()).getFontSize();
                // Tapping the row for the current size returns at once, with no save and no
                // restyle.
                if(selectedSetting.getFontSize().equals(currentSetting)) {
                    return;
                }

                // Reset every row to the default look before highlighting the selected one
                for (int i = 0; i < settings.size(); i++) {
                    // getChildAt indexes visible child views, not list positions; while all three
                    // rows are on screen, child i is position i.
                    View childView = parent.getChildAt(i);
                    TextView titleView = (TextView)childView.findViewById(R.id.fontSizeText);
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    titleView.setTextColor(Color.BLACK);
                }

                // The stored Setting is the tapped row's own object, and it is saved before the
                // row is recolored.
                AppUtils.saveSetting(Y(), selectedSetting, Constants.SETTING_FONT_SIZE);

                TextView titleView = (TextView)view.findViewById(R.id.fontSizeText);

                // Only the text color changes here; the typeface stays normal, as the loop above
                // set it.
                titleView.setTextColor(u0().getColor(2131100057));
            }
        });

        return view;
    }
	
}
