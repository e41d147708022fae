/*
 * Opens a web form in an external viewer and closes itself at once. onCreate applies the saved
 * locale and font size, then picks a base form URL from the env name and enabled flag in
 * EnvConfig. It appends a device id (only when enabled) and language parameters, fires an
 * ACTION_VIEW intent, then calls finish.
 */
package com.dalnetor.webform;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnetor.service.CallSdkService;

import app.config.EnvConfig;

import app.sip.ErrorDialog;

import hotline.AppPreferences;

public class WebformActivity extends AppCompatActivity {

    public String webformUrl;
    public String localeParams;
    public String deviceId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppPreferences aiPrefs = new AppPreferences(this);
        // With no current call in the SDK core, an ErrorDialog is activated, but the method still
        // goes on to build and open the URL.
        if (CallSdkService.getCore().getCurrentCall() == null) {
            ErrorDialog errorDialog = new ErrorDialog(this, true);
            errorDialog.activate(0);
        }
        aiPrefs.applyLocale();
        aiPrefs.applyFontSize();
        localeParams = aiPrefs.getPref("1868_app_locale");

        EnvConfig env_config = new EnvConfig(this);
        // When enabled is set, the svcId=865 form is used and a uuid parameter is added; otherwise
        // the svcId=807 General form is used. DEV, UAT and SIT use the test host, and PROD, ANA
        // and DR use the production host. Any other env leaves only the appended parameters.
        if (env_config.enabled) {
            if (env_config.env.equals("DEV") || env_config.env.equals("UAT") || env_config.env.equals("SIT")) {
                webformUrl = "https://portal-test.example/surgecontrolgate/ticket/getTicketGet?svcId=865";
            } else if (env_config.env.equals("PROD") || env_config.env.equals("ANA") || env_config.env.equals("DR")) {
                webformUrl = "https://portal.example/surgecontrolgate/ticket/getTicketGet?svcId=865";
            } else {
                webformUrl = "";
            }
        } else {
            if (env_config.env.equals("DEV") || env_config.env.equals("UAT") || env_config.env.equals("SIT")) {
                webformUrl = "https://portal-test.example/surgecontrolgate/ticket/getTicketGet?svcId=807&formId=General";
            } else if (env_config.env.equals("PROD") || env_config.env.equals("ANA") || env_config.env.equals("DR")) {
                webformUrl = "https://portal.example/surgecontrolgate/ticket/getTicketGet?svcId=807&formId=General";
            } else {
                webformUrl = "";
            }
        }

        // Only english and sChinese are recognised; every other saved locale gets the Hong Kong
        // parameters.
        switch (localeParams) {
            case "english":
                localeParams = "&language=en&country=US";
                break;
            case "sChinese":
                localeParams = "&language=zh&country=CN";
                break;
            default:
                localeParams = "&language=zh&country=HK";
                break;
        }

        deviceId = aiPrefs.getSipAccount();
        // Example: with enabled set, env PROD, account abc and locale english, the result is the
        // 865 form URL followed by &uuid=abc&language=en&country=US. The base URLs already contain
        // a query, so each appended part starts with &.
        webformUrl += (env_config.enabled ? ("&uuid=" + deviceId) : "") + "" + localeParams;

        try {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(webformUrl)));
        } catch (ActivityNotFoundException e) {
            // No viewer can handle this URL; nothing is opened.
        }
        finish();
    }
}
