/*
 * Keeps app settings as strings in one private SharedPreferences file and turns some of them into
 * display values: a color resource, a font-size offset and a Context for a chosen language. Most
 * readers go through getPref, which returns an empty string for unset keys, so each derived value
 * falls back to its last branch until something is stored. applyLocale replaces the held context,
 * so calls made after it read resources under the new locale.
 */
package hotline;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dalnetor.R;

import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public final class AppPreferences {
    /**
     * Starts as the application context when one exists; applyLocale later reassigns it to a
     * locale-configured context.
     */
    public Context context;
    public AppPreferences(Context context) {
        this.context = context.getApplicationContext() != null ?
                context.getApplicationContext() : context;
    }

    /**
     * Creates a random UUID the first time and stores it, so every later call returns the same id.
     * apply() writes to disk asynchronously, but the in-memory map is updated at once, so the read
     * below already sees the new value.
     */
    public final String getSipAccount(){
        SharedPreferences pref = context.getSharedPreferences("1868_preferences",Context.MODE_PRIVATE);
        if(pref.getString("1868_sip_account","").isEmpty()){
            String sip_account = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("1868_sip_account",sip_account);
            editor.apply();
        }
        Log.i("Account",pref.getString("1868_sip_account",""));
        return pref.getString("1868_sip_account","");
    }

    /**
     * Returns "" for a missing key, so callers can call equals on the result without a null check.
     */
    public final String getPref(String key){
        SharedPreferences pref = context.getSharedPreferences("1868_preferences",Context.MODE_PRIVATE);
        return pref.getString(key,"");
    }
    /**
     * Stored as an int, so it must be read with getInt; reading this key through getPref would hit
     * the string accessor on an int value.
     */
    public final void setCallTime(int time){
        SharedPreferences pref = context.getSharedPreferences("1868_preferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("1868_app_calltime", time);
        editor.apply();
    }

    /**
     * apply() commits in the background, so a crash right after this call can lose the write,
     * though reads in this process see it at once.
     */
    public final void setPref(String key, String val){
        SharedPreferences pref = context.getSharedPreferences("1868_preferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, val);
        editor.apply();
    }

    /**
     * Only "red" and "green" pick their own colors; any other value, including the empty default,
     * gives the blue resource.
     */
    public final int getAppColor(){
        String color = getPref("1868_app_color");
        return context.getResources().getColor(
                color.equals("red")?R.color.red_1868:(color.equals("green")?R.color.green_1868: R.color.blue_1868));
    }

    public final String getEnvironment(){
        return getPref("1868_env");
    }


    /**
     * Maps "english" to "en" and "sChinese" to "zh"; any other stored value, or none, means
     * "default", which uses the system locale. The choice is also written to the default
     * preferences, the JVM default locale is set, and the returned context carries the new
     * configuration.
     */
    public final Context applyLocale() {
        String language = "default";
        if(Objects.equals(getPref("1868_app_locale"), "english")){
            language = "en";
        }else if(Objects.equals(getPref("1868_app_locale"), "sChinese")){
            language = "zh";
        }

        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        editor.apply();
        // For "default" the locale comes from the system resources, so the device language wins
        // over whatever Locale.getDefault held before.
        Locale locale = language.equals("default") ?
                Resources.getSystem().getConfiguration().locale : new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration =
                context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        context = context.createConfigurationContext(configuration);
        return context;
    }

    public final void applyFontSize(){
        String fontSize = getPref("1868_font_size");

        float size = context.getResources().getDimension(
                fontSize.equals("small") ?
                        R.dimen.small_font_size :
                        (fontSize.equals("big") ? R.dimen.large_font_size: R.dimen.mid_font_size ) );
    }

    /**
     * Gives an additive offset rather than a factor: "small" is -3, "big" is +3, and unset or any
     * other value is 0.
     */
    public final float getFontScale(){
        String fontSize = getPref("1868_font_size");
        float size;
        switch (fontSize) {
            case "small":
                size = -3.0F;
                break;
            case "big":
                size = 3.0F;
                break;
            default:
                size = 0.0F;
                break;
        }

        return size;
    }
}
