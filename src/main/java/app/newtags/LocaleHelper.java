/*
 * Maps the app's three language labels to locales and pushes the chosen locale into a context's
 * resource configuration. getDefaultLanguageCode goes the other way, from the system locale to a
 * label.
 */
package app.newtags;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.zenlabex.tags.AppConfig;

import java.util.HashMap;
import java.util.Locale;

public class LocaleHelper {
    private static HashMap<String, Locale> localeMap = new HashMap<String, Locale>(3) {{
        put(AppConfig.englishLabel, Locale.ENGLISH);
        put(AppConfig.simplifiedChineseLabel, Locale.SIMPLIFIED_CHINESE);
        put(AppConfig.traditionalChineseLabel, Locale.TAIWAN);
    }};

    public static void applyLocale(Context context, String lang) {
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        Locale locale = getLocale(lang);
        conf.setLocale(locale);
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    /**
     * A known label returns its mapped locale. Any other label, null included (HashMap accepts the
     * null lookup), keeps the system locale itself when its language matches a supported one, so
     * zh_HK stays zh_HK. Anything else, say fr_FR, becomes Locale.US.
     */
    public static Locale getLocale(String language) {
        if (isSupportedLocale(language)){
            return localeMap.get(language);
        }

        Locale systemLocale = Locale.getDefault();
        for (String lang : localeMap.keySet()) {
            if (TextUtils.equals(localeMap.get(lang).getLanguage(), systemLocale.getLanguage())
                    ) {
                return systemLocale;
            }
        }

        return Locale.US;
    }

    /**
     * zh with country CN gives the simplified label, and zh with any other country, including
     * none, gives traditional. Every other language gives english.
     */
    public static String getDefaultLanguageCode() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry().toUpperCase();
        String language = locale.getLanguage().toLowerCase();
        if (language.equals("zh")) {
            if (country.equals("CN")) {
                return AppConfig.simplifiedChineseLabel;
            }  else {
                return AppConfig.traditionalChineseLabel;
            }
        } else if (language.equals("en")) {
            return AppConfig.englishLabel;
        } else {
            return AppConfig.englishLabel;
        }
    }

    private static boolean isSupportedLocale(String code) {
        return localeMap.containsKey(code);
    }
}
