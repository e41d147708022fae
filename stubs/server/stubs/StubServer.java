/*
 * The stub server: a small HTTPS (and HTTP) server on this machine that answers the app's calls, each answer
 * computed from the request and the data files in stubs/data. The start command and the tests start it; the JVM's
 * hosts file (-Djdk.net.hosts.file, written here) points the host names of stubs/hosts.txt at its loopback address,
 * and the JVM trusts its certificate (stubs/stub-truststore.p12). Each area's calls are answered by a class
 * stubs.<Area>Stub with a static register(StubServer) method.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    static final String[] AREAS = {"Shell", "Screens", "Par", "Zalnonex", "Other", "Tags", "Call", "Push"};
    static final String PASSWORD = "changeit";

    /** One request, as the route sees it, and its answer. */
    public static class Call {
        public final String method, host, path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        final HttpExchange exchange;

        Call(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            String h = exchange.getRequestHeaders().getFirst("Host");
            this.host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            this.path = exchange.getRequestURI().getPath();
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            this.headers = exchange.getRequestHeaders();
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public void header(String name, String value) {
            exchange.getResponseHeaders().add(name, value);
        }

        public void reply(int status, String contentType, byte[] data) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }

        public void reply(int status, String contentType, String text) throws IOException {
            reply(status, contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        public void json(String json) throws IOException {
            reply(200, "application/json; charset=utf-8", json);
        }
    }

    public interface Route {
        void handle(Call call) throws IOException;
    }

    static StubServer running;

    public final Path dir;
    public final InetAddress address;
    /** Every request received, in order: "METHOD host/path?query body". */
    public final List<String> log = new CopyOnWriteArrayList<>();
    final List<Object[]> routes = new CopyOnWriteArrayList<>();
    final List<HttpServer> servers = new ArrayList<>();

    StubServer(Path dir, InetAddress address) {
        this.dir = dir;
        this.address = address;
    }

    /** Starts the server once per JVM (again after stop()) and returns it. */
    public static synchronized StubServer start() throws Exception {
        // a test class with another Robolectric set-up loads this class again: the server of the earlier loading
        // (its tests are done) gives up the ports first
        Object earlier = System.getProperties().get(StubServer.class.getName());
        if (running == null && earlier instanceof Runnable) {
            ((Runnable) earlier).run();
        }
        if (running == null) {
            Path dir = Paths.get(System.getProperty("stubs.dir", "stubs")).toAbsolutePath();
            String hostsFile = System.getProperty("jdk.net.hosts.file");
            if (hostsFile == null) {
                throw new IllegalStateException("run with -Djdk.net.hosts.file=<file> (README)");
            }
            // one loopback address per hosts file, so that builds in other folders can run their own server
            int n = Math.floorMod(Paths.get(hostsFile).toAbsolutePath().toString().hashCode(), 200) + 20;
            InetAddress address = InetAddress.getByAddress(new byte[] {127, 0, 1, (byte) n});
            StringBuilder hosts = new StringBuilder("127.0.0.1 localhost\n");
            for (String host : Files.readAllLines(dir.resolve("hosts.txt"))) {
                if (!host.isBlank() && !host.startsWith("#")) {
                    hosts.append(address.getHostAddress()).append(' ').append(host.trim()).append('\n');
                }
            }
            Files.createDirectories(Paths.get(hostsFile).toAbsolutePath().getParent());
            Files.write(Paths.get(hostsFile), hosts.toString().getBytes(StandardCharsets.UTF_8));
            StubServer server = new StubServer(dir, address);
            for (String area : AREAS) {
                try {
                    Class.forName("stubs." + area + "Stub").getMethod("register", StubServer.class).invoke(null, server);
                } catch (ClassNotFoundException e) {
                    // that area answers nothing yet
                }
            }
            server.listen();
            running = server;
            System.getProperties().put(StubServer.class.getName(), (Runnable) StubServer::stop);
        }
        return running;
    }

    /** Stops listening: the app's calls then fail as with the server down. */
    public static synchronized void stop() {
        if (running != null) {
            for (HttpServer s : running.servers) {
                s.stop(0);
            }
            running = null;
            System.getProperties().remove(StubServer.class.getName());
        }
    }

    /** Answers METHOD (or any, when null) requests to a host (any, when null) whose path starts with pathPrefix. */
    public void route(String method, String host, String pathPrefix, Route route) {
        routes.add(new Object[] {method, host, pathPrefix, route});
    }

    public byte[] data(String name) throws IOException {
        return Files.readAllBytes(dir.resolve("data").resolve(name));
    }

    public String dataText(String name) throws IOException {
        return new String(data(name), StandardCharsets.UTF_8);
    }

    void listen() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(dir.resolve("stub-keystore.p12").toFile())) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 50);
        for (HttpServer s : new HttpServer[] {https, http}) {
            s.createContext("/", this::serve);
            s.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            s.start();
            servers.add(s);
        }
    }

    void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            body = buf.toByteArray();
        }
        Call call = new Call(exchange, body);
        String raw = exchange.getRequestURI().getRawQuery();
        log.add(call.method + " " + call.host + call.path + (raw == null ? "" : "?" + raw)
                + (body.length > 0 ? " " + call.text() : ""));
        try {
            for (Object[] r : routes) {
                if ((r[0] == null || r[0].equals(call.method)) && (r[1] == null || r[1].equals(call.host))
                        && call.path.startsWith((String) r[2])) {
                    ((Route) r[3]).handle(call);
                    return;
                }
            }
            call.reply(404, "text/plain", "no stub for " + call.host + call.path);
        } catch (RuntimeException | IOException e) {
            call.reply(500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    public static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
