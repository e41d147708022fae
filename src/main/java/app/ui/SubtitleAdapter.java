package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.gov.valneren.entity.Setting;
import hk.gov.valneren.mobileapps.R;

import java.util.List;

/**
 * Rows of the settings menu: title, and the subtitle below it when the row has one.
 */
public class SubtitleAdapter extends BaseAdapter {
    private final List<Setting> settings;
    private final Activity activity;

    public SubtitleAdapter(List<Setting> settings, Activity activity) {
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.setting_item, parent, false);
        }
        Setting setting = settings.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(setting.getTitle());
        TextView subTitle = (TextView) convertView.findViewById(R.id.sub_title);
        // Null and empty both hide the subtitle. GONE rather than INVISIBLE lets the row shrink to
        // the title's height.
        if (setting.getSubTitle() != null && !setting.getSubTitle().isEmpty()) {
            // Visibility is set on both paths, because a recycled row keeps the state of the
            // setting it showed before.
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(setting.getSubTitle());
        } else {
            subTitle.setVisibility(View.GONE);
        }
        return convertView;
    }
}
