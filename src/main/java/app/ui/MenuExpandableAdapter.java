package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valneren.commonlistpage.models.Menu;

import app.common.Navigator;
import app.common.ViewUtil;
import app.resources.BannerResourceMap;

import hk.gov.valneren.mobileapps.MainActivity;
import hk.gov.valneren.mobileapps.R;

/**
 * The left drawer menu: each top-level Menu is a group and its section_child_list entries are the
 * children. A group without children opens its own landing when tapped; a group with children
 * expands. Opening a menu closes the drawer.
 */
public class MenuExpandableAdapter extends BaseExpandableListAdapter {
    private final Activity activity;
    private final Context context;
    private final Menu[] menus;

    public MenuExpandableAdapter(Activity activity, Context context, Menu[] menus) {
        this.activity = activity;
        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getGroupCount() {
        // A null menu array gives an empty drawer rather than an error.
        return menus == null ? 0 : menus.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null sub-menu counts as no children, so the group opens its own landing.
        Menu[] subMenu = menus[groupPosition].getSubMenu();
        return subMenu == null ? 0 : subMenu.length;
    }

    @Override
    public Menu getGroup(int groupPosition) {
        return menus[groupPosition];
    }

    @Override
    public Menu getChild(int groupPosition, int childPosition) {
        // The list asks only for positions below getChildrenCount, so the sub-menu is not null
        // here.
        return menus[groupPosition].getSubMenu()[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; with hasStableIds false the list does not rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.left_menu_group, parent, false);
        }
        final Menu menu = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.title)).setText(ViewUtil.getLocalizedLabel(activity, menu.getLabel()));
        ImageView icon = (ImageView) convertView.findViewById(R.id.iconId);
        // Null and empty alike hide the icon, so a recycled row does not show the previous group's
        // image.
        if (menu.getIconUrl() == null || menu.getIconUrl().isEmpty()) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            ViewUtil.loadImage(context, menu.getIconUrl().replace("@URL@", "https://content.example/app/images/"),
                    menu.getIconUrl().replace("@URL@", "").split("\\.")[0], icon, BannerResourceMap.bannerIds);
        }
        if (getChildrenCount(groupPosition) == 0) {
            // A new listener on each bind ties the tap to the menu now shown, not to the one the
            // recycled view held before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMenu(menu);
                }
            });
        } else {
            // A group with children is left to the list, which expands it.
            convertView.setOnClickListener(null);
            // Clearing the listener leaves the view clickable, and a clickable group view would
            // swallow the tap instead of letting the list expand it.
            convertView.setClickable(false);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.left_menu_child, parent, false);
        }
        final Menu menu = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.title)).setText(ViewUtil.getLocalizedLabel(activity, menu.getLabel()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMenu(menu);
            }
        });
        return convertView;
    }

    private void openMenu(Menu menu) {
        // Navigation comes first. The drawer is closed only when the host is MainActivity; under
        // any other host nothing is closed.
        Navigator.goToMenu(activity, menu);
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).closeDrawer();
        }
    }
}
