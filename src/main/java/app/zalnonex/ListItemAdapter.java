/*
 * Adapts a list of ListItem objects to an AdapterView, one row per item showing its title. A new
 * row's layout is chosen once, when it is created, from the stored language and font size, and the
 * holder kept in its tag lets recycled rows skip findViewById. Text, color and a font size style
 * are applied on every bind.
 */
package app.zalnonex;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valneren.immdlibevisa.R;

import java.util.List;

public class ListItemAdapter extends BaseAdapter {
    private List<ListItem> items;
    private LayoutInflater inflater;
    private Context context;

    public ListItemAdapter(List<ListItem> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return this.items.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);

    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    class ViewHolder {
        TextView titleView;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        ViewHolder holder;

        // A recycled row keeps the layout it was inflated with, so a language or font size change
        // only reaches rows created afterwards.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {

            holder = new ViewHolder();
            view = inflater.inflate(R.layout.zalnonex_new_item_2_eng_default, null);

            String AppLang;
            String AppFontSize;
            AppLang = ZalnoNexUtils.getStoredLanguage(context);
            AppFontSize = ZalnoNexUtils.getStoredFontSize(context);


            if (AppLang.equals(AppConfig.langEnglish)) {

                if (AppFontSize.equals(AppConfig.fontSizeLarge)) {
                    view = inflater.inflate(R.layout.zalnonex_new_item_2_eng_large, null);
                } else if (AppFontSize.equals(AppConfig.fontSizeSmall)) {
                    view = inflater.inflate(R.layout.zalnonex_new_item_2_eng_small, null);
                }
                else
                {
                    view = inflater.inflate(R.layout.zalnonex_new_item_2_eng_default, null);
                }

            } else
            {
                    // Every language other than langEnglish shares this one layout, whatever the
                    // font size.
                    view = inflater.inflate(R.layout.zalnonex_new_item_2_chi, null);
            }

            holder.titleView = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        }

        ListItem item = items.get(i);
        holder.titleView.setText(item.getTitle());

        // Set before the style below; setTextAppearance replaces the text color when its style
        // defines one.
        holder.titleView.setTextColor(Color.parseColor(AppConfig.fontColorValue));

        // Second-level title style follows the font size setting
        String AppFontSize1;
        AppFontSize1 = ZalnoNexUtils.getStoredFontSize(context);

        // Medium or any other value applies no style here, leaving the appearance already on the
        // TextView.
        if (AppFontSize1.equals(AppConfig.fontSizeLarge)) {
            holder.titleView.setTextAppearance(context, R.style.zalnonex_BigFontSizeForSecondLevelTitle);
        }
        else if (AppFontSize1.equals(AppConfig.fontSizeSmall)) {
            holder.titleView.setTextAppearance(context, R.style.zalnonex_SmallFontSizeForSecondLevelTitle);
        }

        return view;
    }

}
