/*
 * Lets the user pick one of three font sizes from a list and saves the choice.
 * loadFontSizeSettings builds the large, medium and small entries and marks the one matching the
 * stored setting. The click listener ignores a tap on the size already in use. Otherwise it resets
 * the row text styling, saves the new size through AppSettings.applySetting and highlights the
 * tapped row.
 */
package app.screens;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.navigation.AppConfig;
import app.ui.FontSizeAdapter;
import app.util.AppSettings;
import hk.gov.valneren.entity.Setting;
import hk.gov.valneren.mobileapps.R;

import java.util.ArrayList;
import java.util.List;

public class FontSizeFragment extends BaseFragment {
    private FontSizeAdapter adapter;
    private ListView listView;
    /**
     * Filled by loadFontSizeSettings with positions 0, 1 and 2 as large, medium and small; the
     * click listener relies on that order through settings.get(position).
     */
    private final List<Setting> settings = new ArrayList<Setting>();

    private void loadFontSizeSettings() {
        if (settings != null) {
            settings.clear();

            //App Font 1 (large)
            Setting settingLarge = new Setting();
            settingLarge.setFontSize(AppConfig.sizeLarge);
            settings.add(settingLarge);

            //App Font 2 (medium)
            Setting settingOptionB = new Setting();
            settingOptionB.setFontSize(AppConfig.sizeMedium);
            settings.add(settingOptionB);

            //App Font 3 (small)
            Setting settingSmall = new Setting();
            settingSmall.setFontSize(AppConfig.sizeSmall);
            settings.add(settingSmall);

            // Only the entry equal to the stored size is marked as selected; if the stored value
            // matches none of the three, no entry is marked.
            Setting sessionSetting = AppSettings.loadSettings(getContext());

            if (AppConfig.sizeLarge.equals(sessionSetting.getFontSize())) {
                settingLarge.setSelectedFontSize(AppConfig.sizeLarge);
            } else if (AppConfig.sizeMedium.equals(sessionSetting.getFontSize())) {
                settingOptionB.setSelectedFontSize(AppConfig.sizeMedium);
            } else if (AppConfig.sizeSmall.equals(sessionSetting.getFontSize())) {
                settingSmall.setSelectedFontSize(AppConfig.sizeSmall);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_font_size, container, false);
        // Built before the adapter is created so the adapter receives the three filled entries.
        loadFontSizeSettings();
        listView = (ListView) rootView.findViewById(R.id.font_size_list_view);
        adapter = new FontSizeAdapter(settings, getActivity());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Setting selectedSetting = settings.get(position);
                String settingInUse = AppSettings.loadSettings(getContext()).getFontSize();

                // Tapping the size already in use returns early, so nothing is saved or restyled.
                if (selectedSetting.getFontSize().equals(settingInUse)) {
                    return;
                }

                // Every row's text goes back to normal weight and black before the tapped row is
                // coloured below, so only the new choice stays highlighted.
                for (int i = 0; i < settings.size(); i++) {
                    TextView textField = (TextView) parent.getChildAt(i).findViewById(R.id.font_size);
                    textField.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textField.setTextColor(Color.BLACK);
                }
                // The new size is saved before the tapped row is recoloured.
                AppSettings.applySetting(getActivity(), selectedSetting, AppConfig.fontSizeOptionB);
                TextView textField = (TextView) view.findViewById(R.id.font_size);
                textField.setTextColor(getResources().getColor(R.color.setting_select_color));
            }
        });
        return rootView;
    }
}
