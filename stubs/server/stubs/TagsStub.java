/*
 * The queue e-tags server (app/gettag/ApiClient: POST {"reqType", "content"} to com.zenlabex.tags.AppConfig's base URL)
 * and the tag status page a tag's QR code and its "url" point at. Answers are computed from stubs/data/tags/tags.json
 * (offices, services, today's appointment groups, tags already issued) and the tags issued while the server runs.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TagsStub {
    static final String API_HOST = "site.example", API_PATH = "/applies2-services/newtags/";
    static final String STATUS_HOST = "portal.example", STATUS_PATH = "/applies2-services/newtags/tagstatus";

    static JsonObject data;
    /** Tags issued so far: tag_no, office, service, apmid, appid, issue_time (yyyyMMddHHmm), mobileNo, smsLang. */
    static final List<JsonObject> issued = new ArrayList<>();
    static StubServer server;

    public static void register(StubServer s) throws IOException {
        server = s;
        reset();
        s.route("POST", API_HOST, API_PATH, TagsStub::api);
        s.route("GET", STATUS_HOST, STATUS_PATH, TagsStub::statusPage);
    }

    /** Back to the data file's state: the tags issued since are forgotten. */
    public static synchronized void reset() throws IOException {
        data = JsonParser.parseString(server.dataText("tags/tags.json")).getAsJsonObject();
        issued.clear();
        for (JsonElement e : data.getAsJsonArray("issued")) {
            issued.add(e.getAsJsonObject().deepCopy());
        }
    }

    static synchronized void api(StubServer.Call call) throws IOException {
        JsonObject req;
        try {
            req = JsonParser.parseString(call.text()).getAsJsonObject();
        } catch (RuntimeException e) {
            call.reply(400, "text/plain", "not a JSON object");
            return;
        }
        String type = str(req, "reqType");
        JsonElement content = req.get("content");
        if (type == null || content == null || content.isJsonNull()) {
            call.reply(400, "text/plain", "reqType and content are needed");
            return;
        }
        switch (type) {
            case "GetPics": getPics(call, content.getAsString()); break;
            case "GetAppointmentInfo": appointmentInfo(call, content.getAsString()); break;
            case "IssueTag": issueTag(call, content); break;
            case "GetIssuedMobileTag": issuedMobileTags(call, content.getAsString()); break;
            case "SetMobileNo": setMobileNo(call, content.getAsString()); break;
            default: call.reply(400, "text/plain", "unknown reqType " + type);
        }
    }

    /** "<office>_<EN|CN|HK>": the office's disclaimer page in that language. */
    static void getPics(StubServer.Call call, String content) throws IOException {
        int i = content.lastIndexOf('_');
        JsonObject office = i < 0 ? null : office(content.substring(0, i));
        String lang = i < 0 ? "" : content.substring(i + 1);
        if (office == null || !List.of("EN", "CN", "HK").contains(lang)) {
            call.reply(404, "text/plain", "no office or language " + content);
            return;
        }
        String desc = str(office, lang.equals("EN") ? "desc_en" : lang.equals("CN") ? "desc_zh_cn" : "desc_zh_hk");
        call.reply(200, "text/html; charset=utf-8", server.dataText("tags/disclaimer_" + lang + ".html").replace("@OFFICE@", desc));
    }

    /**
     * "<office>_1_<identity card no>", "<office>_2_<travel document no>_<yyyy01dd>" (the app asks the day and year of
     * birth only and sends month 01), "<office>_3_<application reference no>", "<office>_5_<transaction reference no>":
     * today's appointment groups at the office that the number belongs to, by service.
     */
    static void appointmentInfo(StubServer.Call call, String content) throws IOException {
        String[] f = content.split("_");
        JsonObject office = f.length < 3 ? null : office(f[0]);
        if (office == null) {
            call.reply(404, "text/plain", "no office " + content);
            return;
        }
        String slot = f[1], value = f[2];
        if (!List.of("1", "2", "3", "5").contains(slot) || (slot.equals("2") ? f.length != 4 : f.length != 3)) {
            call.reply(400, "text/plain", "bad content " + content);
            return;
        }
        Map<String, JsonArray> byService = new LinkedHashMap<>();
        for (JsonElement ge : data.getAsJsonArray("appointments")) {
            JsonObject g = ge.getAsJsonObject();
            if (!str(g, "office").equals(f[0])) {
                continue;
            }
            boolean match = slot.equals("5") && value.equalsIgnoreCase(str(g, "trn"));
            for (JsonElement ae : g.getAsJsonArray("applicants")) {
                JsonObject a = ae.getAsJsonObject();
                match |= slot.equals("1") && "1".equals(str(a, "id_type")) && value.equalsIgnoreCase(str(a, "id_no"))
                        || slot.equals("2") && "2".equals(str(a, "id_type")) && value.equalsIgnoreCase(str(a, "id_no"))
                                && birthMatches(str(a, "birth"), f[3])
                        || slot.equals("3") && value.equalsIgnoreCase(str(a, "arn"));
            }
            if (match) {
                byService.computeIfAbsent(str(g, "service"), k -> new JsonArray()).add(group(g));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("location_desc_en", str(office, "desc_en"));
        out.addProperty("location_desc_zh_cn", str(office, "desc_zh_cn"));
        out.addProperty("location_desc_zh_hk", str(office, "desc_zh_hk"));
        JsonArray appointments = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byService.entrySet()) {
            JsonObject service = service(e.getKey());
            JsonObject s = new JsonObject();
            s.addProperty("service_code", e.getKey());
            s.addProperty("system_code", str(service, "system_code"));
            s.addProperty("service_desc_en", str(service, "desc_en"));
            s.addProperty("service_desc_zh_cn", str(service, "desc_zh_cn"));
            s.addProperty("service_desc_zh_hk", str(service, "desc_zh_hk"));
            s.add("entries", e.getValue());
            appointments.add(s);
        }
        out.add("appointments", appointments);
        call.json(out.toString());
    }

    /** yyyy-MM-dd against the app's yyyy01dd: the year and the day. */
    static boolean birthMatches(String birth, String sent) {
        return birth != null && sent.length() == 8 && birth.substring(0, 4).equals(sent.substring(0, 4))
                && birth.substring(8, 10).equals(sent.substring(6, 8));
    }

    static JsonObject group(JsonObject g) {
        JsonObject out = new JsonObject();
        out.addProperty("grp_no", str(g, "grp_no"));
        out.addProperty("apm_date", today().substring(0, 8));
        JsonArray applicants = new JsonArray();
        int member = 0;
        for (JsonElement ae : g.getAsJsonArray("applicants")) {
            JsonObject a = ae.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("apmid", a.get("apmid").getAsLong());
            o.addProperty("apmid_type_1", str(a, "id_type"));
            o.addProperty("apmid_code_1", str(a, "id_no"));
            o.add("apmid_type_2", JsonNull.INSTANCE);
            o.add("apmid_code_2", JsonNull.INSTANCE);
            o.addProperty("grp_mem_id", String.valueOf(++member));
            o.addProperty("apm_start_time", str(g, "start"));
            o.addProperty("apm_end_time", str(g, "end"));
            o.addProperty("arn", str(a, "arn"));
            o.addProperty("on_time_status", g.get("on_time_status").getAsInt());
            JsonArray tags = new JsonArray();
            for (JsonObject t : issued) {
                if (t.get("apmid").getAsLong() == a.get("apmid").getAsLong()) {
                    tags.add(str(t, "tag_no"));
                }
            }
            o.add("issued_tag_nos", tags);
            applicants.add(o);
        }
        out.add("applicants", applicants);
        return out;
    }

    /**
     * [{appid, locationCode, systemCode, serviceType, apmid, smsLang, mobileNo}]: a tag for each group whose first
     * applicant is apmid, at that office, for that service, on time, with no tag yet, and not one the counter must serve.
     * Answers each entry with isIssued; no tag issued at all answers [] (the app asks the user to seek help).
     */
    static void issueTag(StubServer.Call call, JsonElement content) throws IOException {
        if (!content.isJsonArray()) {
            call.reply(400, "text/plain", "content must be a list");
            return;
        }
        JsonArray out = new JsonArray();
        for (JsonElement ee : content.getAsJsonArray()) {
            JsonObject e = ee.getAsJsonObject();
            String appid = str(e, "appid"), office = str(e, "locationCode"), serviceCode = str(e, "serviceType");
            long apmid = e.get("apmid").getAsLong();
            JsonObject g = groupOf(apmid);
            JsonObject service = serviceCode == null ? null : service(serviceCode);
            boolean ok = g != null && appid != null && !appid.isEmpty() && str(g, "office").equals(office)
                    && str(g, "service").equals(serviceCode) && service != null
                    && str(service, "system_code").equals(str(e, "systemCode"))
                    && g.get("on_time_status").getAsInt() == 0 && !(g.has("help") && g.get("help").getAsBoolean())
                    && issued.stream().noneMatch(t -> t.get("apmid").getAsLong() == apmid);
            if (ok) {
                int n = 0;
                for (JsonObject t : issued) {
                    if (str(t, "office").equals(office) && str(t, "service").equals(serviceCode)) {
                        n = Math.max(n, Integer.parseInt(str(t, "tag_no").substring(1)));
                    }
                }
                JsonObject t = new JsonObject();
                t.addProperty("office", office);
                t.addProperty("service", serviceCode);
                t.addProperty("apmid", apmid);
                t.addProperty("tag_no", str(service, "tag_prefix") + String.format("%03d", n + 1));
                t.addProperty("issue_time", today());
                t.addProperty("appid", appid);
                t.addProperty("mobileNo", str(e, "mobileNo"));
                t.addProperty("smsLang", e.has("smsLang") ? e.get("smsLang").getAsInt() : 1);
                issued.add(t);
            }
            JsonObject r = new JsonObject();
            for (String k : new String[] {"appid", "locationCode", "systemCode", "serviceType", "apmid", "mobileNo"}) {
                r.add(k, e.has(k) ? e.get(k) : JsonNull.INSTANCE);
            }
            r.addProperty("isIssued", ok);
            out.add(r);
        }
        boolean any = false;
        for (JsonElement r : out) {
            any |= r.getAsJsonObject().get("isIssued").getAsBoolean();
        }
        call.json(any ? out.toString() : "[]");
    }

    /** "<push token>": today's tags issued to that app. */
    static void issuedMobileTags(StubServer.Call call, String appid) throws IOException {
        JsonArray tags = new JsonArray();
        for (JsonObject t : issued) {
            if (appid.equals(str(t, "appid")) && str(t, "issue_time").startsWith(today().substring(0, 8))) {
                JsonObject office = office(str(t, "office")), service = service(str(t, "service"));
                JsonObject o = new JsonObject();
                o.addProperty("arn", str(groupOf(t.get("apmid").getAsLong()).getAsJsonArray("applicants").get(0).getAsJsonObject(), "arn"));
                o.addProperty("tag_no", str(t, "tag_no"));
                o.addProperty("tag_issue_time", str(t, "issue_time"));
                o.addProperty("service_desc_en", str(service, "desc_en"));
                o.addProperty("service_desc_zh_cn", str(service, "desc_zh_cn"));
                o.addProperty("service_desc_zh_hk", str(service, "desc_zh_hk"));
                o.addProperty("location_desc_en", str(office, "desc_en"));
                o.addProperty("location_desc_zh_cn", str(office, "desc_zh_cn"));
                o.addProperty("location_desc_zh_hk", str(office, "desc_zh_hk"));
                o.addProperty("url", "https://" + STATUS_HOST + STATUS_PATH + "?Tag=" + tagValue(t));
                tags.add(o);
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("effective_date", today().substring(0, 8));
        item.add("tags", tags);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject out = new JsonObject();
        out.add("items", items);
        call.json(out.toString());
    }

    /** "<tag value>_<mobile no>_<sms language 1|2|3>": SMS notices of that tag go to the number. return_code 0 = done, 1 = no such tag. */
    static void setMobileNo(StubServer.Call call, String content) throws IOException {
        int j = content.lastIndexOf('_'), i = j < 0 ? -1 : content.lastIndexOf('_', j - 1);
        if (i < 0 || !content.substring(i + 1, j).matches("[4-9][0-9]{7}") || !content.substring(j + 1).matches("[123]")) {
            call.reply(400, "text/plain", "bad content " + content);
            return;
        }
        String tag = content.substring(0, i);
        for (JsonObject t : issued) {
            if (tagValue(t).equals(tag)) {
                t.addProperty("mobileNo", content.substring(i + 1, j));
                t.addProperty("smsLang", Integer.parseInt(content.substring(j + 1)));
                call.json("{\"return_code\":0}");
                return;
            }
        }
        call.json("{\"return_code\":1}");
    }

    /** The page a tag's QR code and "url" open: the tag, and how many tags of its queue are before it. */
    static synchronized void statusPage(StubServer.Call call) throws IOException {
        String tag = call.query.get("Tag");
        for (JsonObject t : issued) {
            if (tagValue(t).equals(tag)) {
                long before = issued.stream().filter(o -> str(o, "office").equals(str(t, "office"))
                        && str(o, "service").equals(str(t, "service")) && str(o, "tag_no").compareTo(str(t, "tag_no")) < 0).count();
                call.reply(200, "text/html; charset=utf-8", "<html><body><h2>" + str(t, "tag_no") + "</h2><p>"
                        + str(office(str(t, "office")), "desc_en") + " - " + str(service(str(t, "service")), "desc_en")
                        + "</p><p>Tags before yours: " + before + "</p></body></html>");
                return;
            }
        }
        call.reply(404, "text/html; charset=utf-8", "<html><body><p>No such tag.</p></body></html>");
    }

    /**
     * A tag's value in its QR code (?Tag=...): office_yyyyMMdd_service_system_apmid_tagNo_HHmm. The app reads the first
     * field as the office and the sixth as the tag number.
     */
    static String tagValue(JsonObject t) {
        String time = str(t, "issue_time");
        return str(t, "office") + "_" + time.substring(0, 8) + "_" + str(t, "service") + "_"
                + str(service(str(t, "service")), "system_code") + "_" + t.get("apmid").getAsLong() + "_" + str(t, "tag_no")
                + "_" + time.substring(8);
    }

    static JsonObject groupOf(long apmid) {
        for (JsonElement ge : data.getAsJsonArray("appointments")) {
            JsonObject g = ge.getAsJsonObject();
            if (g.getAsJsonArray("applicants").get(0).getAsJsonObject().get("apmid").getAsLong() == apmid) {
                return g;
            }
        }
        return null;
    }

    static JsonObject office(String code) {
        JsonElement o = data.getAsJsonObject("offices").get(code);
        return o == null ? null : o.getAsJsonObject();
    }

    static JsonObject service(String code) {
        JsonElement o = data.getAsJsonObject("services").get(code);
        return o == null ? null : o.getAsJsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Now, as yyyyMMddHHmm. */
    static String today() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmm"));
    }
}
