package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valneren.commonlistpage.models.ServiceItem;

import hk.gov.valneren.mobileapps.R;

import java.util.List;

import app.common.ViewUtil;
import app.resources.BannerResourceMap;

/**
 * Grid cells of the home screen services: icon and label of each configured service item. The
 * icon is loaded from the image URL, with the bundled icon of the same name on error.
 */
public class ServiceItemAdapter extends BaseAdapter {
    private final List<ServiceItem> items;
    private final Activity activity;

    public ServiceItemAdapter(List<ServiceItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.service_grid_item, parent, false);
        }
        ServiceItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(ViewUtil.getLocalizedLabel(activity, item.getLabel()));
        String imageUrl = item.getImageUrl();
        // With no image URL the icon view is left as it is.
        if (imageUrl != null) {
            ViewUtil.loadImage(activity, imageUrl.replace("@URL@", "https://content.example/app/images/"),
                    imageUrl.replace("@URL@", "").split("\\.")[0],
                    (ImageView) convertView.findViewById(R.id.iconId), BannerResourceMap.bannerIds);
        }
        return convertView;
    }
}
