/*
 * Adapter that shows a list of ParItem texts, one TextView per row. A new row's layout is chosen
 * from the stored language and font size. Reused rows carry their ViewHolder in the view's tag, so
 * lookup and layout choice happen only on inflation. Each bind sets the text and the color, and
 * for large or small fonts a text appearance.
 */
package app.par;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valneren.immdlibpar.R;

import java.util.List;

public class ParItemAdapter extends BaseAdapter {
    private class ViewHolder {
        TextView title;
    }

    private List<ParItem> items;
    private LayoutInflater inflater;
    private Context context;

    public ParItemAdapter(List<ParItem> items, Context context) {
        super();
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
        return this.items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused row keeps the layout chosen when it was inflated, even if the stored language
        // or font size has changed since.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            int linearLayoutID = R.layout.par_new_item_2_eng_default;

            inflater.inflate(linearLayoutID, null);
            String languageCode = ParUtils.getStoredLanguage(this.context);
            String fontIndex = ParUtils.getStoredFontSize(this.context);

            // English picks the large, small or default layout by font size, so a small font gives
            // the eng_small layout. Any other language uses the chi layout for every font size.
            if (languageCode.equals(AppState.languageEn)) {
                if (fontIndex.equals(AppState.largeFontSize)) {
                    linearLayoutID = R.layout.par_new_item_2_eng_large;
                    convertView = this.inflater.inflate(linearLayoutID, null);
                } else {
                    if (fontIndex.equals(AppState.smallFontSize)) {
                        linearLayoutID = R.layout.par_new_item_2_eng_small;
                        convertView = this.inflater.inflate(linearLayoutID, null);
                    } else {
                        linearLayoutID = R.layout.par_new_item_2_eng_default;
                        convertView = this.inflater.inflate(linearLayoutID, null);
                    }
                }
            } else {
                linearLayoutID = R.layout.par_new_item_2_chi;
                convertView = this.inflater.inflate(linearLayoutID, null);
            }

            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        }
        ParItem item = items.get(position);
        holder.title.setText(item.getText());
        // Parsed on every bind, so a change to AppState.textColor shows on the next bind.
        holder.title.setTextColor(Color.parseColor(AppState.textColor));
        String fontIndex = ParUtils.getStoredFontSize(this.context);

        // For the default font size, no appearance is applied here and the layout's styling
        // stands.
        if (fontIndex.equals(AppState.largeFontSize)) {
            holder.title.setTextAppearance(context, R.style.par_BigFontSizeForSecondLevelTitle);
        } else {
            if (fontIndex.equals(AppState.smallFontSize)) {
                holder.title.setTextAppearance(context, R.style.par_SmallFontSizeForSecondLevelTitle);
            }
        }
        return convertView;
    }

}
