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
 * Rows of the font size settings: the name of each size (L, M, S); the selected size is bold in
 * the selection colour.
 */
public class FontSizeAdapter extends BaseAdapter {
    private final List<Setting> settings;
    private final Activity activity;

    public FontSizeAdapter(List<Setting> settings, Activity activity) {
        this.settings = settings;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return settings.size();
    }

    @Override
    public Object getItem(int position) {
        return settings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.font_size_item, parent, false);
        }
        Setting setting = settings.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.font_size);
        // Any other value, null included, is labelled as small.
        if (AppConfig.sizeLarge.equals(setting.getFontSize())) {
            name.setText(R.string.large);
        } else if (AppConfig.sizeMedium.equals(setting.getFontSize())) {
            name.setText(R.string.default_font_size);
        } else {
            name.setText(R.string.small);
        }
        // Selection is by equal size values. The row's own size is called on here, so it must not
        // be null.
        if (setting.getFontSize().equals(setting.getSelectedFontSize())) {
            name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            name.setTextColor(activity.getResources().getColor(R.color.setting_select_color));
        } else {
            // Both branches set typeface and colour, because a recycled row keeps the style of
            // whatever it showed before.
            name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            name.setTextColor(Color.BLACK);
        }
        return convertView;
    }
}
