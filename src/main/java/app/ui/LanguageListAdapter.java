package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.gov.valneren.entity.Setting;
import hk.gov.valneren.mobileapps.R;

import app.navigation.AppConfig;

import java.util.List;

/**
 * Rows of the language settings: the name of each language; the selected language is bold in the
 * selection colour.
 */
public class LanguageListAdapter extends BaseAdapter {
    private final List<Setting> languages;
    private final Activity activity;

    public LanguageListAdapter(List<Setting> languages, Activity activity) {
        this.languages = languages;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.lang_item, parent, false);
        }
        Setting setting = languages.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.lang);
        // Any other value, null included, shows as English, the same fallback
        // HtmlListFragment.localize uses for labels.
        if (AppConfig.traditionalChineseLabel.equals(setting.getLanguage())) {
            name.setText(R.string.traditional_chinese);
        } else if (AppConfig.simplifiedChineseLabel.equals(setting.getLanguage())) {
            name.setText(R.string.simplified_chinese);
        } else {
            name.setText(R.string.english);
        }
        // The row's own language is called on, so it must not be null here; the selected one may
        // be.
        if (setting.getLanguage().equals(setting.getSelectedLanguage())) {
            name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            name.setTextColor(activity.getResources().getColor(R.color.setting_select_color));
        } else {
            // Both branches set typeface and colour, because a recycled row keeps the style of the
            // language it showed before.
            name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            name.setTextColor(Color.BLACK);
        }
        return convertView;
    }
}
