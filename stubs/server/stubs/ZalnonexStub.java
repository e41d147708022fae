/*
 * The e-Visa status enquiry's server (app/zalnonex), answered from stubs/data/zalnonex:
 * - service status and check-in (service.json: the state answered, the session rules; check-in opens a session with
 *   a token and the URL heads of this host), check-out (closes it);
 * - the QR public-key list (qrPageKeyList.json, with the stub's own certificate from stub-keystore.p12 put in) and
 *   the app-version blacklist (qrPageBlackList.json);
 * - captcha get and validate: nine characters on the key pad, four of them drawn in the picture; the answer is kept
 *   per ticket (captchaAnswer(tokenId)) and printed to the output as "[zalnonex stub] captcha ...";
 * - the enquiry by QR code (its signature checked with the stub's key, its data naming the application) and by
 *   application reference and date of birth, looked up in applications.json (no match: status 0, with the reference and date of birth asked).
 * Session rules, as the app's error codes say: E1000 no such session (or no captcha passed in it), E1003 the session
 * is older than sessionSeconds, E1006 more than maxEnquiries enquiries in it, E1005 a QR code that fails the
 * server's own check, E1002 a request without its fields.
 * main() is the maker of the sample QR pictures in stubs/data/zalnonex (run once; see the README).
 */
package stubs;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;

public class ZalnonexStub {
    /** Tests may give a data file's text here in place of stubs/data/zalnonex/NAME (key NAME). */
    public static final Map<String, String> dataOverride = new ConcurrentHashMap<>();
    static ZalnonexStub current;

    final StubServer server;
    final X509Certificate cert;
    /** Open sessions of this server run: tokenId -> session. */
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /**
     * The captchas come from a fixed seed: the same steps meet the same captchas in every run of the start command,
     * so a person reads one run's captcha from the output or a screenshot and taps it in the next run.
     */
    final Random random = new Random(1868);
    final Random tokens = new SecureRandom();

    static class Session {
        final String token;
        final long opened = System.currentTimeMillis();
        String characters, answer;
        boolean captchaPassed;
        int enquiries;

        Session(String token) {
            this.token = token;
        }
    }

    ZalnonexStub(StubServer server) throws Exception {
        this.server = server;
        this.cert = (X509Certificate) ParStub.keyStore(server.dir).getCertificate("stub");
    }

    public static void register(StubServer s) throws Exception {
        ZalnonexStub z = new ZalnonexStub(s);
        current = z;
        post(s, "/evisa-ws/serviceStatus", (req, call) -> z.status(req));
        post(s, "/evisa-ws/serviceCheckIn", (req, call) -> z.checkIn(req, call.host));
        post(s, "/evisa-ws/serviceCheckOut", (req, call) -> z.checkOut(req));
        post(s, "/evisa-ws/captcha/get", (req, call) -> z.captchaGet(req));
        post(s, "/evisa-ws/captcha/validate", (req, call) -> z.captchaValidate(req));
        post(s, "/evisa-eservice/checkStatusByQr", (req, call) -> z.enquiry(req, true));
        post(s, "/evisa-eservice/checkStatusByInput", (req, call) -> z.enquiry(req, false));
        // the key list and the blacklist: PRO on static-content.example, the other environments on portal-test.example
        for (String prefix : new String[] {"/agency/mobileapps/2bb9ae17/evisa/", "/mobileapps/evisa/"}) {
            s.route(null, null, prefix, call -> {
                try {
                    if (call.path.endsWith("/qrPageKeyList.json")) {
                        call.json(z.keyList().toString());
                    } else if (call.path.endsWith("/qrPageBlackList.json")) {
                        call.json(z.data("qrPageBlackList.json").toString());
                    } else {
                        call.reply(404, "text/plain", "no such e-Visa file " + call.path);
                    }
                } catch (IOException e) {
                    throw e;
                } catch (Exception e) {
                    throw new IOException(e);
                }
            });
        }
    }

    interface Answer {
        JSONObject get(JSONObject request, StubServer.Call call) throws Exception;
    }

    /** Answers POSTs to path with the JSON the answer computes from the request's JSON body. */
    static void post(StubServer s, String path, Answer answer) {
        s.route("POST", null, path, call -> {
            JSONObject reply;
            try {
                reply = answer.get(ParStub.body(call), call);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
            call.json(reply.toString());
        });
    }

    /** The captcha answer the stub keeps for a session's current captcha (null: none), as a test looks it up. */
    public static String captchaAnswer(String tokenId) {
        Session s = current == null || tokenId == null ? null : current.sessions.get(tokenId);
        return s == null ? null : s.answer;
    }

    /** The nine key-pad characters of a session's current captcha (null: none). */
    public static String captchaKeys(String tokenId) {
        Session s = current == null || tokenId == null ? null : current.sessions.get(tokenId);
        return s == null ? null : s.characters;
    }

    // ---- the answers ----

    JSONObject status(JSONObject req) throws Exception {
        JSONObject reply = new JSONObject().put("uuid", req.optString("uuid"));
        if (!"appevisaenq".equals(req.optString("serviceId"))) {
            return reply.put("errorCode", "E1002").put("serviceStatus", "");
        }
        JSONObject service = data("service.json");
        JSONObject state = service.getJSONObject("states").getJSONObject(service.getString("state"));
        for (java.util.Iterator<String> k = state.keys(); k.hasNext(); ) {
            String name = k.next();
            reply.put(name, state.get(name));
        }
        return reply;
    }

    JSONObject checkIn(JSONObject req, String host) throws Exception {
        JSONObject reply = status(req);
        if (reply.optString("errorCode").isEmpty() && "NORMAL".equals(reply.optString("serviceStatus"))) {
            Session s = new Session(hex(16));
            sessions.put(s.token, s);
            reply.put("tokenId", s.token).put("urlHead", "https://" + host + "/evisa-ws/")
                    .put("eserviceUrlHead", "https://" + host + "/evisa-eservice/");
        }
        return reply;
    }

    JSONObject checkOut(JSONObject req) throws Exception {
        Session s = sessions.remove(req.optString("tokenId"));
        return new JSONObject().put("isCheckedOut", s != null);
    }

    /** The session a request names, or the error code that refuses it ("" when it may go on). */
    String refuse(JSONObject req, boolean enquiry) throws Exception {
        Session s = sessions.get(req.optString("tokenId"));
        JSONObject service = data("service.json");
        if (s == null || (enquiry && !s.captchaPassed)) {
            return "E1000";
        }
        if (System.currentTimeMillis() - s.opened >= service.getLong("sessionSeconds") * 1000) {
            sessions.remove(s.token);
            return "E1003";
        }
        if (enquiry && s.enquiries >= service.getInt("maxEnquiries")) {
            return "E1006";
        }
        return "";
    }

    JSONObject captchaGet(JSONObject req) throws Exception {
        JSONObject reply = new JSONObject().put("uuid", req.optString("uuid"));
        String refused = refuse(req, false);
        if (!refused.isEmpty()) {
            // the reply keeps its shape: the app reads the picture of every captcha reply before its error code
            return reply.put("errorCode", refused).put("captchaInfo", new JSONObject().put("base64Image", "").put("characters", ""));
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
        boolean correct = s.answer != null && ParStub.sorted(req.getString("answer")).equals(ParStub.sorted(s.answer));
        s.captchaPassed |= correct;
        s.answer = null;
        reply.put("errorCode", "").put("captchaResult", new JSONObject().put("correct", correct));
        if (!correct && req.optBoolean("getNewCaptcha")) {
            reply.put("captchaInfo", newCaptcha(s));
        }
        return reply;
    }

    JSONObject enquiry(JSONObject req, boolean byQr) throws Exception {
        JSONObject reply = new JSONObject().put("uuid", req.optString("uuid"));
        String refused = refuse(req, true);
        if (!refused.isEmpty()) {
            return reply.put("errorCode", refused);
        }
        String arn, dob;
        if (byQr) {
            if (!req.has("qrCode")) {
                return reply.put("errorCode", "E1002");
            }
            String[] data = qrData(req.getString("qrCode"));
            if (data == null) {
                return reply.put("errorCode", "E1005");
            }
            arn = data[0];
            dob = data[1];
        } else {
            if (!req.has("arn") || !req.has("day") || !req.has("month") || !req.has("year")) {
                return reply.put("errorCode", "E1002");
            }
            arn = req.getString("arn");
            dob = req.getString("year") + req.getString("month") + req.getString("day");
        }
        sessions.get(req.getString("tokenId")).enquiries++;
        JSONObject vo = new JSONObject().put("arn", arn).put("dob", dob).put("status", "0");
        JSONArray apps = data("applications.json").getJSONArray("applications");
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            // a reference with another date of birth is no match (status 0): the reply tells no more than for an unknown one
            if (app.getString("arn").equals(arn) && app.getString("dob").equals(dob)) {
                vo = new JSONObject(app.toString());
                vo.put(byQr ? "ern" : "registrant", vo.remove("reference"));
            }
        }
        return reply.put("errorCode", "").put("issueDateTime", System.currentTimeMillis()).put("visaStatusVO", vo);
    }

    JSONObject keyList() throws Exception {
        String text = dataText("qrPageKeyList.json").replace("@STUB_CERT@",
                Base64.getEncoder().encodeToString(cert.getEncoded()));
        return new JSONObject(text);
    }

    // ---- QR codes: HKIMM.EVIS.<data>.<key version>.<signature>, data = "<arn>|<dob>" ----

    /** The application reference and date of birth a QR code carries, or null when the stub's key did not sign it. */
    String[] qrData(String code) {
        try {
            String[] parts = code.split("\\.");
            if (parts.length != 5 || !parts[0].equals("HKIMM") || !parts[1].equals("EVIS")) {
                return null;
            }
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initVerify(cert.getPublicKey());
            sig.update((parts[0] + "." + parts[1] + "." + parts[2] + "." + parts[3] + ".").getBytes(StandardCharsets.ISO_8859_1));
            if (!sig.verify(Base64.getUrlDecoder().decode(parts[4]))) {
                return null;
            }
            String[] data = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8).split("\\|");
            return data.length >= 2 ? data : null;
        } catch (Exception e) {
            return null;
        }
    }

    static String sign(PrivateKey key, String signedPart, boolean urlSafe) throws Exception {
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(key);
        sig.update(signedPart.getBytes(StandardCharsets.ISO_8859_1));
        byte[] s = sig.sign();
        return urlSafe ? Base64.getUrlEncoder().withoutPadding().encodeToString(s) : Base64.getEncoder().encodeToString(s);
    }

    static String qrCode(PrivateKey key, String app, String data, String version) throws Exception {
        String head = "HKIMM." + app + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(data.getBytes(StandardCharsets.UTF_8))
                + "." + version + ".";
        return head + sign(key, head, true);
    }

    // ---- captcha ----

    /** The captcha letters: ParStub draws them (its LETTERS hold them all). */
    static final String ALPHABET = "ACDEFHJKLMNPRTUVWXY345678";

    JSONObject newCaptcha(Session s) throws Exception {
        String[] captcha = ParStub.captcha(ALPHABET, random);
        s.answer = captcha[0];
        s.characters = captcha[1];
        System.out.println("[zalnonex stub] captcha for ticket " + s.token + ": the picture shows " + s.answer
                + " (keys " + s.characters + ")");
        return new JSONObject().put("base64Image", Base64.getUrlEncoder().encodeToString(ParStub.picture(s.answer, random)))
                .put("characters", s.characters);
    }

    // ---- data ----

    JSONObject data(String name) throws Exception {
        return new JSONObject(dataText(name));
    }

    String dataText(String name) throws IOException {
        String text = dataOverride.get(name);
        return text != null ? text : server.dataText("zalnonex/" + name);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        tokens.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- the maker of the sample QR pictures ----

    /** Writes the sample QR pictures into stubs/data/zalnonex: java -cp ... stubs.ZalnonexStub [stubs dir]. */
    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args.length > 0 ? args[0] : "stubs");
        PrivateKey key = (PrivateKey) ParStub.keyStore(dir).getKey("stub", StubServer.PASSWORD.toCharArray());
        Path out = dir.resolve("data/zalnonex");
        JSONArray apps = new JSONObject(new String(Files.readAllBytes(out.resolve("applications.json")), StandardCharsets.UTF_8))
                .getJSONArray("applications");
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            write(out.resolve("qr-" + app.getString("arn") + ".png"),
                    qrCode(key, "EVIS", app.getString("arn") + "|" + app.getString("dob"), "1"));
        }
        String good = qrCode(key, "EVIS", "EVAB123456701|19900101", "1");
        write(out.resolve("qr-not-found.png"), good);
        String head = good.substring(0, good.lastIndexOf('.') + 1);
        // MA1001: the signature in the standard Base64 alphabet with padding ('=' is no QR-code character here)
        write(out.resolve("qr-MA1001.png"), head + sign(key, head, false));
        write(out.resolve("qr-MA1002.png"), "hkimm" + good.substring(5));
        write(out.resolve("qr-MA1003.png"), head);
        write(out.resolve("qr-MA1004.png"), good.substring(0, good.indexOf(".1.")) + good.substring(good.indexOf(".1.") + 2));
        write(out.resolve("qr-MA1005.png"), qrCode(key, "EPAR", "EVAB123456701|19850314", "1"));
        write(out.resolve("qr-MA1006.png"), qrCode(key, "EVIS", "EVAB123456701|19850314|issued for a multiple-entry visit", "1"));
        String other = qrCode(key, "EVIS", "EVCD765432102|19920715", "1");
        write(out.resolve("qr-MA1007.png"), head + other.substring(other.lastIndexOf('.') + 1));
    }

    static void write(Path file, String code) throws Exception {
        Map<EncodeHintType, Object> hints = new java.util.HashMap<>();
        hints.put(EncodeHintType.MARGIN, 4);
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
