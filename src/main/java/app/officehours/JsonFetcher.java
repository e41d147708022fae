/*
 * Fetches a URL over HTTP while being constructed, so construction blocks until the request
 * finishes or fails. Callers then read the parsed body through getJson and the error code through
 * getErrorMessage.
 */
package app.officehours;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import app.waittime.SslTrustSetup;

import org.json.JSONObject;

public class JsonFetcher {
	
	private JSONObject json;
	private String responseText;
	private String tag = "GetJSONService";
	private String errorMessage = null;
	
	public JsonFetcher(String url) {
		// Stays true unless the response body was read successfully
		Boolean err = true;
		responseText = null;
		json = null;

		StringBuilder sb = new StringBuilder();
		HttpURLConnection connection = null;

		try {
			URL feedUrl = new URL(url);
			// Disables HTTP keep-alive through a JVM-wide system property, so it affects every
			// later connection in the process, not just this one.
			System.setProperty("http.keepAlive", "false");
			
			SslTrustSetup.trustAllCertificates();

			connection = (HttpURLConnection) feedUrl.openConnection();
			// 25000 ms bounds only the connect phase; no read timeout is set here.
			connection.setConnectTimeout(25000);

			// A non-200 status stores AppConfig.err0001Code and leaves json null. An exception
			// also leaves json null but keeps errorMessage null, so errorMessage is what tells the
			// two cases apart.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				errorMessage = AppConfig.err0001Code;
			} else {
				BufferedInputStream in = new BufferedInputStream(
						connection.getInputStream());
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(in));
				String line = null;
				// readLine drops line terminators, so lines are joined with no separator, and the
				// bytes are decoded with the platform default charset.
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				err = false;
			}
		} catch (SocketTimeoutException exception) {
			exception.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		if (err) {
			responseText = null;
			json = null;
		} else {
			responseText = sb.toString();
			try {
				json = new JSONObject(responseText);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public String getErrorMessage() {
		return errorMessage;
	}
	

	public JSONObject getJson() {
		return json;
	}
}
