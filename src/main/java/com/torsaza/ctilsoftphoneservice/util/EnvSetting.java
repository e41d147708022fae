/*
 * Maps an environment name to its web app URL once, at construction. Only the exact upper-case
 * names DEV, UAT, PROD and STAGING match. Any other value leaves webAppUrl null, and a null name
 * throws NullPointerException on the first equals.
 */
package com.torsaza.ctilsoftphoneservice.util;

public class EnvSetting {

    String inboundNumber;
    String outboundNumber;
    String dev_env = "https://dev.softphone.example";
    String uat_env = "https://uat.softphone.example";

    String prod_env = "https://prod.softphone.example";
    String staging_env = "https://staging.softphone.example";
    String env;
    String webAppUrl;

    public EnvSetting(String setEnv) {
        env = setEnv;
        String log = "env: " + env;
        if (env.equals("DEV")) {
            webAppUrl = dev_env;
        } else if (env.equals("UAT")) {
            webAppUrl = uat_env;
        } else if (env.equals("PROD")) {
            webAppUrl = prod_env;
        } else if (env.equals("STAGING")) {
            webAppUrl = staging_env;
        }

        String log2 = "webAppUrl:" + webAppUrl;

    }

    public String getEnvSetting() {
        return env;
    }


    public String getWebAppUrl() {
        return webAppUrl;
    }
}
