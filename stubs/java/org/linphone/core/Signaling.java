/*
 * Part of the Linphone stand-in (not Linphone API): the signalling with the SIP server. The stand-in asks
 * the server on the TLS port of the account's server address (5061) over HTTPS: POST /sip/register
 * (user, password) and /sip/invite (from, to, video). The answers (status and JSON text) come back on the
 * core's thread through Core.iterate(), as a real engine reports what its SIP stack received.
 */
package org.linphone.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Signaling {
    static final int TLS_PORT = 5061;

    interface Answer {
        /** status -1 when the server could not be reached. */
        void received(int status, String body);
    }

    private static final ExecutorService network = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "sip-signaling");
        t.setDaemon(true);
        return t;
    });

    private Signaling() {
    }

    /** Sends the request on a network thread; the answer is handed to the core, which reports it from iterate(). */
    static void send(final Core core, final String host, final String method, final String[] form, final Answer answer) {
        network.execute(() -> {
            int status;
            String body;
            try {
                StringBuilder text = new StringBuilder();
                for (int i = 0; i + 1 < form.length; i += 2) {
                    if (text.length() > 0) text.append('&');
                    text.append(form[i]).append('=').append(URLEncoder.encode(String.valueOf(form[i + 1]), "UTF-8"));
                }
                HttpURLConnection c = (HttpURLConnection) new URL("https://" + host + ":" + TLS_PORT + "/sip/" + method).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(text.toString().getBytes(StandardCharsets.UTF_8));
                }
                status = c.getResponseCode();
                InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] b = new byte[4096];
                    for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                    in.close();
                }
                body = buf.toString("UTF-8");
            } catch (Exception e) {
                status = -1;
                body = String.valueOf(e);
            }
            final int s = status;
            final String b = body;
            core.arrived(() -> answer.received(s, b));
        });
    }
}
