/*
 * Lets the user pick one of three display languages from a list and restarts the app in the chosen
 * one. buildLanguageList refills the shared languages list and marks the saved language.
 * onCreateView then hands that same list to the adapter, so it must be built first. A click saves
 * the new setting and relaunches MainActivity with a language-change extra.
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
import app.ui.LanguageListAdapter;
import app.util.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class LanguageFragment extends BaseFragment {

    private ListView languageList;
    private LanguageListAdapter languageAdapter;
    private final List<Setting> languages = new ArrayList<>();

    /* Intent-Extra identifier that indicates that a language change took place */
    public static String changeLanguageExtra = "Change_Language";

    /**
     * Adds the three entries in the order traditional Chinese, simplified Chinese, English. It
     * then compares the saved language with each label. If the saved value matches none of them,
     * no entry is marked selected.
     */
    private void buildLanguageList() {
        if (languages != null) {
            languages.clear();
            Setting trad = new Setting();
            trad.setLanguage(AppConfig.traditionalChineseLabel);
            languages.add(trad);

            Setting simp = new Setting();
            simp.setLanguage(AppConfig.simplifiedChineseLabel);
            languages.add(simp);

            Setting eng = new Setting();
            eng.setLanguage(AppConfig.englishLabel);
            languages.add(eng);

            Setting currLang = AppSettings.loadSettings(getContext());

            if (AppConfig.englishLabel.equals(currLang.getLanguage())) {
                eng.setSelectedLanguage(AppConfig.englishLabel);
            } else if (AppConfig.traditionalChineseLabel.equals(currLang.getLanguage())) {
                trad.setSelectedLanguage(AppConfig.traditionalChineseLabel);
            } else if (AppConfig.simplifiedChineseLabel.equals(currLang.getLanguage())) {
                simp.setSelectedLanguage(AppConfig.simplifiedChineseLabel);
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_language, container, false);

        // Must run before the adapter is created below, because the adapter is given this same
        // list instance.
        buildLanguageList();

        languageList = view.findViewById(R.id.lang_list_view);

        languageAdapter = new LanguageListAdapter(languages, getActivity());
        languageList.setAdapter(languageAdapter);
        languageList.setVerticalScrollBarEnabled(false);
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row position indexes straight into languages, which works because the
                // adapter shows that list in the same order.
                Setting selectedLang = languages.get(position);
                final Setting currLang = AppSettings.loadSettings(getContext());

                // Tapping the language already in use returns early, so nothing is saved and the
                // activity is not restarted.
                if (selectedLang.getLanguage().equals(currLang.getLanguage())) {
                    return;
                }

                // Resets every row to normal black text so that only the tapped row keeps the
                // highlight colour set below.
                for(int i=0; i < languages.size(); i++){
                    TextView title = adapterView.getChildAt(i).findViewById(R.id.lang);
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    title.setTextColor(Color.BLACK);
                }
                // The font size option passed here is always fontSizeOptionA, whichever language
                // was chosen.
                AppSettings.applySetting(getActivity(), selectedLang, AppConfig.fontSizeOptionA);
                ((TextView) view.findViewById(R.id.lang)).setTextColor(getResources().getColor(R.color.setting_select_color));

                Intent mainActivityIntent = new Intent(getContext(), MainActivity.class);
                // Clearing the task replaces the existing activity stack, so screens are rebuilt
                // in the new language. The true extra tells MainActivity that a language change
                // caused the launch.
                mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainActivityIntent.putExtra(changeLanguageExtra, true);
                startActivity(mainActivityIntent);

            }
        });
        return view;
    }
}
