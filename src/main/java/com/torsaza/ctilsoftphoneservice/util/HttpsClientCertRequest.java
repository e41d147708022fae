/*
 * Makes one blocking HTTP(S) call to the base URL plus a path, sends an optional JSON body, and
 * returns the response body as a single string. When an SSLContext is supplied, its socket factory
 * is wrapped in a TLSSocketFactory, which lets the client present a certificate loaded by
 * createSSLContext. A 301, 302, 303 or 307 answer leads to one new connection to the Location
 * header, which repeats the socket setup and the body write. The success stream is read, or the
 * error stream if that fails, and its lines are joined. HttpsClientCertRequestTask runs it off the
 * calling thread.
 */
package com.torsaza.ctilsoftphoneservice.util;

import android.nfc.FormatException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class HttpsClientCertRequest {

    /**
     * When null, no custom socket factory is installed and the platform default is used.
     */
    private SSLContext sslContext;
    /**
     * The path is appended by plain concatenation, so the caller must supply any slash between the
     * two parts.
     */
    private String baseUrl;

    public HttpsClientCertRequest(SSLContext sslContext, String baseUrl){
        this.sslContext = sslContext;
        this.baseUrl = baseUrl;
    }

    /**
     * The same password unlocks both the keystore and its private keys. Only key managers are
     * given to init, and the null trust managers make the context use the platform's default
     * trust.
     */
    public static SSLContext createSSLContext(InputStream keyStoreFile, String password, String instanceType, String sslType, String keyMangFactoryInstance) throws KeyStoreException, IOException, CertificateException, NoSuchAlgorithmException, UnrecoverableKeyException, KeyManagementException {
        KeyStore keyStore = KeyStore.getInstance(instanceType);
        keyStore.load(keyStoreFile, password.toCharArray());

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(keyMangFactoryInstance);
        kmf.init(keyStore, password.toCharArray());
        KeyManager[] keyManagers = kmf.getKeyManagers();

        SSLContext sslContext = SSLContext.getInstance(sslType);
        sslContext.init(keyManagers, null, new SecureRandom());
        return sslContext;
    }

    public String request(String method, String file, JSONObject body) throws IOException, FormatException{

        HttpURLConnection connection = null;

        try {
            URL url = new URL(baseUrl + file);

            Boolean givenUrl = true;
            // This static setting affects every HttpURLConnection created afterwards in the
            // process, not only this one.
            HttpURLConnection.setFollowRedirects(givenUrl);

            connection = (HttpURLConnection) url.openConnection();

            // Output stays off only for a GET whose base URL does not contain the prod host. A GET
            // against that host, and every other method, enables output.
            if (method.equals("GET") && baseUrl.toLowerCase().contains("prod.softphone.example") == false) {
                connection.setDoOutput(false); // this is for GET request not to send a body
            } else {
                connection.setDoOutput(true); // to transmit a body
            }

            connection.setInstanceFollowRedirects(true);
            Boolean redirect;

            String log = "httprequest method: " + method;

            String log2 = "httprequest body: " + body;

            try
            {

                // The cast expects an https URL whenever a context is set, and an http URL would
                // throw ClassCastException.
                if (sslContext != null) {
                    TLSSocketFactory tlsSocketFactory = new TLSSocketFactory(sslContext.getSocketFactory(),
                            new MyHandshakeCompletedListener());
                    ((HttpsURLConnection)connection).setSSLSocketFactory(tlsSocketFactory);
                }
                connection.setRequestProperty("Content-Type", "application/json");
                // An unknown method name makes setRequestMethod throw ProtocolException, which is
                // an IOException.
                connection.setRequestMethod(method);

                if (body != null) {

                    if (method == "GET") {
                        throw new FormatException("GET method should not be with a body");
                    }

                    // Opening the output stream starts the request, and try-with-resources closes
                    // the stream after the write.
                    try(OutputStream os = connection.getOutputStream()) {
                        byte[] input = body.toString().getBytes("utf-8");
                        os.write(input, 0, input.length);
                        os.flush();
                    }
                }

                try {
                    connection.connect();

                    int responseCode = connection.getResponseCode();
                    // These four codes reach this point only when the connection did not follow
                    // the redirect itself, for example when it crosses between http and https.
                    if (responseCode == 301 || responseCode == 302 ||
                            responseCode == 303 || responseCode == 307){
                        redirect = true;
                    } else {
                        redirect = false;
                    }

                    System.out.println("Response Code ... " + responseCode);
                    System.out.println("Respond - redirect: " + redirect);
                    String message = connection.getResponseMessage();
                    String log3 = "responseMessage: " + message;


                    // Only one hop is handled here, so a further redirect from the new URL that
                    // the connection does not follow is read as the final result.
                    if (redirect) {
                        // get redirect url from "location" header field
                        String redirectUrl = connection.getHeaderField("Location");
                        String log4 = "HttpsClientCertRequest redirect url " + redirectUrl;

                        // A missing Location header makes new URL throw MalformedURLException,
                        // which is rethrown here.
                        try {
                            // open the new connection again
                            connection = (HttpURLConnection) new URL(redirectUrl).openConnection();

                            if (sslContext != null) {
                                TLSSocketFactory tlsSocketFactory = new TLSSocketFactory(sslContext.getSocketFactory(),
                                        new MyHandshakeCompletedListener());
                                ((HttpsURLConnection)connection).setSSLSocketFactory(tlsSocketFactory);
                            }
                            connection.setRequestProperty("Content-Type", "application/json");
                            connection.setRequestMethod(method);

                        } catch (Exception ex) {
                            String log5 = "HttpsClientCertRequest redirect connection exception " + ex;
                            throw ex;
                        }

                        if (body != null) {

                            if (method == "GET") {
                                throw new FormatException("GET method should not be with a body");
                            }

                            // a failure to resend the body is only logged; the redirect is still followed
                            try(OutputStream os = connection.getOutputStream()) {
                                byte[] input = body.toString().getBytes("utf-8");
                                os.write(input, 0, input.length);
                                os.flush();
                            } catch (Exception ex) {
                                String log5 = "HttpsClientCertRequest Exception for redirect " + ex;
                            }
                        }

                        // connect does nothing if writing the body already opened the connection.
                        connection.connect();
                        System.out.println("Redirect to URL : " + redirectUrl);
                        String message2 = connection.getResponseMessage();
                        String log6 = "responseMessage2: " + message2;
                    }

                    InputStream inputStream;
                    try {
                        // On Android an error status makes getInputStream throw
                        // FileNotFoundException, so the server's error body is returned as if it
                        // were the result.
                        inputStream = connection.getInputStream();
                    } catch (FileNotFoundException ex) {
                        inputStream = connection.getErrorStream();
                        String log8 = "HttpsClientCertRequest FileNotFoundException " + ex;
                    }
                    // getErrorStream gives null when there is no error body, and the caller then
                    // gets an empty string.
                    if (inputStream == null) {
                        connection.disconnect();
                        return "";
                    }
                    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    String result = "";
                    // Line breaks are dropped, so a reply of "{", "\"a\":1" and "}" on three lines
                    // becomes {"a":1}. The stream is decoded with the default charset.
                    while ((line = br.readLine()) != null) {
                        result += line;
                    }
                    connection.disconnect();

                    return result;
                }
                catch(Exception e)
                {
                    String log4 = "HttpsClientCertRequest Exception " + e;
                    throw e;
                }
            }
            catch (Exception e) {
                throw e;
            }



        } catch (Throwable e) {
            // Every failure, including FormatException, disconnects before rethrowing. Precise
            // rethrow limits the Throwable to the declared IOException and FormatException plus
            // unchecked types.
            if (connection != null) {
                connection.disconnect();
            }
            throw e;
        }
    }
}
