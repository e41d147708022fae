/*
 * Loads the saved language and font size from the app's private preferences; getRegion turns the
 * saved language label into a display region.
 */
package app.gettag;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlabex.tags.AppConfig;

import app.newtags.LocaleHelper;

public class TagSettings {

    public static TagSettings load(Context context) {
        TagSettings ret = new TagSettings();

        // load
        SharedPreferences settings = context.getSharedPreferences(AppConfig.preferencesName, Context.MODE_PRIVATE);
        if (settings != null) {

            // tagUrl holds the value stored under the language key, defaulting to LocaleHelper's
            // default language code.
            ret.tagUrl = settings.getString(AppConfig.languageKey, LocaleHelper.getDefaultLanguageCode());
            String fontsize = settings.getString(AppConfig.fontSizeKey, null);
            if (fontsize != null) {
                try {
                    // A stored name that is not a FontSize constant leaves the field at its
                    // initial M.
                    ret.tagStatus = AppConfig.FontSize.valueOf(fontsize);
                } catch (IllegalArgumentException e) {
                    /*
                     * just catch and retain default value
                     */
                }
            } else {
                ret.tagStatus = AppConfig.FontSize.M;
            }

            settings.getString(AppConfig.colorKey, AppConfig.colorPrimary);

        }

        return ret;
    }


    public AppConfig.FontSize tagStatus = AppConfig.FontSize.M;
    public String tagUrl;


    /**
     * Only the two Chinese labels map to HK and CN; any other value, including null when
     * preferences were unavailable, gives EN.
     */
    public AppConfig.Language getRegion() {
        if (AppConfig.traditionalChineseLabel.equals(tagUrl)) {
            return AppConfig.Language.HK;
        }

        if (AppConfig.simplifiedChineseLabel.equals(tagUrl)) {
            return AppConfig.Language.CN;
        }

        return AppConfig.Language.EN;
    }

}
