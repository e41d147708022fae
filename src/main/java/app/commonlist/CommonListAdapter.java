/*
 * Binds a list of Menu items to list rows whose layout and styling depend on the list type and on
 * the host's current language and font size. getView either reuses the ViewHolder stored as a
 * recycled row's tag, or inflates a new layout and tags it with a fresh holder. It then fills the
 * title with a localized label. Rows of the "settings" list get a subtitle from resolveSubtitle,
 * while all other rows get an icon and font styles. Clicking a row navigates to its menu only when
 * the menu has a landing.
 */
package app.commonlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.Navigator;
import app.common.ViewUtil;

import com.valneren.commonlistpage.R;
import com.valneren.commonlistpage.models.Menu;
import com.valneren.commonlistpage.models.PageLanding;

import java.util.List;

public class CommonListAdapter extends BaseAdapter {
    private final String logTag = "CommonListAdapter";
    private final Activity activity;
    private final List<Menu> menus;
    private final LanguageHost host;
    private final String listType;


    /**
     * Holds a row's child views so the lookups happen once per inflated row; icon is filled only
     * for non-settings rows and subTitle only for settings rows.
     */
    class ViewHolder {
        ImageView icon;
        TextView title;
        TextView subTitle;
    }

    public CommonListAdapter(Activity activity, LanguageHost host, String listType, List<Menu> menus) {
        this.activity = activity;
        this.host = host;
        this.listType = listType;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return menus == null ? 0 : menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A reused row keeps the layout chosen when it was inflated, so a later language or
        // font-size change does not swap it; the holder's fields match this adapter's listType.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            String language = host.getLanguage();
            String fontSize = host.getFontSize();
            if ("settings".equals(listType)) {
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.setting_item, null);
                viewHolder.title = (TextView)convertView.findViewById(R.id.title);
                viewHolder.subTitle = (TextView)convertView.findViewById(R.id.sub_title);
            } else {
                // English with the large size gets its own layout, other English rows get the
                // regular English one, and any other language, null included, gets the Chinese
                // one.
                if (LanguageCodes.englishName.equals(language) && LanguageCodes.fontSizeLarge.equals(fontSize)) {
                    convertView = LayoutInflater.from(this.activity).inflate(R.layout.service_item_eng_large, null);
                }
                else if (LanguageCodes.englishName.equals(language)) {
                    convertView = LayoutInflater.from(this.activity).inflate(R.layout.service_item_eng, null);
                } else {
                    convertView = LayoutInflater.from(this.activity).inflate(R.layout.service_item_chi, null);
                }

                viewHolder.icon = (ImageView)convertView.findViewById(R.id.iconId);
                viewHolder.title = (TextView)convertView.findViewById(R.id.title);
            }

            convertView.setTag(viewHolder);
        }

        final Menu menu = menus.get(position);
        viewHolder.title.setText(ViewUtil.getLocalizedLabel(activity, menu.getLabel()));
        if ("settings".equals(listType)) {
            String subTitle = this.resolveSubtitle(menu);
            // VISIBLE is set again on each bind because a recycled row may have been hidden with
            // GONE for an earlier item.
            if (subTitle != null && !subTitle.isEmpty()) {
                viewHolder.subTitle.setVisibility (View.VISIBLE);
                viewHolder.subTitle.setText(subTitle);
            } else {
                viewHolder.subTitle.setVisibility(View.GONE);
            }
        } else {
            // The icon is hidden only when both the URL and the icon id are null or empty, so a
            // menu with only an icon id still shows it and passes an empty URL.
            if ((menu.getIconUrl() == null || menu.getIconUrl().isEmpty()) &&
                    (menu.getIconId() == null || menu.getIconId().isEmpty())) {
                viewHolder.icon.setVisibility(View.GONE);
            } else {
                viewHolder.icon.setVisibility(View.VISIBLE);
                String iconUrl = menu.getIconUrl() == null ? "" : menu.getIconUrl();
                ViewUtil.loadImage(activity, iconUrl.replace("@URL@", "https://content.example/app/images/"),
                        iconUrl.replace("@URL@", "").split("\\.")[0], viewHolder.icon, host.getIconMap());

                // Raw layout values, applied in pixels with no density scaling.
                viewHolder.icon.getLayoutParams().width = 108;
                viewHolder.icon.getLayoutParams().height = 108;
            }
            String fontSize = host.getFontSize();
            // An unknown or null size applies no style here, leaving whatever appearance a
            // recycled row already had.
            if (LanguageCodes.fontSizeLarge.equals(fontSize)) {
                viewHolder.title.setTextAppearance(this.activity, R.style.BigFontSizeForSecondLevelTitle);
            } else if (LanguageCodes.fontSizeMedium.equals(fontSize)) {
                viewHolder.title.setTextAppearance(this.activity, R.style.MiddleFontSizeForSecondLevelTitle);
            } else if (LanguageCodes.fontSizeSmall.equals(fontSize)) {
                viewHolder.title.setTextAppearance(this.activity, R.style.SmallFontSizeForSecondLevelTitle);
            }

            // A per-menu size of 1 for the current language replaces that style with the small
            // first-level style; any other value keeps it.
            if (menu.getFontSize() != null) {
                String language = host.getLanguage();
                int enFontSize = menu.getFontSize().getEn();
                int tcFontSize = menu.getFontSize().getTc();
                int scFontSize = menu.getFontSize().getSc();
                if (LanguageCodes.englishName.equals(language) && enFontSize == 1) {
                    viewHolder.title.setTextAppearance(this.activity, R.style.SmallFontSizeForFirstLevelTitle);
                } else if (LanguageCodes.traditionalChineseName.equals(language) && tcFontSize == 1) {
                    viewHolder.title.setTextAppearance(this.activity, R.style.SmallFontSizeForFirstLevelTitle);
                } else if (LanguageCodes.simplifiedChineseName.equals(language) && scFontSize == 1) {
                    viewHolder.title.setTextAppearance(this.activity, R.style.SmallFontSizeForFirstLevelTitle);
                }
            }
        }

        // A fresh listener on every bind makes the click use this position's menu, not the one a
        // recycled row showed earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu.getLanding() != null) {
                    Navigator.goToMenu(activity, menu);
                }
            }
        });
        return convertView;
    }

    /**
     * Gives the display name of the current language when the landing's appPageId is "language",
     * or of the font size when it is "text_size". A null landing, any other page or an unmatched
     * value returns null, which getView shows as a hidden subtitle.
     */
    private String resolveSubtitle(Menu menu) {
        PageLanding landing = menu.getLanding();
        if (landing != null) {
            String appPageId = landing.getAppPageId();
            if ("language".equals(appPageId)) {
                String language = this.host.getLanguage();
                if (LanguageCodes.englishName.equals(language)) {
                    return this.activity.getString(R.string.english);
                }

                if (LanguageCodes.traditionalChineseName.equals(language)) {
                    return this.activity.getString(R.string.traditional_chinese);
                }

                if (LanguageCodes.simplifiedChineseName.equals(language)) {
                    return this.activity.getString(R.string.simplified_chinese);
                }
            } else if ("text_size".equals(appPageId)) {
                String fontSize = this.host.getFontSize();
                if (LanguageCodes.fontSizeLarge.equals(fontSize)) {
                    return this.activity.getString(R.string.large);
                }

                if (LanguageCodes.fontSizeMedium.equals(fontSize)) {
                    return this.activity.getString(R.string.default_font_size);
                }

                if (LanguageCodes.fontSizeSmall.equals(fontSize)) {
                    return this.activity.getString(R.string.small);
                }
            }
        }

        return null;
    }
}
