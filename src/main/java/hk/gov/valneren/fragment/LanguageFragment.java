package hk.gov.valneren.fragment;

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

import com.valneren.immdlibother.ExternalInterface;

import hk.gov.valneren.entity.Setting;
import hk.gov.valneren.mobileapps.MainActivity;

import java.util.ArrayList;
import java.util.List;

import mobile.app.core.adapter.LanguageListAdapter;
import mobile.app.core.common.Constants;
import mobile.app.core.util.AppUtil;

/**
 * Lets the user pick one of three languages; choosing a different one saves it and restarts
 * MainActivity.
 */
public class LanguageFragment extends BaseFragment {

    private ListView languageList;
    private LanguageListAdapter languageAdapter;
    private final List<Setting> languages = new ArrayList<>();

    /* Intent-Extra identifier that indicates that a language change took place */
    public static String languageChangedExtra = "Change_Language";

    /**
     * Rebuilds the list in fixed order: traditional Chinese, simplified Chinese, English. Only the
     * entry matching the saved language is marked selected; an unknown saved value marks none.
     */
    private void buildLanguageList() {
        if (languages != null) {
            languages.clear();
            Setting trad = new Setting();
            trad.setLanguage(Constants.LANGUAGE_TRADITIONAL_CHINESE);
            languages.add(trad);

            Setting simp = new Setting();
            simp.setLanguage(Constants.LANGUAGE_SIMPLIFIED_CHINESE);
            languages.add(simp);

            Setting eng = new Setting();
            eng.setLanguage(Constants.LANGUAGE_ENGLISH);
            languages.add(eng);

            Setting currLang = AppUtil.getSetting(f0());

            if (Constants.LANGUAGE_ENGLISH.equals(currLang.getLanguage())) {
                eng.setSelectedLanguage(Constants.LANGUAGE_ENGLISH);
            } else if (Constants.LANGUAGE_TRADITIONAL_CHINESE.equals(currLang.getLanguage())) {
                trad.setSelectedLanguage(Constants.LANGUAGE_TRADITIONAL_CHINESE);
            } else if (Constants.LANGUAGE_SIMPLIFIED_CHINESE.equals(currLang.getLanguage())) {
                simp.setSelectedLanguage(Constants.LANGUAGE_SIMPLIFIED_CHINESE);
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(2131492968, container, false);

        buildLanguageList();

        languageList = view.findViewById(2131296684);

        languageAdapter = new LanguageListAdapter(languages, Y());
        languageList.setAdapter(languageAdapter);
        languageList.setVerticalScrollBarEnabled(false);
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Setting selectedLang = languages.get(position);
                final Setting currLang = AppUtil.getSetting(f0());

                // Tapping the current language does nothing, which avoids an unneeded restart.
                if (selectedLang.getLanguage().equals(currLang.getLanguage())) {
                    return;
                }

                // Resets every visible row's title to the unselected style. getChildAt counts
                // visible children only, so this assumes all rows are on screen at once.
                for(int i=0; i < languages.size(); i++){
                    TextView title = adapterView.getChildAt(i).findViewById(2131296683);
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    title.setTextColor(Color.BLACK);
                }
                AppUtil.saveSetting(Y(), selectedLang, Constants.SETTING_KEY);
                ((TextView) view.findViewById(2131296683)).setTextColor(u0().getColor(2131100057));
                // The saved setting is written before ExternalInterface is notified, so it sees
                // the new language.
                ExternalInterface.onLanguageChanged(Y());

                Intent mainActivityIntent = new Intent(f0(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK drops the existing back stack, so every screen is
                // rebuilt in the new language.
                mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainActivityIntent.putExtra(languageChangedExtra, true);
                l2(mainActivityIntent);

            }
        });
        return view;
    }
}
