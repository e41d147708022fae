/*
 * Helpers for list screens that pick a LangLabel's text or fill a URL's @LANG@ placeholder from
 * the host activity's language, find a ListMenu by type, and load images with Glide. The menu
 * lookup keeps the menu array in the static LanguageCodes.menuLists. That array is filled lazily
 * from DataConfig JSON in SharedPreferences, so once it is filled, later calls skip the
 * preferences read.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.valneren.commonlistpage.models.DataConfig;
import com.valneren.commonlistpage.models.LangLabel;
import com.valneren.commonlistpage.models.ListMenu;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.commonlist.LanguageCodes;
import app.commonlist.LanguageHost;

public class ViewUtil {

    /**
     * Traditional and simplified Chinese pick tc and sc, and any other language, null included,
     * falls back to en. A null label gives an empty string.
     */
    public static String getLocalizedLabel(Activity obj, LangLabel label) {
        if (label == null) return "";
        String lang = ((LanguageHost) obj).getLanguage();
        if (LanguageCodes.traditionalChineseName.equals(lang))
            return label.getTc();
        else if (LanguageCodes.simplifiedChineseName.equals(lang))
            return label.getSc();
        else
            return label.getEn();
    }

    public static ListMenu getListMenuByType(Context obj, String menuType) {
        String json;

        // retrieve listMenu if necessary
        if (LanguageCodes.menuLists == null) {
            // If the stored JSON is missing or empty, the cache stays null, so each call reads the
            // preferences again until data exists.
            SharedPreferences prefs = obj.getSharedPreferences(LanguageCodes.dataConfigKey, Context.MODE_PRIVATE);
            json = prefs.getString(LanguageCodes.listMenuKey, "");
            if (!json.isEmpty()) {
                DataConfig cfg = new Gson().fromJson(json, DataConfig.class);
                LanguageCodes.menuLists = cfg.getListMenu();
            }
        }
        // return the menuItem found by menuCode
        if (LanguageCodes.menuLists != null) {
            // Returns the first match in array order, so with duplicate menu types the earliest
            // entry wins. No match, or no cached array, gives null.
            List<ListMenu> menuList = Arrays.asList(LanguageCodes.menuLists).stream().filter(
                    menu -> isMenuOfType(menuType, menu)
            ).collect(Collectors.toList());
            if (!menuList.isEmpty()) {
                return menuList.get(0);
            }
        }
        return null;
    }

    /**
     * menuType must be non-null because equals is called on it. A menu with a null type simply
     * fails to match.
     */
    private static boolean isMenuOfType(String menuType, ListMenu menu) {
        return menuType.equals(menu.getMenuType());
    }

    public static void loadImage(Context context, String url, String imgType, ImageView imageView, Map<String, Integer> localResources) {
        Integer localResource = null;
        // imgType selects a drawable resource id from localResources. If there is one, Glide shows
        // it when the load fails; without one, the request gets a 3000 ms timeout and no error
        // image.
        if (localResources != null && localResources.size() > 0) {
            localResource = localResources.get(imgType);
        }
        if (localResource != null) {
            // fall back to the local resource on error
            RequestBuilder<Drawable> request = Glide.with(context).load(url).error(localResource);
            request.into(imageView);
        } else {
            RequestBuilder<Drawable> request = Glide.with(context).load(url).timeout(3000);
            request.into(imageView);
        }

    }

    public static String localizeUrl(Activity obj, String url) {
        if (url != null) {
            String lang = ((LanguageHost) obj).getLanguage();
            if (url.contains("www.valneren.gov.hk")) {
                if (LanguageCodes.traditionalChineseName.equals(lang))
                    url = url.replace("@LANG@", "hkt");
                else if (LanguageCodes.simplifiedChineseName.equals(lang))
                    url = url.replace("@LANG@", "hks");
                else
                    url = url.replace("@LANG@", "eng");
            } else if (url.contains("www.gov.hk")) {
                if (LanguageCodes.traditionalChineseName.equals(lang))
                    url = url.replace("@LANG@", "tc");
                else if (LanguageCodes.simplifiedChineseName.equals(lang))
                    url = url.replace("@LANG@", "sc");
                else
                    url = url.replace("@LANG@", "en");
            }
        }
        return url;
    }
}
