/*
 * Builds the settings menu of seven rows. The language and font size rows carry a subtitle showing
 * the current saved value; the other rows have only a title. Tapping a row finds its target by
 * comparing the row's title with the same string resources used to build it, then replaces the
 * main container with the matching screen and adds that change to the back stack. Because
 * onCreateView rebuilds the list each time, coming back from the language or font screen shows
 * refreshed subtitles.
 */
package app.screens;

import hk.gov.valneren.mobileapps.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.navigation.AppConfig;
import app.ui.SubtitleAdapter;
import app.util.AppSettings;

import hk.gov.valneren.entity.Setting;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseFragment {

    /**
     * Final and shared with the adapter, so loadData edits this same list in place instead of
     * replacing it.
     */
    private final List<Setting> settingItems = new ArrayList<>();

    private ListView listView;

    private SubtitleAdapter adapter;

    @Override
    protected void loadData() {
        super.loadData();

        if (settingItems != null) {
            // Clearing first stops the rows from doubling when the view is recreated from the back
            // stack.
            settingItems.clear();
            Setting settingItem = new Setting();
            settingItem.setTitle(getString(R.string.language));
            Setting settingItem1 = AppSettings.loadSettings(getContext());
            // A saved language matching none of the three labels leaves the subtitle unset.
            if (settingItem1.getLanguage().equals(AppConfig.englishLabel)) {
                settingItem.setSubTitle(getString(R.string.english));
            } else if (settingItem1.getLanguage().equals(AppConfig.traditionalChineseLabel)) {
                settingItem.setSubTitle(getString(R.string.traditional_chinese));
            } else if (settingItem1.getLanguage().equals(AppConfig.simplifiedChineseLabel)) {
                settingItem.setSubTitle(getString(R.string.simplified_chinese));
            }
            settingItems.add(settingItem);

            settingItem = new Setting();
            settingItem.setTitle(getString(R.string.font_size));
            settingItem1 = AppSettings.loadSettings(getContext());
            // Medium maps to the default-size text; an unmatched value again leaves no subtitle.
            if(settingItem1.getFontSize().equals(AppConfig.sizeLarge)){
                settingItem.setSubTitle(getString(R.string.large));
            }else if(settingItem1.getFontSize().equals(AppConfig.sizeMedium)){
                settingItem.setSubTitle(getString(R.string.default_font_size));
            }else if(settingItem1.getFontSize().equals(AppConfig.sizeSmall)) {
                settingItem.setSubTitle(getString(R.string.small));
            }
            settingItems.add(settingItem);

            settingItem = new Setting();
            settingItem.setTitle(getString(R.string.my_customer_color));
            settingItems.add(settingItem);

            settingItem = new Setting();
            settingItem.setTitle(getString(R.string.about));
            settingItems.add(settingItem);

            settingItem = new Setting();
            settingItem.setTitle(getString(R.string.disclaimer));
            settingItems.add(settingItem);

            settingItem = new Setting();
            settingItem.setTitle(getString(R.string.privacy_policy));
            settingItems.add(settingItem);

            settingItem = new Setting();
            settingItem.setTitle(getString(R.string.copyright));
            settingItems.add(settingItem);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // loadData runs before the adapter is created, so the adapter starts with all seven rows.
        loadData();
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        listView = view.findViewById(R.id.setting_list_view);
        adapter = new SubtitleAdapter(settingItems, getActivity());

        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dispatch goes by title text rather than by position. Row titles and these
                // comparisons come from the same resources, so they match in the active locale. If
                // two resources had identical text, a tap would always take the earlier branch.
                String title = settingItems.get(i).getTitle();
                if (title.equals(getString(R.string.language))) {
                    LanguageFragment languageFragment = new LanguageFragment();
                    // The class name string becomes the back-stack entry name, so pressing back
                    // returns to this list. The branches below follow the same pattern.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, languageFragment).addToBackStack(LanguageFragment.class.toString()).commit();
                } else if (title.equals(getString(R.string.font_size))) {
                    FontSizeFragment fontSizeFragment = new FontSizeFragment();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fontSizeFragment).addToBackStack(FontSizeFragment.class.toString()).commit();
                } else if (title.equals(getString(R.string.my_customer_color))) {
                    ColorSettingFragment colorSettingFragment = new ColorSettingFragment();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, colorSettingFragment).addToBackStack(ColorSettingFragment.class.toString()).commit();
                } else if (title.equals(getString(R.string.about))) {
                    AboutFragment aboutFragment = new AboutFragment();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, aboutFragment).addToBackStack(AboutFragment.class.toString()).commit();
                } else if (title.equals(getString(R.string.disclaimer))) {
                    DisclaimerFragment disclaimerFragment = new DisclaimerFragment();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, disclaimerFragment).addToBackStack(DisclaimerFragment.class.toString()).commit();
                } else if (title.equals(getString(R.string.privacy_policy))) {
                    PrivacyPolicyFragment privacyPolicyFragment = new PrivacyPolicyFragment();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, privacyPolicyFragment).addToBackStack(PrivacyPolicyFragment.class.toString()).commit();
                } else if (title.equals(getString(R.string.copyright))) {
                    CopyrightFragment copyrightFragment = new CopyrightFragment();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, copyrightFragment).addToBackStack(CopyrightFragment.class.toString()).commit();
                }
            }
        });

        return view;
    }
}
