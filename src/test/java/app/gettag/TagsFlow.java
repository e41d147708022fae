package app.gettag;

import host.AppHost;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;
import stubs.StubServer;
import stubs.TagsStub;

/** The e-tag screens' first steps, as a person takes them from the start, and what the e-tags server saw (tags tests). */
public final class TagsFlow {
    static final String API = "https://site.example/applies2-services/newtags/";
    /**
     * Server log size when tagsMenu() ran; requests() reads only the entries after it. The field
     * is static and is set again by every tagsMenu().
     */
    static int mark;

    private TagsFlow() {
    }

    public static File picture(String name) {
        return new File("stubs/data/tags/" + name);
    }

    /** From the start to the e-Tags menu; the e-tags server as its data file has it. */
    public static AppHost tagsMenu() throws Exception {
        StubServer.start();
        TagsStub.reset();
        // The mark is taken after the reset, so only this test's traffic counts.
        mark = StubServer.start().log.size();
        AppHost host = AppHost.launchToMain();
        host.tap("e-Tags");
        return host;
    }

    /** Get an e-Tag: the office's QR code, its disclaimer read to the end and agreed: the get-tag menu. */
    public static AppHost getTagMenu() throws Exception {
        AppHost host = tagsMenu();
        host.tap("Get an e-Tag");
        host.camera(picture("office_qr_KTO.png"));
        host.scroll("@gettag_disclaimer_webview");
        host.tap("I have read and agree");
        return host;
    }

    /** The bodies of the requests the e-tags server received since tagsMenu(). */
    public static List<String> requests() throws Exception {
        List<String> log = StubServer.start().log;
        // Entries look like "POST <host/path> <body>". The search for a space starts at 5, past
        // the one after POST, so it finds the space before the body.
        return log.subList(mark, log.size()).stream().filter(l -> l.startsWith("POST site.example/applies2-services/newtags/"))
                .map(l -> l.substring(l.indexOf(' ', 5) + 1)).collect(Collectors.toList());
    }

    /** What the e-tags server answers a request (as the app sends them). */
    public static String post(String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(API).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Codes of 400 and above are read from the error stream, since getInputStream throws for
        // them.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
