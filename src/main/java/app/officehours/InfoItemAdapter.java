/*
 * Turns a list of ListItem values into list rows that each show just the item's title. A row's
 * layout is picked once, when the row is first inflated, from the language label and the font-size
 * setting, and its title view is cached in a ViewHolder stored as the view's tag. On every bind,
 * including reuse of a recycled row, the title text, the default color and a text appearance
 * matching the current font-size setting are applied again.
 */
package app.officehours;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valneren.immdlibother.R;

import java.util.List;

import app.zalnonex.ListItem;

public class InfoItemAdapter extends BaseAdapter {

    // Variable declaration
    private LayoutInflater inflater;
    /**
     * May be null; getCount then reports zero rows, so the list never asks for an item.
     */
    private List<ListItem> items;
    private Context context;

    public InfoItemAdapter(List<ListItem> list, Context context) {
        items = list;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.other_app_info_new_item_2_eng_default, null);
            String currentLang = AppUtils.getLanguageLabel(context);
            String fontSize = AppUtils.getFontSize(context);
            // English picks one of three layouts by font size, with any value other than large or
            // small using the default one; every other language gets the single Chinese layout
            // whatever the font size.
            if (currentLang.equals(AppConfig.englishLabel)) {
                if (fontSize.equals(AppConfig.fontSizeLarge)) {
                    convertView = inflater.inflate(R.layout.other_app_info_new_item_2_eng_large, null);
                } else if (fontSize.equals(AppConfig.fontSizeSmall)) {
                    convertView = inflater.inflate(R.layout.other_app_info_new_item_2_eng_small, null);
                } else {
                    convertView = inflater.inflate(R.layout.other_app_info_new_item_2_eng_default, null);
                }
            } else {
                convertView = inflater.inflate(R.layout.other_app_info_new_item_2_chi, null);
            }

            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps the layout chosen when it was inflated, so only newly created
            // rows follow a later language or font-size change in layout; the text style below
            // still updates.
            holder = (ViewHolder) convertView.getTag();
        }
        ListItem functionItem = items.get(position);
        holder.titleView.setText(functionItem.getTitle());
        holder.titleView.setTextColor(Color.parseColor(AppConfig.fontColorDefault));
        String fontSize = AppUtils.getFontSize(this.context);
        if (fontSize.equals(AppConfig.fontSizeLarge)) {
            holder.titleView.setTextAppearance(this.context, R.style.BigFontSizeForSecondLevelTitle);
        } else if (fontSize.equals(AppConfig.fontSizeSmall)) {
            holder.titleView.setTextAppearance(this.context, R.style.SmallFontSizeForSecondLevelTitle);
        } else {
            holder.titleView.setTextAppearance(this.context, R.style.MiddleFontSizeForSecondLevelTitle);
        }
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
    }
}
