/*
 * Builds the rows of an expandable list: group titles come from groups, and each group's children
 * come from childrenMap under that title. Both row methods inflate a new view on every call,
 * choosing the layout from the language label and font size, with "_down" variants for expanded
 * groups. Each then sets the title, the colour from AppConfig.fontColorDefault and a text
 * appearance for the font size. Ids are plain positions.
 */
package app.officehours;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valneren.immdlibother.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HotlineAdapter extends BaseExpandableListAdapter {

	private Context context;
	
	ArrayList<String> groups;	//组列表
	/**
	 * Keys are group titles, so a child is found by taking groups.get(groupPosition) as the key.
	 */
	private HashMap<String, ArrayList<String>> childrenMap;	//子条目列表

	 /**
	  * setTag attaches a holder to each row, but both row methods inflate a fresh view each time
	  * and never read the tag back.
	  */
	 class ViewHolder {
		TextView title;		//标题
	}		

	public HotlineAdapter(ArrayList<String> groups, HashMap<String, ArrayList<String>> childrenMap, Context context) {
		super();
		this.childrenMap = childrenMap;
		this.groups = groups;
		this.context = context;
	}


	// 获取指定位置上的子条目
	@Override
	public String getChild(int groupPosition, int childPosition) {
		// A group with no map entry would throw here; getChildrenCount returns 0 for such groups,
		// so the list has no child positions to request.
		return childrenMap.get(groups.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in each group, so the same id appears in different groups.
		return childPosition;
	}

	@Override
	public String getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// The count comes from groups, which getGroup indexes; groups without an entry in
		// childrenMap are still shown, with no children.
		return groups == null || childrenMap == null ? 0 : groups.size();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, 	boolean isLastChild, View convertView, ViewGroup parent) {
		// convertView is not reused; a new layout is inflated on every call.
		LayoutInflater inflater = LayoutInflater.from(context);
		ViewHolder holder = new ViewHolder();
		String lang = AppUtils.getLanguageLabel(context);
		String fontSize = AppUtils.getFontSize(context);
		// Only English varies by font size; every other language gets the single chi layout, e.g.
		// a large font in Chinese still inflates other_app_info_new_item_2_chi.
		if (lang.equals(AppConfig.englishLabel)) {
			if(fontSize.equals(AppConfig.fontSizeLarge)){
				convertView = inflater.inflate(R.layout.other_app_info_new_item_2_eng_large, null);
			} else if(fontSize.equals(AppConfig.fontSizeSmall)){
				convertView = inflater.inflate(R.layout.other_app_info_new_item_2_eng_small, null);
			} else{
				convertView = inflater.inflate(R.layout.other_app_info_new_item_2_eng_default, null);
			}
			
		} else {
			convertView = inflater.inflate(R.layout.other_app_info_new_item_2_chi, null);
		}
		holder.title = (TextView) convertView.findViewById(R.id.title);
		convertView.setTag(holder);
		String title = getChild(groupPosition, childPosition);
		AppUtils.logInfo("Show Child View at line " + Thread.currentThread().getStackTrace()[2].getLineNumber(), "Child View 0 is "
				+ title);
		holder.title.setText(title);
		// parseColor throws IllegalArgumentException if fontColorDefault is not a colour string it
		// accepts.
		holder.title.setTextColor(Color.parseColor(AppConfig.fontColorDefault));
		// Font sizes other than large or small, including unknown values, get the middle style.
		fontSize = AppUtils.getFontSize(context);
		if(fontSize.equals(AppConfig.fontSizeLarge)){
			holder.title.setTextAppearance(context, R.style.BigFontSizeForSecondLevelTitle);
		} else if(fontSize.equals(AppConfig.fontSizeSmall)){
			holder.title.setTextAppearance(context, R.style.SmallFontSizeForSecondLevelTitle);
		} else{
			holder.title.setTextAppearance(context, R.style.MiddleFontSizeForSecondLevelTitle);
		}
		return convertView;
	}

	// 获取指定组中的子条目数量
	@Override
	public int getChildrenCount(int groupPosition) {
		// A title missing from childrenMap counts as zero children instead of failing.
		return childrenMap.get(groups.get(groupPosition)) == null ? 0
				: childrenMap.get(groups.get(groupPosition)).size();
	}
	
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
	
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        
		LayoutInflater inflater = LayoutInflater.from(context);
		ViewHolder holder = new ViewHolder();
		String lang = AppUtils.getLanguageLabel(context);
		String fontSize = AppUtils.getFontSize(context);
		if (lang.equals(AppConfig.englishLabel)) {
			if(fontSize.equals(AppConfig.fontSizeLarge)){
				// isExpanded selects the "_down" layout, giving expanded and collapsed groups
				// different layouts.
				if(isExpanded){
					convertView = 	inflater.inflate(R.layout.other_app_info_new_item_2_eng_large_down, null);
				} else {
					convertView = 	inflater.inflate(R.layout.other_app_info_new_item_2_eng_large, null);
				}
			} else if(fontSize.equals(AppConfig.fontSizeSmall)){
				if(isExpanded){
					convertView = 	inflater.inflate(R.layout.other_app_info_new_item_2_eng_small_down, null);
				} else {
					convertView = 	inflater.inflate(R.layout.other_app_info_new_item_2_eng_small, null);
				}
			} else{
				if(isExpanded){
					convertView = 	inflater.inflate(R.layout.other_app_info_new_item_2_eng_default_down, null);
				} else {
					convertView = 	inflater.inflate(R.layout.other_app_info_new_item_2_eng_default, null);
				}
			}
			
		} else {
			if(isExpanded){
				convertView = 	inflater.inflate(R.layout.other_app_info_new_item_2_chi_down, null);
			} else {
				convertView = 	inflater.inflate(R.layout.other_app_info_new_item_2_chi, null);
			}
		}
		holder.title = (TextView) convertView.findViewById(R.id.title);
		convertView.setTag(holder);
		String title = getGroup(groupPosition);
		holder.title.setText(title);
		holder.title.setTextColor(Color.parseColor(AppConfig.fontColorDefault));
		fontSize = AppUtils.getFontSize(context);
		if(fontSize.equals(AppConfig.fontSizeLarge)){
			holder.title.setTextAppearance(context, R.style.BigFontSizeForSecondLevelTitle);
		} else if(fontSize.equals(AppConfig.fontSizeSmall)){
			holder.title.setTextAppearance(context, R.style.SmallFontSizeForSecondLevelTitle);
		} else{
			holder.title.setTextAppearance(context, R.style.MiddleFontSizeForSecondLevelTitle);
		}
        return convertView;
    }	

}
