/*
 * Installs process-wide defaults for every later HttpsURLConnection: a TLS socket factory built on
 * a custom trust manager, and a hostname verifier limited to a fixed list of hosts. It is called
 * before each request by JsonFetcher and JsonRequest, so each call replaces the previous defaults.
 */
package app.waittime;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SslTrustSetup {
    public SslTrustSetup() {
    }

    public static void trustAllCertificates() throws NoSuchAlgorithmException, KeyManagementException {
        // Accepts any server certificate that is within its validity period
        X509TrustManager easyTrustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(
                    X509Certificate[] chain,
                    String authType) throws CertificateException {

            }



            @Override
            public void checkServerTrusted(
                    X509Certificate[] chain,
                    String authType) throws CertificateException {
                // checkValidity throws when a certificate is expired or not yet valid, which
                // rejects the handshake. The result of the self-signature check below is
                // discarded, so only the dates can cause a rejection.
                for(X509Certificate cert : chain) {
                    cert.checkValidity();

                    try {
                        cert.verify(cert.getPublicKey());
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // An empty array means no issuer list is offered to the peer.
                return new X509Certificate[0];
            }

        };

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers and a null SecureRandom make SSLContext fall back to its defaults. The
        // custom manager is the only trust manager.
        sslContext.init(null, new TrustManager[] { easyTrustManager }, null);

        HttpsURLConnection.setDefaultSSLSocketFactory(
                sslContext.getSocketFactory());


        // The verifier accepts a session only when the host name matches one of the listed names,
        // ignoring case. Any other host fails verification, even when its certificate passes the
        // trust manager.
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return hostname.equalsIgnoreCase("10.26.212.159") ||
                        hostname.equalsIgnoreCase("10.26.201.115") ||
                        hostname.equalsIgnoreCase("10.26.201.116") ||
                        hostname.equalsIgnoreCase("10.26.201.117") ||
                        hostname.equalsIgnoreCase("websrv-dev.example") ||
                        hostname.equalsIgnoreCase("eservices-uat.example") ||
                        hostname.equalsIgnoreCase("webapp-uat.example") ||
                        hostname.equalsIgnoreCase("eservices0.agency.example") ||
                        hostname.equalsIgnoreCase("webapp0.agency.example");
            }
        });
    }
}
