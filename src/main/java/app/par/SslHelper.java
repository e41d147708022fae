/*
 * Installs process-wide HTTPS defaults: a TLS socket factory from a context built with the
 * platform defaults, and a hostname verifier limited to a fixed list. Both apply to
 * HttpsURLConnection instances created after configureSsl runs.
 */
package app.par;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public class SslHelper {

    public static void configureSsl() throws NoSuchAlgorithmException, KeyManagementException {
        // getInstance throws NoSuchAlgorithmException when no TLS provider exists, and init may
        // throw KeyManagementException. Both propagate to the caller.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Platform default trust managers: server certificates must chain to a trusted CA
        sslContext.init(null, null, null);

        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

        // Accepts a host only when its name equals a list entry, ignoring case. Every other host
        // fails the hostname check, even when its certificate is trusted.
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session)
            {
                return hostname.equalsIgnoreCase("webapp.test.agency.example") || hostname.equalsIgnoreCase("10.26.201.115")
                        || hostname.equalsIgnoreCase("10.26.201.116") || hostname.equalsIgnoreCase("10.26.201.117")
                        || hostname.equalsIgnoreCase("websrv-dev.agency.example") || hostname.equalsIgnoreCase("eservices-uat.agency.example")
                        || hostname.equalsIgnoreCase("webapp-uat.agency.example") || hostname.equalsIgnoreCase("eservices0.agency.example")
                        || hostname.equalsIgnoreCase("webapp0.agency.example") || hostname.equalsIgnoreCase("eservices.test.agency.example")
                        || hostname.equalsIgnoreCase("webapp.test.agency.example");
            }
        });


    }

}
