/*
 * The information section's and the control-point waiting times' calls (app/officehours, app/waittime), answered from
 * stubs/data/other: the other-information JSON, the checkpoint list, the waiting-time feed per profile (with its
 * Last-Modified header), the checkpoint images and the hit counts.
 */
package stubs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtherStub {
    /** The waiting-time hosts, named literally in app/waittime/CpUtils (CP list on webapp.*, feed and images on the others). */
    static final List<String> CPWT_HOSTS = Arrays.asList("webapp.es2t.valneren.gov.hk", "secure1.info.gov.hk",
            "eservices.es2t.valneren.gov.hk");
    static final List<String> ENVS = Arrays.asList("dev", "sit", "uat", "pro");
    /** The "?tid=" every call of these areas carries: ddMMyyHHmmss then a random double. */
    static final Pattern TID = Pattern.compile("\\d{12}\\d\\.\\d+(E-\\d+)?");
    static final Pattern FEED = Pattern.compile("/cpwt/(dev|sit|pro)/waiting_time_(resident|visitor)\\.json");
    static final Pattern IMAGE = Pattern.compile("/cpwt/(dev|sit|uat|pro)/images/([A-Z]+)_(arrival|departure)_(resident|visitor)\\.png");

    /** Hits counted per page ("other/ot_info_usage_count_faq.html"), since the server started. */
    public static final Map<String, Integer> hits = new ConcurrentHashMap<>();

    public static void register(StubServer s) {

        // other-information JSON: services.example for DEV/SIT/UAT, gateway.example for PRO (AppUtils.getOtherInfoConfig)
        s.route("GET", null, "/mobileapps/otherinfo/", call -> {
            String[] p = call.path.split("/");
            boolean hostFits = p.length == 5 && ("pro".equals(p[3]) ? "gateway.example".equals(call.host)
                    : ENVS.contains(p[3]) && "services.example".equals(call.host));
            if (!hostFits || !"other_info.json".equals(p[4])) {
                call.reply(404, "text/plain", "no such document");
            } else if (!validTid(call)) {
                call.reply(400, "text/plain", "tid missing or malformed");
            } else {
                call.json(s.dataText("other/other_info.json"));
            }
        });

        // checkpoint list (CpUtils.getCpInfoUrl)
        s.route("GET", null, "/mobileapps/cpwt/", call -> {
            String[] p = call.path.split("/");
            boolean hostFits = p.length == 5 && CPWT_HOSTS.contains(call.host) && ENVS.contains(p[3]);
            if (!hostFits || !"cpwt_cp_info.json".equals(p[4])) {
                call.reply(404, "text/plain", "no such document");
            } else if (!validTid(call)) {
                call.reply(400, "text/plain", "tid missing or malformed");
            } else {
                call.json(s.dataText("other/cpwt_cp_info.json"));
            }
        });

        // waiting-time feed per profile: {"<abbr>":{"arrQueue":code,"depQueue":code}}, Last-Modified from the data file
        s.route("GET", null, "/cpwt/", call -> {
            Matcher feed = FEED.matcher(call.path);
            Matcher image = IMAGE.matcher(call.path);
            if (!CPWT_HOSTS.contains(call.host) || !(feed.matches() || image.matches())) {
                call.reply(404, "text/plain", "no such document");
            } else if (!validTid(call)) {
                call.reply(400, "text/plain", "tid missing or malformed");
            } else if (feed.matches()) {
                Map<String, Map<String, Integer>> codes = new LinkedHashMap<>();
                for (String[] row : waitingTimes(s)) {
                    if (row[0].equals(feed.group(2))) {
                        codes.computeIfAbsent(row[1], k -> new LinkedHashMap<>())
                                .put("arrival".equals(row[2]) ? "arrQueue" : "depQueue", Integer.valueOf(row[3]));
                    }
                }
                StringBuilder json = new StringBuilder("{");
                codes.forEach((cp, q) -> {
                    json.append(json.length() > 1 ? "," : "").append('"').append(cp).append("\":{");
                    StringBuilder inner = new StringBuilder();
                    q.forEach((k, v) -> inner.append(inner.length() > 0 ? "," : "").append('"').append(k).append("\":").append(v));
                    json.append(inner).append('}');
                });
                call.header("Last-Modified", lastModified(s));
                call.json(json.append('}').toString());
            } else {
                // an image of a checkpoint of the list, for the direction and profile asked
                String cp = image.group(2);
                Path pic = s.dir.resolve("data/other/images/" + cp + "_" + image.group(3) + ".png");
                if (!Pattern.compile("\"abbr\"\\s*:\\s*\"" + cp + "\"").matcher(s.dataText("other/cpwt_cp_info.json")).find()
                        || !Files.exists(pic)) {
                    call.reply(404, "text/plain", "no image for " + cp);
                } else {
                    call.header("Last-Modified", lastModified(s));
                    call.reply(200, "image/png", Files.readAllBytes(pic));
                }
            }
        });

        // hit counts: stats.example (information section), cpwt.example and hits.example (waiting times)
        s.route("GET", null, "/hitcount/", call -> {
            String page = call.path.substring("/hitcount/".length());
            boolean hostFits = page.startsWith("other/") ? "stats.example".equals(call.host)
                    : "cpwt.example".equals(call.host) || "hits.example".equals(call.host);
            if (!hostFits || !s.dataText("other/hitcount_pages.txt").lines().anyMatch(page::equals)) {
                call.reply(404, "text/plain", "no such page");
            } else {
                call.reply(200, "text/plain", String.valueOf(hits.merge(page, 1, Integer::sum)));
            }
        });
    }

    static boolean validTid(StubServer.Call call) {
        String tid = call.query.get("tid");
        return tid != null && TID.matcher(tid).matches();
    }

    /** The rows of waiting_times.csv: profile, checkpoint, direction, status. */
    static List<String[]> waitingTimes(StubServer s) throws IOException {
        return s.dataText("other/waiting_times.csv").lines()
                .filter(l -> !l.isBlank() && !l.startsWith("#") && !l.startsWith("profile,"))
                .map(l -> l.trim().split(",")).toList();
    }

    /** The feed's time, from the data file's "# last-modified:" line, as an HTTP date. */
    static String lastModified(StubServer s) throws IOException {
        String line = s.dataText("other/waiting_times.csv").lines().filter(l -> l.startsWith("# last-modified:"))
                .findFirst().orElseThrow(() -> new IOException("waiting_times.csv has no last-modified line"));
        return DateTimeFormatter.RFC_1123_DATE_TIME.format(
                OffsetDateTime.parse(line.substring(line.indexOf(':') + 1).trim()).withOffsetSameInstant(ZoneOffset.UTC));
    }
}
