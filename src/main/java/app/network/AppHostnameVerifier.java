package app.network;

import java.net.URI;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import app.navigation.AppConfig;

/**
 * Accepts only the app's own hosts: the hit-count and content host and the web application and
 * e-services hosts named in AppConfig.
 */
public class AppHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Compares host names case-insensitively. A base URL without a host gives null, and null
        // never matches. A malformed base URL makes URI.create throw instead of returning false.
        return hostname.equalsIgnoreCase(URI.create(AppConfig.hitCountBaseUrl).getHost())
                || hostname.equalsIgnoreCase(URI.create(AppConfig.baseUrl).getHost())
                || hostname.equalsIgnoreCase(AppConfig.webappHostProdAlt)
                || hostname.equalsIgnoreCase(AppConfig.eservicesHostProdAlt);
    }
}
