/*
 * The 1868 hotline's servers (stubs/data/call): the activation host list (services/active-uc.json), the chat
 * site's status (services/active.json) and chat page, the frSIP REST AcquireAccount call (request encrypted with
 * the app's raw public_key, answered encrypted with the request's AES key), and the hotline's SIP side on port
 * 5061 of the activation hosts, which the SIP engine's stand-in (stubs/java/org/linphone) asks: REGISTER checks
 * the account, INVITE answers with the plan the remote side follows (sip.json), and a registering account that
 * the hotline has a callback for is called.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CallStub {
    static final int SIP_PORT = 5061;
    static final String[] CHAT_HOSTS = {"chat.example", "chat-dev.example", "chat-sit.example", "chat-uat.example", "chat-dr.example"};

    /** Device ("package;device uuid") -> the SIP account AcquireAccount gave it. */
    static final Map<String, JsonObject> assigned = new ConcurrentHashMap<>();
    /** SIP users registered since the server started. */
    static final Set<String> registered = ConcurrentHashMap.newKeySet();

    public static void register(StubServer s) throws Exception {
        for (String host : new String[] {"app.example", "uat.app.example"}) {
            s.route("GET", host, "/services/active-uc.json", call -> {
                JsonArray hosts = data(s, "hosts.json").getAsJsonArray(call.host);
                JsonObject answer = new JsonObject();
                answer.add("hosts", hosts);
                call.json(answer.toString());
            });
        }
        for (String host : new String[] {"status.example", "status-test.example"}) {
            s.route("GET", host, "/services/active.json", call -> call.reply(200, "text/plain",
                    System.getProperty("call.chatSite", data(s, "status.json").get(call.host).getAsString())));
        }
        for (String host : CHAT_HOSTS) {
            s.route("GET", host, "/website/", call -> {
                if (call.path.equals("/website/index.html")) {
                    call.reply(200, "text/html; charset=utf-8", s.data("call/chat/index.html"));
                } else {
                    call.reply(404, "text/plain", "no page " + call.path);
                }
            });
        }
        s.route("POST", null, "/RESTful/index.php/post/ondemand/call", call -> {
            if (!activationHost(s, call.host)) {
                call.reply(404, "text/plain", "no frSIP server at " + call.host);
                return;
            }
            acquireAccount(s, call);
        });
        s.route("POST", null, "/sip/", call -> {
            if (call.exchange.getLocalAddress().getPort() != SIP_PORT || !activationHost(s, call.host)) {
                call.reply(404, "text/plain", "no SIP server at " + call.host);
            } else if (call.path.equals("/sip/register")) {
                sipRegister(s, call);
            } else if (call.path.equals("/sip/invite")) {
                sipInvite(s, call);
            } else {
                call.reply(404, "text/plain", "no SIP method " + call.path);
            }
        });
        listenSip(s);
    }

    static JsonObject data(StubServer s, String name) throws IOException {
        return JsonParser.parseString(s.dataText("call/" + name)).getAsJsonObject();
    }

    static boolean activationHost(StubServer s, String host) throws IOException {
        for (Map.Entry<String, JsonElement> e : data(s, "hosts.json").entrySet()) {
            if (e.getValue().isJsonArray() && e.getValue().getAsJsonArray().contains(new com.google.gson.JsonPrimitive(host))) {
                return true;
            }
        }
        return false;
    }

    // ---- frSIP REST: AcquireAccount ----

    /**
     * Body: RSA(PKCS#1, the app's public_key) of a 256-bit AES key, the 16-byte IV, then AES/CBC/PKCS5 of the JSON
     * parameters. Answer: Base64 of AES/CBC/PKCS5 (same key and IV) of {success, account: {u, s}}.
     */
    static void acquireAccount(StubServer s, StubServer.Call call) throws IOException {
        byte[] body = call.body;
        byte[] key;
        byte[] iv;
        JsonObject request;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, privateKey(s));
            key = rsa.doFinal(Arrays.copyOfRange(body, 0, 256));
            iv = Arrays.copyOfRange(body, 256, 272);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            request = JsonParser.parseString(new String(aes.doFinal(Arrays.copyOfRange(body, 272, body.length)),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            call.reply(400, "text/plain", "request not readable: " + e);
            return;
        }
        if (!request.has("username") || request.get("username").getAsString().isEmpty() || !request.has("uuid")
                || !request.has("bundleId")) {
            call.reply(400, "text/plain", "username, uuid and bundleId required");
            return;
        }
        JsonObject accounts = data(s, "accounts.json");
        JsonObject answer = new JsonObject();
        JsonObject account = null;
        if (accounts.getAsJsonArray("apps").contains(request.get("bundleId"))) {
            account = assign(request.get("uuid").getAsString(), accounts.getAsJsonArray("pool"));
        }
        answer.addProperty("success", account != null);
        answer.add("account", account != null ? account : new JsonObject());
        try {
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            call.reply(200, "text/plain", Base64.getEncoder().encodeToString(
                    aes.doFinal(answer.toString().getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The account given to this device before, else the next one nobody has; null when the pool is used up. */
    static synchronized JsonObject assign(String device, JsonArray pool) {
        if (assigned.containsKey(device)) {
            return assigned.get(device);
        }
        for (JsonElement e : pool) {
            if (!assigned.containsValue(e.getAsJsonObject())) {
                assigned.put(device, e.getAsJsonObject());
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static PrivateKey privateKey(StubServer s) throws Exception {
        String pem = s.dataText("call/acquire-account-key.pem").replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
    }

    // ---- SIP side (port 5061) ----

    /** Form user, password: 200 {expires, incoming?} for an account of accounts.json, else 403. */
    static void sipRegister(StubServer s, StubServer.Call call) throws IOException {
        Map<String, String> form = StubServer.parseForm(call.text());
        String user = form.getOrDefault("user", "");
        JsonObject accounts = data(s, "accounts.json");
        boolean known = false;
        for (String list : new String[] {"pool", "callback"}) {
            for (JsonElement e : accounts.getAsJsonArray(list)) {
                JsonObject a = e.getAsJsonObject();
                known |= a.get("u").getAsString().equals(user) && a.get("s").getAsString().equals(form.get("password"));
            }
        }
        if (!known) {
            registered.remove(user);
            call.reply(403, "text/plain", "Forbidden");
            return;
        }
        registered.add(user);
        JsonObject answer = new JsonObject();
        answer.addProperty("expires", 3600);
        JsonObject callback = data(s, "sip.json").getAsJsonObject("callbacks").getAsJsonObject(user);
        if (callback != null) {
            JsonObject incoming = new JsonObject();
            incoming.addProperty("from", callback.get("from").getAsString());
            incoming.addProperty("display", callback.get("display").getAsString());
            incoming.add("plan", plan(s, System.getProperty("call.callbackPlan", callback.get("plan").getAsString())));
            answer.add("incoming", incoming);
        }
        call.json(answer.toString());
    }

    /** Form from, to: 200 {plan} for a number the hotline answers, 404 for another, 403 when the caller is not registered. */
    static void sipInvite(StubServer s, StubServer.Call call) throws IOException {
        Map<String, String> form = StubServer.parseForm(call.text());
        if (!registered.contains(form.getOrDefault("from", ""))) {
            call.reply(403, "text/plain", "Forbidden");
            return;
        }
        JsonElement plan = data(s, "sip.json").getAsJsonObject("numbers").get(form.getOrDefault("to", ""));
        if (plan == null) {
            call.reply(404, "text/plain", "Not Found");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("plan", plan(s, System.getProperty("call.plan", plan.getAsString())));
        call.json(answer.toString());
    }

    static JsonArray plan(StubServer s, String name) throws IOException {
        JsonArray plan = data(s, "sip.json").getAsJsonObject("plans").getAsJsonArray(name);
        if (plan == null) {
            throw new IOException("no plan " + name + " in sip.json");
        }
        return plan;
    }

    /** The SIP port, on the server's address; StubServer.stop() stops it with the others. */
    static void listenSip(StubServer s) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(s.dir.resolve("stub-keystore.p12").toFile())) {
            keys.load(in, StubServer.PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, StubServer.PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer sip = HttpsServer.create(new InetSocketAddress(s.address, SIP_PORT), 50);
        sip.setHttpsConfigurator(new HttpsConfigurator(ssl));
        sip.createContext("/", s::serve);
        sip.setExecutor(Executors.newCachedThreadPool());
        sip.start();
        s.servers.add(sip);
    }
}
