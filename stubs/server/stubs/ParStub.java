/*
 * The pre-arrival registration (PAR) enquiry's server (app/par), answered from stubs/data/par:
 * - the nationality list (qrPageNatList.json), the public-key list (qrPageKeyList.json, with the stub's own
 *   certificate from stub-keystore.p12 put in: its key signs the sample QR codes), the app-version blacklist
 *   (qrPageBlackList.json) and the bypass window (qrPageBypass.json);
 * - service status and check-in (service.json: the state answered, the session rules; check-in opens a session with
 *   a token and the URL head of the next calls), check-in again (the same call) and release (closes the session);
 * - captcha get and validate: nine characters on the key pad, four of them drawn in the picture; the answer is kept
 *   per ticket (captchaAnswer(tokenId)) and printed to the output as "[par stub] captcha ..."; the characters follow
 *   from service.json's captchaSeed (a start-command run of the same steps meets the same captchas), else are random;
 * - the four validity checks, PAR and FV, by QR code (its signature checked with the stub's key, its data naming the
 *   registration) and by input, looked up in registrations.json: found (the record), not found (registrant /
 *   fvExpiryDate null), mismatched (E1005 with the fault: the number is registered to other details);
 * - the PAR pages' hit counts (hitcount_pages.txt), each printed as "[par stub] hit count ...".
 * Session rules, as the app's error codes say: E1000 no such session (or no captcha passed in it), E1003 the session
 * is older than sessionSeconds, E1002 a request without its fields, E1005 a QR code that fails the server's own check.
 * A restart of the server (server:down, server:up) forgets every session, as a lapsed one.
 * main() is the maker of the sample QR pictures in stubs/data/par (run once; see the README).
 */
package stubs;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;

public class ParStub {
    /** Tests may give a data file's text here in place of stubs/data/par/NAME (key NAME). */
    public static final Map<String, String> dataOverride = new ConcurrentHashMap<>();
    static ParStub current;
    /** The URL head check-in answers: the host and path the app also names when it skips check-in. */
    static final String WS = "/applies2-services/eservices-foreignpar-ws/";

    final StubServer server;
    final X509Certificate cert;
    final PrivateKey key;
    /** Open sessions of this server run: tokenId -> session. */
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, Integer> hits = new ConcurrentHashMap<>();
    final Random random = new SecureRandom();
    /** The captchas' characters: from service.json's captchaSeed when it has one, so that a run of the same steps meets the same captchas. */
    final Random captchaRandom;

    static class Session {
        final String token;
        final long opened = System.currentTimeMillis();
        String answer;
        boolean captchaPassed;

        Session(String token) {
            this.token = token;
        }
    }

    ParStub(StubServer server) throws Exception {
        this.server = server;
        KeyStore ks = keyStore(server.dir);
        this.cert = (X509Certificate) ks.getCertificate("stub");
        this.key = (PrivateKey) ks.getKey("stub", StubServer.PASSWORD.toCharArray());
        long seed = data("service.json").optLong("captchaSeed");
        this.captchaRandom = seed != 0 ? new Random(seed) : new SecureRandom();
    }

    public static void register(StubServer s) throws Exception {
        ParStub p = new ParStub(s);
        current = p;
        // the lists: PRO on static.example, DEV/SIT/UAT on portal-test.example and gateway-test.example
        s.route("GET", null, "/mobileapps/par/", checked(call -> {
            String name = call.path.substring(call.path.lastIndexOf('/') + 1);
            if (name.equals("qrPageKeyList.json")) {
                call.json(p.keyList().toString());
            } else if (name.equals("qrPageNatList.json") || name.equals("qrPageBlackList.json") || name.equals("qrPageBypass.json")) {
                call.json(p.data(name).toString());
            } else {
                call.reply(404, "text/plain", "no such PAR file " + call.path);
            }
        }));
        // service status, check-in (and check-in again) and release: PRO on portal.example, the others on portal-test.example
        s.route("POST", null, "/par-ws/", checked(call -> {
            if (call.path.endsWith("/serviceStatus")) {
                call.json(p.status(body(call)).toString());
            } else if (call.path.endsWith("/serviceCheckIn")) {
                call.json(p.checkIn(body(call), call.host).toString());
            } else if (call.path.endsWith("/serviceRelease")) {
                call.json(p.release(body(call), call.header("ticketId")).toString());
            } else {
                call.reply(404, "text/plain", "no such PAR service " + call.path);
            }
        }));
        // the calls after check-in, at the URL head it answered and at the heads the app names when it skips check-in
        // (a bypass window): those of the scanner, the manual input and the scan start page
        for (String[] head : new String[][] {{null, WS}, {"www.par-service.example", "/services/par-ws/"}, {"production.example", "/ws/"}}) {
            s.route("POST", head[0], head[1] + "captcha/get", checked(call -> {
                JSONObject reply = p.captchaGet(body(call));
                Session session = p.sessions.get(body(call).optString("tokenId"));
                if (session != null && reply.has("captchaInfo")) {
                    // the session's cookies, as the server sets them with a captcha
                    call.header("Set-Cookie", "JSESSIONID=" + p.hex(8) + "; Path=/; Secure; HttpOnly");
                    call.header("Set-Cookie", "EGIS_RID=" + p.hex(4) + "; Path=/");
                    call.header("Set-Cookie", "IMMD_RID=" + p.hex(4) + "; Path=/");
                    call.header("Set-Cookie", "ticketId=" + session.token + "; Path=/");
                }
                call.json(reply.toString());
            }));
            s.route("POST", head[0], head[1] + "captcha/validate", checked(call -> call.json(p.captchaValidate(body(call)).toString())));
            s.route("POST", head[0], head[1] + "services/validityCheckPARbyQR", checked(call -> call.json(p.parCheck(body(call), true).toString())));
            s.route("POST", head[0], head[1] + "services/validityCheckPARbyInput", checked(call -> call.json(p.parCheck(body(call), false).toString())));
            s.route("POST", head[0], head[1] + "services/validityCheckFVbyQR", checked(call -> call.json(p.fvCheck(body(call), true).toString())));
            s.route("POST", head[0], head[1] + "services/validityCheckFVbyInput", checked(call -> call.json(p.fvCheck(body(call), false).toString())));
        }
        // hit counts of the PAR pages (hitcount.example, stats.example, counter.example, ...: each page names its own)
        for (String prefix : new String[] {"/hitcount/par/", "/hitcount/info/par_related_info.html", "/hitcount/info/foreign_par.html"}) {
            s.route("GET", null, prefix, checked(call -> {
                String page = call.path.substring("/hitcount/".length());
                if (!s.dataText("par/hitcount_pages.txt").lines().anyMatch(page::equals)) {
                    call.reply(404, "text/plain", "no such page");
                } else {
                    int n = p.hits.merge(page, 1, Integer::sum);
                    System.out.println("[par stub] hit count " + call.host + "/hitcount/" + page + ": " + n);
                    call.reply(200, "text/plain", String.valueOf(n));
                }
            }));
        }
    }

    interface Handler {
        void handle(StubServer.Call call) throws Exception;
    }

    /** A route whose answer may throw org.json's checked exception: the server then answers 500. */
    static StubServer.Route checked(Handler h) {
        return call -> {
            try {
                h.handle(call);
            } catch (IOException | RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        };
    }

    /** The captcha answer the stub keeps for a session's current captcha (null: none), as a test looks it up. */
    public static String captchaAnswer(String tokenId) {
        Session s = current == null || tokenId == null ? null : current.sessions.get(tokenId);
        return s == null ? null : s.answer;
    }

    // ---- service status, check-in, release ----

    JSONObject status(JSONObject req) throws Exception {
        JSONObject reply = new JSONObject().put("uuid", req.optString("uuid"));
        if (!"appfpsimenq".equals(req.optString("serviceId"))) {
            return reply.put("errorCode", "E1002").put("serviceStatus", "");
        }
        JSONObject service = data("service.json");
        JSONObject state = service.getJSONObject("states").getJSONObject(service.getString("state"));
        for (java.util.Iterator<String> k = state.keys(); k.hasNext(); ) {
            String name = k.next();
            reply.put(name, state.get(name));
        }
        JSONObject info = reply.optJSONObject("maintenanceInfo");
        if (info != null && info.has("startDateTime")) {
            // the maintenance window, answered in milliseconds as the app reads it
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
            info.put("startDateTime", f.parse(info.getString("startDateTime")).getTime());
            info.put("endDateTime", f.parse(info.getString("endDateTime")).getTime());
        }
        return reply;
    }

    JSONObject checkIn(JSONObject req, String host) throws Exception {
        JSONObject reply = status(req);
        if (reply.optString("errorCode").isEmpty() && "NORMAL".equals(reply.optString("serviceStatus"))) {
            Session s = new Session(hex(16));
            sessions.put(s.token, s);
            reply.put("tokenId", s.token).put("urlHead", "https://webapp.example" + WS);
        }
        return reply;
    }

    JSONObject release(JSONObject req, String ticketHeader) throws Exception {
        String ticket = req.optString("ticketId");
        Session s = sessions.remove(ticket.isEmpty() && ticketHeader != null ? ticketHeader : ticket);
        return new JSONObject().put("released", s != null);
    }

    // ---- sessions and captcha ----

    /** The error code that refuses a request's session ("" when it may go on). */
    String refuse(JSONObject req, boolean enquiry) throws Exception {
        Session s = sessions.get(req.optString("tokenId"));
        if (s == null || (enquiry && !s.captchaPassed)) {
            return "E1000";
        }
        if (System.currentTimeMillis() - s.opened >= data("service.json").getLong("sessionSeconds") * 1000) {
            sessions.remove(s.token);
            return "E1003";
        }
        return "";
    }

    JSONObject captchaGet(JSONObject req) throws Exception {
        JSONObject reply = new JSONObject().put("uuid", req.optString("uuid"));
        String refused = refuse(req, false);
        if (!refused.isEmpty()) {
            return reply.put("errorCode", refused);
        }
        return reply.put("errorCode", "").put("captchaInfo", newCaptcha(sessions.get(req.getString("tokenId"))));
    }

    JSONObject captchaValidate(JSONObject req) throws Exception {
        JSONObject reply = new JSONObject().put("uuid", req.optString("uuid"));
        String refused = refuse(req, false);
        if (!refused.isEmpty()) {
            return reply.put("errorCode", refused);
        }
        if (!req.has("answer")) {
            return reply.put("errorCode", "E1002");
        }
        Session s = sessions.get(req.getString("tokenId"));
        // the app sends the picked keys in key-pad order: the picture's characters count in any order
        boolean correct = s.answer != null && sorted(req.getString("answer").toUpperCase(Locale.ROOT)).equals(sorted(s.answer));
        s.captchaPassed |= correct;
        s.answer = null;
        reply.put("errorCode", "").put("correct", correct);
        if (!correct && req.optBoolean("getNewCaptcha")) {
            reply.put("captchaInfo", newCaptcha(s));
        }
        return reply;
    }

    // ---- the validity checks ----

    JSONObject parCheck(JSONObject req, boolean byQr) throws Exception {
        JSONObject reply = new JSONObject().put("uuid", req.optString("uuid"));
        String refused = refuse(req, true);
        if (!refused.isEmpty()) {
            return reply.put("errorCode", refused);
        }
        String rrn, tdno, nat;
        if (byQr) {
            String[] data = qrData(req.optString("qrCode"), "PRFN");
            if (data == null) {
                return reply.put("errorCode", "E1005").put("faultString", "Invalid QR code");
            }
            rrn = data[0];
            tdno = data[1];
            nat = data[2];
        } else {
            JSONObject registrant = req.optJSONObject("registrant");
            if (!req.has("rrn") || registrant == null || !registrant.has("tdno") || !registrant.has("nationality")) {
                return reply.put("errorCode", "E1002");
            }
            rrn = req.getString("rrn");
            tdno = registrant.getString("tdno");
            nat = registrant.getString("nationality");
        }
        JSONObject result = new JSONObject().put("enquiryDate", System.currentTimeMillis()).put("rrn", rrn)
                .put("registrant", JSONObject.NULL);
        JSONArray list = data("registrations.json").getJSONArray("par");
        for (int i = 0; i < list.length(); i++) {
            JSONObject r = list.getJSONObject(i);
            if (!r.getString("rrn").equals(rrn)) {
                continue;
            }
            if (!r.getString("tdno").equals(tdno) || !r.getString("nationality").equals(nat)) {
                return reply.put("errorCode", "E1005").put("faultString", "The registration number is registered to other travel document details");
            }
            JSONObject registrant = new JSONObject();
            for (String k : new String[] {"tdno", "surname", "givenname", "nationality", "dob", "tdplaceofissue", "tdplaceofissueOther",
                    "tdplaceofissueOtherOutside", "tdexpiry"}) {
                registrant.put(k, r.has(k) ? r.get(k) : JSONObject.NULL);
            }
            result.put("registrationExpiryDate", endOfDay(r.getString("expiry"))).put("registrant", registrant);
        }
        return reply.put("errorCode", "").put("parValidityCheckResult", result);
    }

    JSONObject fvCheck(JSONObject req, boolean byQr) throws Exception {
        JSONObject reply = new JSONObject().put("uuid", req.optString("uuid"));
        String refused = refuse(req, true);
        if (!refused.isEmpty()) {
            return reply.put("errorCode", refused);
        }
        String nat, tdno, dob;
        if (byQr) {
            String[] data = qrData(req.optString("qrCode"), "PRFV");
            if (data == null) {
                return reply.put("errorCode", "E1005").put("faultString", "Invalid QR code");
            }
            nat = data[0];
            tdno = data[1];
            dob = data[2];
        } else {
            if (!req.has("natcd") || !req.has("tdno") || !req.has("dob")) {
                return reply.put("errorCode", "E1002");
            }
            nat = req.getString("natcd");
            tdno = req.getString("tdno");
            dob = req.getString("dob");
        }
        JSONObject result = new JSONObject().put("fvEnquiryDate", System.currentTimeMillis()).put("fvExpiryDate", JSONObject.NULL)
                .put("tdno", tdno).put("natcd", nat).put("dob", displayDob(dob));
        JSONArray list = data("registrations.json").getJSONArray("fv");
        for (int i = 0; i < list.length(); i++) {
            JSONObject r = list.getJSONObject(i);
            if (!r.getString("tdno").equals(tdno) || !r.getString("natcd").equals(nat)) {
                continue;
            }
            if (!r.getString("dob").equals(dob)) {
                return reply.put("errorCode", "E1005").put("faultString", "The travel document is enrolled with another date of birth");
            }
            result.put("fvExpiryDate", endOfDay(r.getString("expiry")));
        }
        return reply.put("errorCode", "").put("fvValidityCheckResult", result);
    }

    static long endOfDay(String day) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
        return f.parse(day + " 23:59").getTime();
    }

    /** "12-03-1980" -> "12 Mar 1980", an unknown day or month ("00") shown as dashes. */
    static String displayDob(String dob) {
        String[] p = dob.split("-");
        if (p.length != 3) {
            return dob;
        }
        String[] months = {"---", "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        int m = p[1].matches("\\d\\d") ? Integer.parseInt(p[1]) : -1;
        return (p[0].equals("00") ? "--" : p[0]) + " " + (m >= 0 && m <= 12 ? months[m] : p[1]) + " " + p[2];
    }

    JSONObject keyList() throws Exception {
        String text = dataText("qrPageKeyList.json").replace("@STUB_CERT@",
                Base64.getEncoder().encodeToString(cert.getEncoded()));
        return new JSONObject(text);
    }

    // ---- QR codes: HKIMM.<PRFN|PRFV>.<data>.<key version>.<signature>, data = "rrn|tdno|nationality" or "natcd|tdno|dob" ----

    /** The three fields a QR code of the given kind carries, or null when the stub's key did not sign it. */
    String[] qrData(String code, String kind) {
        try {
            String[] parts = code.split("\\.");
            if (parts.length != 5 || !parts[0].equals("HKIMM") || !parts[1].equals(kind)) {
                return null;
            }
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initVerify(cert.getPublicKey());
            sig.update((parts[0] + "." + parts[1] + "." + parts[2] + "." + parts[3] + ".").getBytes(StandardCharsets.ISO_8859_1));
            if (!sig.verify(Base64.getUrlDecoder().decode(parts[4]))) {
                return null;
            }
            String[] data = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8).split("\\|");
            return data.length == 3 ? data : null;
        } catch (Exception e) {
            return null;
        }
    }

    static String qrCode(PrivateKey key, String kind, String data) throws Exception {
        String head = "HKIMM." + kind + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(data.getBytes(StandardCharsets.UTF_8))
                + ".1.";
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(key);
        sig.update(head.getBytes(StandardCharsets.ISO_8859_1));
        return head + Base64.getUrlEncoder().withoutPadding().encodeToString(sig.sign());
    }

    // ---- captcha ----

    static final String LETTERS = "ABCDEFGHJKLMNPRSTUVWXYZ2345678";
    /** 5x7 glyphs of LETTERS, one string of 7 rows each ('X' = ink), so that the picture needs no font. */
    static final String[] FONT = {
        " XXX X   XX   XXXXXXX   XX   XX   X", "XXXX X   XX   XXXXX X   XX   XXXXX ", " XXX X   XX    X    X    X   X XXX ",
        "XXXX X   XX   XX   XX   XX   XXXXX ", "XXXXXX    X    XXXX X    X    XXXXX", "XXXXXX    X    XXXX X    X    X    ",
        " XXXXX    X    X  XXX   XX   X XXXX", "X   XX   XX   XXXXXXX   XX   XX   X", "  XXX   X    X    X    X X  X  XX  ",
        "X   XX  X X X  XX   X X  X  X X   X", "X    X    X    X    X    X    XXXXX", "X   XXX XXX X XX X XX   XX   XX   X",
        "X   XXX  XX X XX  XXX   XX   XX   X", "XXXX X   XX   XXXXX X    X    X    ", "XXXX X   XX   XXXXX X X  X  X X   X",
        " XXXXX    X     XXX     X    XXXXX ", "XXXXX  X    X    X    X    X    X  ", "X   XX   XX   XX   XX   XX   X XXX ",
        "X   XX   XX   XX   XX   X X X   X  ", "X   XX   XX   XX X XX X XX X X X X ", "X   XX   X X X   X   X X X   XX   X",
        "X   XX   X X X   X    X    X    X  ", "XXXXX    X   X   X   X   X    XXXXX", " XXX X   X    X   X   X   X   XXXXX",
        "XXXXX   X   X     X     XX   X XXX ", "   X   XX  X X X  X XXXXX   X    X ", "XXXXXX    XXXX     X    XX   X XXX ",
        "  XX  X   X    XXXX X   XX   X XXX ", "XXXXX    X   X   X   X    X    X   ", " XXX X   XX   X XXX X   XX   X XXX "};

    JSONObject newCaptcha(Session s) throws Exception {
        String[] captcha = captcha(LETTERS, captchaRandom);
        s.answer = captcha[0];
        System.out.println("[par stub] captcha for ticket " + s.token + ": the picture shows " + s.answer + " (keys " + captcha[1] + ")");
        return new JSONObject().put("base64Image", Base64.getUrlEncoder().encodeToString(picture(s.answer, random)))
                .put("characters", captcha[1]);
    }

    /** A captcha of four of the letters: {the four in the picture's order, the key pad's nine (the four among them) shuffled}. */
    static String[] captcha(String letters, Random random) {
        List<Character> pool = new ArrayList<>();
        for (char c : letters.toCharArray()) {
            pool.add(c);
        }
        Collections.shuffle(pool, random);
        List<Character> drawn = new ArrayList<>(pool.subList(0, 4));
        Collections.shuffle(drawn, random);
        List<Character> pad = new ArrayList<>(pool.subList(0, 9));
        Collections.shuffle(pad, random);
        StringBuilder answer = new StringBuilder();
        StringBuilder keys = new StringBuilder();
        drawn.forEach(answer::append);
        pad.forEach(keys::append);
        return new String[] {answer.toString(), keys.toString()};
    }

    /** The captcha picture: the text in LETTERS' glyphs on a speckled ground, each letter a little moved and tinted. */
    static byte[] picture(String text, Random random) throws IOException {
        int cell = 5, w = 20 + text.length() * 7 * cell, h = 24 + 7 * cell;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, random.nextInt(8) == 0 ? 0xC8C8C8 : 0xF4F4F0);
            }
        }
        for (int i = 0; i < text.length(); i++) {
            String g = FONT[LETTERS.indexOf(text.charAt(i))];
            int ox = 10 + i * 7 * cell + random.nextInt(cell), oy = 6 + random.nextInt(12);
            int ink = 0x103070 + random.nextInt(0x50) * 0x10000;
            for (int r = 0; r < 7; r++) {
                for (int c = 0; c < 5; c++) {
                    if (g.charAt(r * 5 + c) == 'X') {
                        for (int y = 0; y < cell; y++) {
                            for (int x = 0; x < cell; x++) {
                                img.setRGB(ox + c * cell + x, oy + r * cell + y, ink);
                            }
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    // ---- data ----

    JSONObject data(String name) throws Exception {
        return new JSONObject(dataText(name));
    }

    String dataText(String name) throws IOException {
        String text = dataOverride.get(name);
        return text != null ? text : server.dataText("par/" + name);
    }

    static JSONObject body(StubServer.Call call) {
        try {
            return new JSONObject(call.text());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String sorted(String s) {
        char[] c = s.toCharArray();
        java.util.Arrays.sort(c);
        return new String(c);
    }

    static KeyStore keyStore(Path dir) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(dir.resolve("stub-keystore.p12").toFile())) {
            ks.load(in, StubServer.PASSWORD.toCharArray());
        }
        return ks;
    }

    // ---- the maker of the sample QR pictures ----

    /** Writes the sample QR pictures into stubs/data/par: java -cp ... stubs.ParStub [stubs dir]. */
    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args.length > 0 ? args[0] : "stubs");
        PrivateKey key = (PrivateKey) keyStore(dir).getKey("stub", StubServer.PASSWORD.toCharArray());
        Path out = dir.resolve("data/par");
        JSONObject regs = new JSONObject(new String(Files.readAllBytes(out.resolve("registrations.json")), StandardCharsets.UTF_8));
        JSONArray par = regs.getJSONArray("par");
        for (int i = 0; i < par.length(); i++) {
            JSONObject r = par.getJSONObject(i);
            write(out.resolve("qr-par-" + (i + 1) + ".png"),
                    qrCode(key, "PRFN", r.getString("rrn") + "|" + r.getString("tdno") + "|" + r.getString("nationality")));
        }
        JSONArray fv = regs.getJSONArray("fv");
        for (int i = 0; i < fv.length(); i++) {
            JSONObject r = fv.getJSONObject(i);
            write(out.resolve("qr-fv-" + (i + 1) + ".png"),
                    qrCode(key, "PRFV", r.getString("natcd") + "|" + r.getString("tdno") + "|" + r.getString("dob")));
        }
        write(out.resolve("qr-par-not-found.png"), qrCode(key, "PRFN", "PIAA-0000003-16(9)|K1111111|IND"));
        write(out.resolve("qr-par-mismatch.png"), qrCode(key, "PRFN", "PIAA-0000001-16(0)|K7777777|IND"));
        write(out.resolve("qr-fv-not-found.png"), qrCode(key, "PRFV", "IND|X5555555|01-01-1990"));
        // signed by a key of no key list (MA1007), and with no signature at all (MA9999: the app reads five fields)
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        write(out.resolve("qr-par-foreign.png"), qrCode(gen.generateKeyPair().getPrivate(), "PRFN", "PIAA-0000001-16(0)|K1234567|IND"));
        String signed = qrCode(key, "PRFN", "PIAA-0000001-16(0)|K1234567|IND");
        write(out.resolve("qr-par-unsigned.png"), signed.substring(0, signed.lastIndexOf('.')));
    }

    static void write(Path file, String code) throws Exception {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.MARGIN, 4);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 0, 0, hints);
        int scale = 6;
        BufferedImage img = new BufferedImage(m.getWidth() * scale, m.getHeight() * scale, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, m.get(x / scale, y / scale) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(img, "png", file.toFile());
        System.out.println(file + " (" + code.length() + " characters): " + code);
    }
}
