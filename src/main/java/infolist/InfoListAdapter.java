package infolist;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnetor.R;

import java.util.List;

/**
 * Rows of the landing page's information list: the title, grown by the user's font offset (in
 * sp), and an arrow that turns down on the expanded header.
 */
public class InfoListAdapter extends ArrayAdapter<InfoItem> {
    private final int layoutId;
    private final float fontScale;

    public InfoListAdapter(Context context, int layoutId, List<InfoItem> items, float fontScale) {
        // fontScale is an offset added in sp, not a multiplier.
        super(context, layoutId, items);
        this.layoutId = layoutId;
        this.fontScale = fontScale;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            TextView title = view.findViewById(R.id.other_infolink_itle);
            // Only freshly inflated views get the offset. A recycled view already carries the
            // grown size, so adding it again would enlarge the text on every reuse. Example: 28 px
            // at scaledDensity 2 is 14 sp, and with fontScale 2 it becomes 16 sp.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.getTextSize()
                    / getContext().getResources().getDisplayMetrics().scaledDensity + fontScale);
        }
        InfoItem item = getItem(position);
        TextView title = view.findViewById(R.id.other_infolink_itle);
        ImageView arrow = view.findViewById(R.id.other_infolink_arrow);
        title.setText(item.title);
        // Set on every bind, because a recycled view may still show the previous row's turned
        // arrow.
        arrow.setRotation(item.expanded ? 90f : 0f);
        return view;
    }
}
