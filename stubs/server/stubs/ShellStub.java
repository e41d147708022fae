/*
 * The shell's calls (InitActivity, MainActivity, the menus), answered from stubs/data/shell: the update check's
 * appconfig-android.json, the data configuration dataconfig.json, the hit-count pages (counted) and the push-message
 * list (picked by the request's token and language from push_messages.json).
 */
package stubs;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShellStub {
    static final String HOST = "static-content.example";
    static final String CLIENT = "/agency/mobileapps/2bb9ae17/mobile-client/";
    static final String DATA_CONFIG = "/agency/mobileapps/2efddd35/dynamiccontent296/dataconfig.json";
    static final String HIT_COUNT = "/agency/mobileapps/2bb9ae17/hitcount/";
    static final String PUSH_LIST = "/push-services/requestPushListFromServer/";

    /** The data file served as appconfig-android.json (-Dstubs.shell.appconfig=appconfig-force.json to try another). */
    public static volatile String appConfig = System.getProperty("stubs.shell.appconfig", "appconfig-android.json");
    /** The data file served as dataconfig.json (-Dstubs.shell.dataconfig=dataconfig-no-banners.json to try another). */
    public static volatile String dataConfig = System.getProperty("stubs.shell.dataconfig", "dataconfig.json");
    /** Hits counted per page ("home.html"), since the server started. */
    public static final Map<String, Integer> hits = new ConcurrentHashMap<>();

    public static void register(StubServer s) {
        // the update check (AppUpdateChecker.downloadConfig): prod path; the DEV/UAT paths stay unserved
        s.route("GET", HOST, CLIENT, call -> {
            if (!(CLIENT + "appconfig-android.json").equals(call.path)) {
                call.reply(404, "text/plain", "no such file");
            } else {
                call.json(s.dataText("shell/" + appConfig));
            }
        });

        // the data configuration (ConfigDataManager.loadConfig)
        s.route("GET", HOST, DATA_CONFIG, call -> {
            if (!DATA_CONFIG.equals(call.path)) {
                call.reply(404, "text/plain", "no such file");
            } else {
                call.json(s.dataText("shell/" + dataConfig));
            }
        });

        // hit counts (UrlPinger.pingUrl): AppConfig's pages, and the config's hit_count paths under baseUrl
        s.route("GET", HOST, HIT_COUNT, call -> {
            String page = call.path.substring(HIT_COUNT.length());
            if (!s.dataText("shell/hitcount_pages.txt").lines().anyMatch(page::equals)) {
                call.reply(404, "text/plain", "no such page");
            } else {
                call.reply(200, "text/html", "<html><body>" + hits.merge(page, 1, Integer::sum) + "</body></html>");
            }
        });

        // the push-message list (NotificationFetcher): {"lang":"EN|ZH|CN","registration_ids":token}
        s.route("POST", "portal.example", PUSH_LIST, call -> {
            String list;
            try {
                JSONObject body = new JSONObject(call.text());
                String lang = body.optString("lang");
                String token = body.optString("registration_ids");
                list = !PUSH_LIST.equals(call.path) || !lang.matches("EN|ZH|CN") || token.isEmpty() ? null
                        : pushList(s, token, lang).toString();
            } catch (JSONException e) {
                list = null;
            }
            if (list == null) {
                call.reply(400, "text/plain", "body is no JSON with lang (EN, ZH or CN) and registration_ids");
            } else {
                call.json(list);
            }
        });
    }

    /** The messages sent to a token, in the given language, as the app reads them. */
    static JSONArray pushList(StubServer s, String token, String lang) throws IOException, JSONException {
        JSONArray out = new JSONArray();
        JSONArray all = new JSONObject(s.dataText("shell/push_messages.json")).getJSONArray("messages");
        for (int i = 0; i < all.length(); i++) {
            JSONObject m = all.getJSONObject(i);
            if (!token.equals(m.getString("registration_id"))) {
                continue;
            }
            JSONObject item = new JSONObject();
            item.put("messageId", m.getString("messageId"));
            item.put("rn", m.getString("rn"));
            item.put("sendDate", m.getString("sendDate"));
            item.put("appointmentDate", String.valueOf(m.getLong("appointmentDate")));
            item.put("pushMessage", m.getJSONObject("pushMessage").getString(lang));
            item.put("officeAddress", m.getJSONObject("officeAddress").getString(lang));
            item.put("numberOfApplication", m.getString("numberOfApplication"));
            out.put(item);
        }
        return out;
    }
}
