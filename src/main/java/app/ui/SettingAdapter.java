package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.gov.valneren.entity.Setting;
import hk.gov.valneren.mobileapps.R;

import java.util.List;

/**
 * Rows of the colour settings: the colour icon and name; the row whose name is the selected one is
 * bold in the selection colour.
 */
public class SettingAdapter extends BaseAdapter {
    private final List<Setting> settings;
    private final Activity activity;

    public SettingAdapter(List<Setting> settings, Activity activity) {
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.color_item, parent, false);
        }
        Setting setting = settings.get(position);
        ((ImageView) convertView.findViewById(R.id.color_icon)).setImageResource(setting.getColorIcon());
        TextView name = (TextView) convertView.findViewById(R.id.color);
        name.setText(setting.getColorName());
        // Selection is by name, so two rows sharing the selected name would both be bold. The
        // row's own name must not be null.
        if (setting.getColorName().equals(setting.getSelectedColorName())) {
            name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            name.setTextColor(activity.getResources().getColor(R.color.setting_select_color));
        } else {
            // Both branches set typeface and colour because a recycled row keeps the style it had
            // before.
            name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            name.setTextColor(Color.BLACK);
        }
        return convertView;
    }
}
