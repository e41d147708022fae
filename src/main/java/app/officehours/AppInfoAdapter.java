/*
 * Supplies list rows for a menu of InfoItem entries, each with a title, an icon and a numeric
 * badge. getView reuses a recycled row through the ViewHolder stored in its tag, or inflates a new
 * row whose layout is chosen from the saved language and font size. Each bound row then takes its
 * title colour from AppConfig.fontColorDefault and shows a badge only for a positive count. Its
 * title text style is chosen again from the current font size, so recycled rows follow the setting
 * too.
 */
package app.officehours;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valneren.immdlibother.R;

import java.util.List;

public class AppInfoAdapter extends BaseAdapter {

    /**
     * Held by reference, so when the caller refills the same list the rows change after the list
     * view redraws.
     */
    private List<InfoItem> items;
    private LayoutInflater inflater;

    private Context context;

    public AppInfoAdapter(List<InfoItem> items, Context context) {

        this.items = items;
        inflater = LayoutInflater.from(context);

        this.context = context;
    }

    @Override
    public int getCount() {

        // A null list counts as zero rows, so the list shows empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids are not stable if the list contents change order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A recycled row already carries the ViewHolder set in its tag when it was first inflated,
        // so the child views are not looked up again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            inflater.inflate(R.layout.other_app_info_new_item_1_eng_default, null);

            String language = AppUtils.getLanguageLabel(context);
            String fontSize = AppUtils.getFontSize(context);

            // Only English has layouts for each font size. Any other language gets the single chi
            // layout whatever the size, and an English font size that is neither large nor small
            // falls to the default layout.
            if(language.equals(AppConfig.englishLabel)){

                if(fontSize.equals(AppConfig.fontSizeLarge)) {
                    convertView =   inflater.inflate(R.layout.other_app_info_new_item_1_eng_large, null);
                }else if(fontSize.equals(AppConfig.fontSizeSmall)) {
                    convertView =   inflater.inflate(R.layout.other_app_info_new_item_1_eng_small, null);
                }else {
                    convertView =   inflater.inflate(R.layout.other_app_info_new_item_1_eng_default, null);
                }
            }else{
                convertView =   inflater.inflate(R.layout.other_app_info_new_item_1_chi, null);
            }

            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iconId);

            holder.badgeView = (TextView) convertView.findViewById(R.id.txtBadge);

            convertView.setTag(holder);
        }

        InfoItem item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.iconView.setImageResource(item.getIcon());

       holder.titleView.setTextColor(Color.parseColor(AppConfig.fontColorDefault));

        // A count of zero or below hides the badge without keeping its space; for example 3 shows
        // "3" and 0 hides it.
        if (item.getBadgeCount() > 0) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText(String.valueOf(item.getBadgeCount()));
        } else {
            holder.badgeView.setVisibility(View.GONE);
            holder.badgeView.setText(String.valueOf(item.getBadgeCount()));
        }


        // The font size is read again at bind time, so the title style follows the current setting
        // on recycled rows as well as new ones.
        String fontsize = AppUtils.getFontSize(context);
        if(fontsize.equals(AppConfig.fontSizeLarge)) {
            holder.titleView.setTextAppearance(context, R.style.BigFontSizeForFirstLevelTitle);

        }else if(fontsize.equals(AppConfig.fontSizeSmall)) {
            holder.titleView.setTextAppearance(context, R.style.SmallFontSizeForFirstLevelTitle);
        }else {
            holder.titleView.setTextAppearance(context, R.style.MiddleFontSizeForFirstLevelTitle);
        }


        return convertView;
    }

    /**
     * Caches the three child views of one inflated row.
     */
    class ViewHolder {

        TextView titleView;
        ImageView iconView;
        TextView badgeView;
    }

}
