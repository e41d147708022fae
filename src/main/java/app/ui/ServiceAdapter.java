package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.gov.valneren.entity.Service;
import hk.gov.valneren.mobileapps.R;

import java.util.List;

/**
 * Rows of a service list: icon and title of each service. The list screens that pick their row
 * layout by language and font size override getView.
 */
public class ServiceAdapter extends BaseAdapter {
    /**
     * Protected so that subclasses overriding getView can reach the list and the activity.
     */
    protected List<Service> services;
    protected Activity activity;

    public ServiceAdapter(List<Service> services, Activity activity) {
        this.services = services;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // This layout applies only where getView is not overridden.
            convertView = LayoutInflater.from(activity).inflate(R.layout.new_list_item_layout, parent, false);
        }
        Service service = services.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(service.getTitle());
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(service.getIconId());
        return convertView;
    }
}
