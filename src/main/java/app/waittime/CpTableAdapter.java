/*
 * Renders rows of a SimpleAdapter-backed checkpoint table and restyles each row after the base
 * class has bound the map values into the row layout. The setters store a row background and two
 * text colour lists, and getView reads these on every call, so they should be set before the list
 * is drawn. Each row also gets a spoken description built from its bound cells plus the fixed
 * prefix and suffix given at construction.
 */
package app.waittime;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valneren.immdlibcpwt.R;

import java.util.List;
import java.util.Map;

public class CpTableAdapter extends SimpleAdapter {

	Context context; 
	List<? extends Map<String, ?>> items;
	String descriptionPrefix;
	String descriptionSuffix;
	/**
	 * Zero is a fully transparent ARGB value, so rows have no background until
	 * setRowBackgroundColor is called.
	 */
	private int backgroundColor = 0;
	private ColorStateList normalTextColor;
	private ColorStateList highlightTextColor;
	
	public CpTableAdapter(Context context, List<? extends Map<String, ?>> items, int resource, String[] from, int[] to, String descriptionPrefix, String descriptionSuffix) {
		super(context, items, resource, from, to);
		
		this.context = context;
		this.items = items;
		this.descriptionPrefix = descriptionPrefix;
		this.descriptionSuffix = descriptionSuffix;
	}

	public void setRowBackgroundColor(int color){
		backgroundColor = color;
	}
	
	public void setNormalTextColor(ColorStateList textColor){
		this.normalTextColor = textColor;
	}
	
	public void setHighlightTextColor(ColorStateList textColor){
		this.highlightTextColor = textColor;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = super.getView(position, convertView, parent);
		rowView.setBackgroundColor(backgroundColor);
		
		TextView tvStatus = (TextView) rowView.findViewById(R.id.cpTbl_ColInvisible_cpWaitTimeStatus);
		TextView tv1 = (TextView) rowView.findViewById(R.id.cpTbl_Col1_cpName);
		
		// The hidden status column must hold integer text; anything else makes Integer.valueOf
		// throw NumberFormatException out of getView.
		if( Integer.valueOf( tvStatus.getText().toString() ) == 2 ){
			tv1.setTextColor(highlightTextColor);
		} else {
			tv1.setTextColor(normalTextColor);
		}
		
		// The name column's final colour is parsed from the shared font colour string, and
		// Color.parseColor throws on text it cannot read.
		tv1.setTextColor(Color.parseColor(AppConstants.fontColorA));
		
		TextView tvStatusDesc = (TextView) rowView.findViewById(R.id.cpTbl_ColInvisible_cpWaitTimeStatusDescription);
		// For name A, prefix P, suffix S and status description D, the row reads "A, P, S, D".
		rowView.setContentDescription( tv1.getText().toString() + ", " + descriptionPrefix + ", " + descriptionSuffix + ", " + tvStatusDesc.getText().toString() );
		return rowView;
	}
}
