/*
 * Shows three theme colour choices, marks the one currently saved, and on a tap saves the new
 * theme and restarts the main activity. loadSettings fills the settings list, which the adapter
 * and the click handler both read, so it must run before the adapter is built. A tap on the
 * current colour does nothing. Any other tap clears every row's highlight, highlights the tapped
 * row, saves the choice through AppSettings.applySetting, and then launches MainActivity on a
 * cleared task.
 */
package app.screens;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import hk.gov.valneren.entity.Setting;
import hk.gov.valneren.mobileapps.MainActivity;
import hk.gov.valneren.mobileapps.R;

import app.navigation.AppConfig;
import app.ui.SettingAdapter;
import app.util.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class ColorSettingFragment extends BaseFragment {
    /**
     * Shared by the adapter and the click handler. Row positions follow insertion order: 0 blue, 1
     * teal, 2 plum.
     */
    private final List<Setting> settings = new ArrayList<>();
    private SettingAdapter adapter;
    private ListView listView;
    /**
     * Key of a boolean extra set to true on the restart Intent, so the launched activity can tell
     * the restart came from a colour change.
     */
    public static String changeColorExtra = "Change_Color";

    private void loadSettings() {
        if (settings != null) {
            // Cleared first so that building the view again does not append a second set of three
            // entries.
            settings.clear();
            Setting themeBlue = new Setting();
            themeBlue.setColorIcon(R.mipmap.blue_theme);
            themeBlue.setColorCode(AppConfig.themeBlueColor);
            themeBlue.setColorName(getString(R.string.blue));
            settings.add(themeBlue);

            Setting themeTeal = new Setting();
            themeTeal.setColorIcon(R.mipmap.green_theme);
            themeTeal.setColorCode(AppConfig.themeTealColor);
            themeTeal.setColorName(getString(R.string.green));
            settings.add(themeTeal);

            Setting themePlum = new Setting();
            themePlum.setColorIcon(R.mipmap.red_theme);
            themePlum.setColorCode(AppConfig.themePlumColor);
            themePlum.setColorName(getString(R.string.red));
            settings.add(themePlum);

            // The saved colour code is compared with each option in turn, and only the first match
            // gets a selected name. If the saved code matches none of the three, no row is marked.
            Setting setting = AppSettings.loadSettings(getContext());

            if (AppConfig.themeBlueColor.equals(setting.getColorCode())) {
                themeBlue.setSelectedColorName(getString(R.string.blue));
            } else if (AppConfig.themeTealColor.equals(setting.getColorCode())) {
                themeTeal.setSelectedColorName(getString(R.string.green));
            } else if (AppConfig.themePlumColor.equals(setting.getColorCode())) {
                themePlum.setSelectedColorName(getString(R.string.red));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color, container, false);
        // Runs before the adapter is created so the adapter starts with the filled list.
        loadSettings();
        listView = (ListView) view.findViewById(R.id.color_list_view);
        adapter = new SettingAdapter(settings, getActivity());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                Setting item = settings.get(position);
                String settingColorCode = AppSettings.loadSettings(getContext()).getColorCode();
                // Tapping the theme already in use returns early and avoids a needless restart.
                if (item.getColorCode().equals(settingColorCode)) {
                    return;
                }
                // Resets each row's label to normal black so that only the tapped row ends up
                // highlighted.
                for (int i = 0; i < settings.size(); i++)// always select one and the other unselect
                {
                    TextView selected = (TextView) parent.getChildAt(i).findViewById(R.id.color);
                    selected.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    selected.setTextColor(Color.BLACK);
                }
                // Saves the chosen colour together with the AppConfig.fontSizeOptionC value.
                AppSettings.applySetting(getActivity(), item, AppConfig.fontSizeOptionC);
                TextView tv = (TextView) view1.findViewById(R.id.color);
                tv.setTextColor(getResources().getColor(R.color.setting_select_color));
                Intent i = new Intent(getContext(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes the existing task, so MainActivity starts fresh
                // and picks up the new theme.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra(changeColorExtra, true);
                startActivity(i);
            }
        });
        return view;
    }
}
