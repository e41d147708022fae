/*
 * Maps the app's three language labels to Locale objects and applies the chosen one to a Context's
 * resources. On API 24 and later wrapContext returns a new configuration context; on older
 * versions it updates the given context's resources in place. currentLanguageCode goes the other
 * way, turning the device default locale into one of the labels.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

import app.navigation.AppConfig;

public class LocaleUtils {

    /**
     * Double-brace initialisation creates an anonymous HashMap subclass; the traditional Chinese
     * label maps to Locale.TAIWAN, i.e. zh_TW.
     */
    private static final HashMap<String, Locale> LOCALES = new HashMap<String, Locale>(3)
    {{
        put(AppConfig.englishLabel, Locale.ENGLISH);
        put(AppConfig.simplifiedChineseLabel, Locale.SIMPLIFIED_CHINESE);
        put(AppConfig.traditionalChineseLabel, Locale.TAIWAN);
    }};

    /**
     * Callers must use the returned Context, because on API 24 and later the argument itself is
     * left unchanged.
     */
    public static Context wrapContext(Context context, String userLanguage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, userLanguage);
        }
        setLocale(context, userLanguage);
        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context context, String userLanguage) {
        final Resources res = context.getResources();
        final Locale locale = LocaleUtils.localeFor(userLanguage);

        final Configuration c = res.getConfiguration();
        c.setLocale(locale);
        // The locale list holds only this locale, so resource lookup does not consider other
        // locales from the user's list.
        c.setLocales(new LocaleList(locale));

        return context.createConfigurationContext(c);
    }

    public static void setLocale(Context context, String userLanguage) {
        final Resources res = context.getResources();
        final Configuration c = res.getConfiguration();
        c.setLocale(localeFor(userLanguage));
        res.updateConfiguration(c, res.getDisplayMetrics());
    }

    /**
     * A known label gives its mapped locale. Otherwise the device default is kept when its
     * language matches any mapped language, else Locale.US is used: an unknown label on a zh_HK
     * device gives zh_HK itself, on fr_FR it gives en_US.
     */
    public static Locale localeFor(String userLanguage) {
        if (hasLocale(userLanguage)) {
            return LOCALES.get(userLanguage);
        } else {


            Locale deviceLocale = Locale.getDefault();

            for (String locale : LOCALES.keySet()) {
                if (TextUtils.equals(LOCALES.get(locale).getLanguage(), deviceLocale.getLanguage())) {
                    return deviceLocale;
                }
            }
            return Locale.US;
        }

    }

    /**
     * Language zh with country CN gives the simplified label; zh with any other or no country,
     * such as HK or TW, gives the traditional label; every other language gives the English label.
     */
    public static String currentLanguageCode() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry().toUpperCase(Locale.ROOT);
        String language = locale.getLanguage().toLowerCase(Locale.ROOT);

        if (language.equals("zh")) {
            if (country.equals("CN"))
                return AppConfig.simplifiedChineseLabel;
            else
                return AppConfig.traditionalChineseLabel;
        }
        else if (language.equals("en"))
            return AppConfig.englishLabel;
        else
            return AppConfig.englishLabel;

    }

    /**
     * HashMap.containsKey accepts null and returns false here, so a null label goes down the
     * device-locale path in localeFor.
     */
    private static boolean hasLocale(final String userLanguage) {
        return LOCALES.containsKey(userLanguage);
    }

}
