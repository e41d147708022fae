package app.config;

import android.content.Context;

import com.dalnetor.R;

import hotline.AppPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The 1868 hotline's environment (DEV, SIT, UAT, PROD, ANA, DR), kept in the hotline preference
 * "1868_env", and the activation settings that go with it.
 */
public class EnvConfig {
    public final Context context;
    /** The stored environment; empty until the app has set one. */
    public String env;
    /** True once an environment has been set. */
    public boolean enabled;

    public EnvConfig(Context context) {
        this.context = context;
        this.env = new AppPreferences(context).getEnvironment();
        // Throws if getEnvironment returns null, since isEmpty is called on the result. An empty
        // stored value leaves enabled false.
        this.enabled = !env.isEmpty();
    }

    public void setEnv(String env) {
        // The preference is written before the fields change, so the fields always reflect what
        // was stored. An empty env is stored as well and clears enabled.
        new AppPreferences(context).setPref("1868_env", env);
        this.env = env;
        this.enabled = !env.isEmpty();
    }

    /**
     * The activation hosts listed in the active-uc.json file, {"hosts": ["primary", "backup", ...]}:
     * in pairs, each primary followed by its backup. Empty when the text is not such a file.
     */
    public String[] getHosts(String json) {
        try {
            JSONArray hosts = new JSONObject(json).getJSONArray("hosts");
            // A malformed text, a missing "hosts" key or a bad entry all land in the catch, so
            // callers get an empty array, never a partial one.
            String[] result = new String[hosts.length()];
            for (int i = 0; i < result.length; i++) {
                result[i] = hosts.getString(i);
            }
            return result;
        } catch (JSONException e) {
            return new String[0];
        }
    }

    /**
     * The SDK licence key the app ships (string call_sdk_licence_key), checked by DMSCore.activate.
     */
    public String getAppKey() {
        return context.getString(R.string.call_sdk_licence_key);
    }
}
