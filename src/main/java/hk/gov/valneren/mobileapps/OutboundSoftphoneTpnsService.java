/*
 * Receives push callbacks from the XGPush service and hands pass-through messages of one fixed
 * outbound category to the softphone library. onTextMessage first stores the current FCM and TPNS
 * tokens in the shared PushTokenWrapper and gives it to SoftphoneServiceUtil. It then parses the
 * custom content as JSON and reads a nested "body" object. When the category matches and the data
 * is usable, it maps the app's colour, font size and language settings to the library's enums and
 * calls OnHotlineMessageReceive with MainActivity. The other callbacks have empty bodies.
 */
package hk.gov.valneren.mobileapps;

import android.content.Context;

import com.torsaza.ctilsoftphoneservice.configUtil.Color;
import com.torsaza.ctilsoftphoneservice.configUtil.Language;
import com.torsaza.ctilsoftphoneservice.configUtil.PushTokenWrapper;
import com.torsaza.ctilsoftphoneservice.configUtil.SoftphoneServiceUtil;
import com.torsaza.ctilsoftphoneservice.configUtil.TextSize;
import com.torsaza.ctilsoftphoneservice.ui.CTILSoftphoneService;
import com.torsaza.ctilsoftphoneservice.util.EnvSetting;
import com.torsaza.ctilsoftphoneservice.util.PushTokens;
import com.torsaza.ctilsoftphoneservice.util.UiPreference;
import com.google.firebase.iid.FirebaseInstanceId;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import app.common.util.settings.SettingsUtil;

import hk.gov.valneren.module.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class OutboundSoftphoneTpnsService extends XGPushBaseReceiver {

    /**
     * A library instance fetched once per receiver object.
     */
    private CTILSoftphoneService softphoneService = CTILSoftphoneService.getInstance();

    // 通知展示
    @Override
    public void onNotificationShowedResult(Context context,
                                           XGPushShowedResult notifiShowedRlt) {
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    // 消息透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到消息:" + message.getCustomContent();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        PushTokenWrapper pushTokenWrapper = PushTokenWrapper.getInstance();

        // A null or empty token is skipped, so the wrapper keeps whatever value it held before
        // rather than being cleared.
        String FCMTokenVal = FirebaseInstanceId.getInstance().getToken();
        String tpnsTokenVal = XGPushConfig.getToken(context);
        if ((FCMTokenVal != null) && (!FCMTokenVal.equals(""))){
            pushTokenWrapper.setFcmToken(FCMTokenVal);
        }

        if ((tpnsTokenVal != null) && (!tpnsTokenVal.equals(""))){
            pushTokenWrapper.setTpnsToken(tpnsTokenVal);
        }

        SoftphoneServiceUtil softphoneServiceUtil = SoftphoneServiceUtil.getInstance();
        // The wrapper is handed over before the message is examined, so every pass-through message
        // refreshes the stored tokens even when it is not a hotline call.
        softphoneServiceUtil.setPushToken(pushTokenWrapper);

        if (!customContent.isEmpty()) {
            try {
                JSONObject mMessage = new JSONObject(customContent);
                if (mMessage.has("body")) {
                    // The body field holds JSON encoded as a string, so it is parsed a second
                    // time. A malformed string ends in the JSONException handler.
                    JSONObject getDetail = new JSONObject(mMessage.getString("body"));
                    if (getDetail.length() != 0 ) {
                        if (getDetail.has("category")) {
                            if (getDetail.getString("category").equals("ImmD1868_Outbound")) {

                                SoftphoneServiceUtil softphoneServiceUtil2 = SoftphoneServiceUtil.getInstance();
                                PushTokens pushToken = softphoneServiceUtil2.getPushToken().generatePushToken();
                                // getString throws JSONException when "data" is absent. An empty
                                // string and the literal text "null" both skip the hotline call.
                                String dataVal = getDetail.getString("data");
                               if (dataVal != null && !dataVal.isEmpty() && !dataVal.equals("null")) {

                                    // Get and Set UI Preference
                                    String primaryColor = SettingsUtil.getInstance(context).getColorCode();
                                   String fontSize = SettingsUtil.getInstance(context).getFontSize();
                                  String language = SettingsUtil.getInstance(context).getLanguage();
                                    String primaryColorStr;
                                    String fontSizeStr;
                                    String languageStr;
                                    // Colour codes map by exact match: "#8C407E" to red, "#457F7B"
                                    // to green, anything else to blue. For example, a stored
                                    // "#457F7B" becomes Color.valueOf("green").
                                    if (primaryColor.equals("#8C407E"))
                                        primaryColorStr = "red";
                                    else if (primaryColor.equals("#457F7B"))
                                        primaryColorStr = "green";
                                    else
                                        primaryColorStr = "blue";

                                   // "L" gives big, "S" gives small, and any other code gives
                                   // medium.
                                   if (fontSize.equals("L"))
                                        fontSizeStr = "big";
                                    else if (fontSize.equals("S"))
                                        fontSizeStr = "small";
                                   else
                                        fontSizeStr = "medium";

                                    // Only these exact full names map to tChinese or sChinese, and
                                    // every other name falls back to english.
                                    if (language.equals("Traditional Chinese"))
                                        languageStr = "tChinese";
                                   else if (language.equals("Simplified Chinese"))
                                        languageStr = "sChinese";
                                    else
                                        languageStr = "english";

                                    // valueOf needs each chosen string to match an enum constant
                                    // name exactly.
                                    softphoneServiceUtil.setSoftphoneServiceUiPreference(Color.valueOf(primaryColorStr),
                                            TextSize.valueOf(fontSizeStr), Language.valueOf(languageStr));

                                    // The preference is read back from the util after being set,
                                    // and that object is what goes to the hotline call.
                                    UiPreference softphonePreference =  softphoneServiceUtil.getSoftphoneServiceUiPreference();

                                    // The environment from AppConfig.t is set on the library
                                    // before each hotline message is passed on.
                                    EnvSetting env = new EnvSetting(AppConfig.t);

                                    softphoneService.SetEnvironment(env);
                                    // The data string is passed through as read, without being
                                    // parsed here.
                                    softphoneService.OnHotlineMessageReceive(context, "", softphonePreference, pushToken, dataVal, MainActivity.class);
                                }
                            }
                        }

                    }
                }

            } catch (JSONException e) {
                // Parsing failures are only printed, and the message is dropped.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
    }

    @Override
    // 通知点击回调
    public void onNotificationClickedResult(Context context,
                                            XGPushClickedResult message) {
    }

    @Override
    public void onDeleteAttributeResult(Context context, int errowCode, String s) {

    }

    @Override
    public void onDeleteAccountResult(Context context, int errowCode, String s) {

    }

    @Override
    public void onSetAttributeResult(Context context, int errowCode, String s) {

    }

    @Override
    public void onSetAccountResult(Context context, int errowCode, String s) {

    }


}
