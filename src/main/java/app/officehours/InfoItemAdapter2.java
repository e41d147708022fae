/*
 * Turns ListItem titles into list rows, picking the row layout by language and font size. getView
 * reuses a recycled row through the ViewHolder kept in its tag; otherwise it inflates a layout
 * chosen from AppUtils.getLanguageLabel and AppUtils.getFontSize. Each bind then sets the title,
 * the text color and a text style that matches the current font size.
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

/**
 * List adapter for ListItem titles; a null list shows no rows.
 */
public class InfoItemAdapter2 extends BaseAdapter {
	private List<ListItem> items;
	private Context context;
	private LayoutInflater inflater;
	
	
	
	/**
	 * Keeps the caller's list object itself, so the caller's later changes show after
	 * notifyDataSetChanged.
	 */
	public InfoItemAdapter2(List<ListItem> items, Context context) {
		super();
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size() ;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are list positions, so an id changes when rows are added or removed before it.
		return position;
	}
	
	class ViewHolder {
		TextView title;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A recycled row already holds its holder in its tag, so nothing is inflated or looked up
		// again; the row keeps the layout chosen when it was first created.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			
			convertView = inflater.inflate(R.layout.other_app_info_new_item_3_eng_default, null);
			
			String curLang = AppUtils.getLanguageLabel(context);
			String fontSize = AppUtils.getFontSize(context);
			if (curLang.equals(AppConfig.englishLabel)) {
				if (fontSize.equals(AppConfig.fontSizeLarge)) {
					convertView = inflater.inflate(R.layout.other_app_info_new_item_3_eng_large, null);
				} else if (fontSize.equals(AppConfig.fontSizeSmall)) {
					convertView = inflater.inflate(R.layout.other_app_info_new_item_3_eng_small, null);
				} else { // normal
					convertView = inflater.inflate(R.layout.other_app_info_new_item_3_eng_default, null);
				}
			} else {
				// Every language other than English uses this one chi layout at any font size.
				convertView = inflater.inflate(R.layout.other_app_info_new_item_3_chi, null);
			}
			
			holder.title = (TextView)convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		}

		ListItem item = items.get(position);
		holder.title.setText(item.getTitle());
		holder.title.setTextColor(Color.parseColor(AppConfig.fontColorDefault));
		// The style is set again on every bind, so a recycled row takes the current font size.
		String fontSize = AppUtils.getFontSize(this.context);
		if (fontSize.equals(AppConfig.fontSizeLarge)) {
			holder.title.setTextAppearance(this.context, R.style.BigFontSizeForSecondLevelTitle);
		} else if (fontSize.equals(AppConfig.fontSizeSmall)) {
			holder.title.setTextAppearance(this.context, R.style.SmallFontSizeForSecondLevelTitle);
		} else {
			holder.title.setTextAppearance(this.context, R.style.MiddleFontSizeForSecondLevelTitle);
		}
		return convertView;
	}

}
