/*
 * Process-wide store of softphone settings kept in static fields: the environment setting, the
 * push-token wrapper and the UI preference. Callers read and replace these values through static
 * getters and setters. The public enum setter converts colour, text size and language to their
 * names before building a new UiPreference.
 */
package com.torsaza.ctilsoftphoneservice.configUtil;

import com.torsaza.ctilsoftphoneservice.util.EnvSetting;
import com.torsaza.ctilsoftphoneservice.util.UiPreference;

public class SoftphoneServiceUtil {

    private static final SoftphoneServiceUtil ourInstance = new SoftphoneServiceUtil();
    /**
     * Static fields initialize in textual order, so this runs after ourInstance. The helper
     * assigns the field through the setter and then returns it, giving blue, medium and sChinese.
     */
    private static UiPreference softphoneServiceUiPreference = initDefaultSoftphoneServiceUiPreference();
    private static PushTokenWrapper pushToken = null;
    private static EnvSetting env_setting=null;

    private SoftphoneServiceUtil() { }

    public static EnvSetting getEnvSetting() {
        // Falls back to the UAT environment the first time nothing has been set; a later
        // setEnvSetting replaces it.
        if (env_setting==null) {
            env_setting = new EnvSetting("UAT");
        }
        String s= "EnvSetting by spinner: "+env_setting;
        return env_setting;
    }

    public static SoftphoneServiceUtil getInstance() {
        return ourInstance;
    }

    public static PushTokenWrapper getPushToken() {
        // With no wrapper registered, returns the shared PushTokenWrapper with both tokens reset
        // to null, so isTokenReady on it reports false.
        if (pushToken != null) {
            return pushToken;
        } else {
            PushTokenWrapper pushTokenWrapper = PushTokenWrapper.getInstance();
            pushTokenWrapper.setFcmToken(null);
            pushTokenWrapper.setTpnsToken(null);
            return pushTokenWrapper;
        }
    }

    public static UiPreference getSoftphoneServiceUiPreference() {
        return softphoneServiceUiPreference;
    }

    private static UiPreference initDefaultSoftphoneServiceUiPreference() {
        setSoftphoneServiceUiPreference(Color.blue.name(), TextSize.medium.name(), Language.sChinese.name());
        return getSoftphoneServiceUiPreference();
    }

    public static void setEnvSetting(String input){
        env_setting = new EnvSetting(input);
    }

    public static void setPushToken(PushTokenWrapper token) {
        pushToken = token;
    }

    public static void setSoftphoneServiceUiPreference(Color color, TextSize textSize, Language language) {
        setSoftphoneServiceUiPreference(color.name(), textSize.name(), language.name());
    }

    private static void setSoftphoneServiceUiPreference(String color, String textSize, String language) {
        setSoftphoneServiceUiPreference(new UiPreference(color, textSize, language));
    }

    private static void setSoftphoneServiceUiPreference(UiPreference uiPreference) {
        softphoneServiceUiPreference = uiPreference;
    }

}
