/*
 * Performs one blocking HTTP exchange inside each constructor and keeps the outcome in fields that
 * the getters read back: the parsed JSON body, selected response headers and an error message. The
 * one-argument constructor issues a GET. The other two POST a JSON body over HTTPS, and the
 * three-argument one also sends caller headers, folding some of them into a Cookie header. Each
 * constructor resets its fields, calls SslHelper.configureSsl() before opening the connection and
 * disconnects in finally. A non-null json means a 200 response whose body parsed; otherwise json
 * is null and errorMessage may say why.
 */
package app.par;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureJsonRequest {

	private JSONObject json;
	private JSONObject headers;
	/**
	 * Null after success, and also after an exception or an unparseable 200 body; only a non-200
	 * status sets it.
	 */
	private String errorMessage;
	/**
	 * Lines joined from readLine(), so line breaks are dropped; null unless the status was 200.
	 */
	private String responseBody;
	private String serviceName = "GetJSONService";


	public String getErrorMessage() {
		return errorMessage;
	}
	
	public JSONObject getJson() {
		return json;
	}
	
	/**
	 * Returns null for an instance built by the GET constructor, which never assigns headers.
	 */
	public JSONObject getHeaders() {
		return headers;
	}


	//get json request
	public SecureJsonRequest(String url) {


		// make GET request to the given URL
		HttpURLConnection urlConnection = null;
		errorMessage = null;
		// Cleared only after a full 200 body has been read, so any exception or other status
		// leaves json null.
		Boolean isError = true;
		responseBody = null;
		json = null;
		StringBuilder builder = new StringBuilder();


		// Read data from url
		try {

			URL urllink = new URL(url);

			// Sets a process-wide system property that disables HTTP connection reuse for every
			// later connection, not only this one.
			System.setProperty("http.keepAlive", "false");

			// Called before openConnection so its SSL setup applies to this connection.
			SslHelper.configureSsl();

			urlConnection = (HttpURLConnection) urllink.openConnection();
			// Only a connect timeout is set on this GET path; reads have no explicit timeout.
			urlConnection.setConnectTimeout(25000);

			// getResponseCode() sends the request implicitly, and 200 is the only status treated
			// as success.
			if (urlConnection.getResponseCode() == 200) {

				BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());

				BufferedReader reader = new BufferedReader(new InputStreamReader(in));

				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				isError = false;
			}
			else if(urlConnection.getResponseCode() == 499) {
				// session timed out
				ParUtils.logInfo("HttpError", "Session TimeOut 499 - Hosting Server Error!");
				errorMessage = AppConfig.sessionTimeoutMessage;
			} else {
				// Any other status, such as 404 or 500, gets the generic message.
				errorMessage = AppConfig.genericErrorMessage;
			}
		} catch (SocketTimeoutException connectionException) {
			// Exceptions leave errorMessage null, so callers see json and errorMessage both null.
			connectionException.printStackTrace();
			ParUtils.logError("HttpError",
					"Failed to Connect Server for JSON - Hosting Server Error!");
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("HttpError",
					"Failed to download JSON - Exception!");
		} finally {

			if (urlConnection != null) {
				urlConnection.disconnect();
			}


		}

		// process the request if data is retrieved without problem.


		if (isError == true) {
			this.responseBody = null;
			this.json = null;
		} else {
			this.responseBody = builder.toString();

			try {
				// A 200 body that is not a JSON object leaves json null while errorMessage also
				// stays null.
				json = new JSONObject(responseBody);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}


	}


	//post json request
	public SecureJsonRequest(String url, JSONObject requestContent) {


		HttpURLConnection urlConnection = null;
		errorMessage = null;
		Boolean isError = true;
		responseBody = null;
		json = null;
		// Created up front so getHeaders() is non-null even when the request fails, which lets
		// callers call toString() on it safely.
		headers = new JSONObject();
		StringBuilder builder = new StringBuilder();


		// Read data from url
		try {

			URL urllink = new URL(url);

			ParUtils.logDebug("SelfSignedHttpRequestJSON", "Calling URL with No Header : " + url);
			System.setProperty("http.keepAlive", "false");

			SslHelper.configureSsl();

			// The cast requires an https URL; an http one throws ClassCastException, which is
			// caught below as a generic failure with errorMessage null.
			urlConnection = (HttpsURLConnection) urllink.openConnection();

			//Send request
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setUseCaches(false);
			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Content-Type", "application/json");
			// The length counts UTF-8 bytes to match the writer below; for example, "é" is one
			// char but two bytes.
			urlConnection.setRequestProperty("Content-Length", Integer.toString(requestContent.toString().getBytes("UTF-8").length));
			urlConnection.setRequestProperty("Accept", "application/json");

			urlConnection.setConnectTimeout(25000);
			urlConnection.setReadTimeout(25000);

			// All request properties must be set before connect(); setting them after connecting
			// throws IllegalStateException.
			urlConnection.connect();

			OutputStream out = urlConnection.getOutputStream();

			BufferedWriter writer = new BufferedWriter(
					new OutputStreamWriter(out, "UTF-8"));
			writer.write(requestContent.toString());
			writer.flush();
			// Closing the writer completes the body before getResponseCode() waits for the reply.
			writer.close();
			out.close();


			if (urlConnection.getResponseCode() == 200) {

				BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));

				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}

				reader.close();

				isError = false;
				// Response headers are captured only on a 200 response.
				Map<String, List<String>> hs = urlConnection.getHeaderFields();
				for (Map.Entry<String, List<String>> entry : hs.entrySet()) {
					String key = entry.getKey();
					List<String> values = entry.getValue();

					// getHeaderFields() lists the status line under a null key, and this check
					// skips it.
					if (key != null && values != null && values.size() > 0) {
						// Exact, case-sensitive match on the configured Set-Cookie name. Each
						// cookie value containing one of four configured names is stored whole
						// under that name. A later match overwrites an earlier one, and one value
						// can match several names.
						if (key.compareTo(AppConfig.setCookieHeader) == 0) {
							for (String val : values) {
								if (val.contains(AppConfig.sessionKey))
									this.headers.put(AppConfig.sessionKey, val);
								if (val.contains(AppConfig.immdRidKey))
									this.headers.put(AppConfig.immdRidKey, val);
								if (val.contains(AppConfig.egisRidKey))
									this.headers.put(AppConfig.egisRidKey, val);
								if (val.contains(AppConfig.ticketKey))
									this.headers.put(AppConfig.ticketKey, val);
							}
						} else {
							// Every other header keeps only its first value.
							this.headers.put(key, values.get(0));
						}
					}
				}

			} else if(urlConnection.getResponseCode() == 499) {
				// session timed out
				ParUtils.logInfo("HttpError", "Session TimeOut 499 - Hosting Server Error!");
				errorMessage = AppConfig.sessionTimeoutMessage;
			} else {
				errorMessage = AppConfig.genericErrorMessage;
			}
		} catch (SocketTimeoutException connectionException) {
			connectionException.printStackTrace();
			ParUtils.logError("Error", connectionException.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("Error", e.getMessage());
		} finally {

			// Runs whether or not an exception occurred; errorMessage is non-null here only for a
			// non-200 status.
			if (errorMessage != null) {
				ParUtils.logInfo("JSON Result from " + url + ": ", errorMessage);
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}


		}

		// process the request if data is retrieved without problem.

		if (isError == true) {
			this.responseBody = null;
			this.json = null;
		} else {
			this.responseBody = builder.toString();
			ParUtils.logInfo("JSON Result from " + url + ": ", responseBody);

			try {
				json = new JSONObject(responseBody);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}


	}

	//post json request
	public SecureJsonRequest(String url, JSONObject requestHeader, JSONObject requestContent) {

		HttpURLConnection urlConnection = null;
		errorMessage = null;
		Boolean isError = true;
		responseBody = null;
		json = null;
		headers = new JSONObject();
		StringBuilder builder = new StringBuilder();
		// Collects "name=value;" pairs for the cookie-type keys. With two such keys holding a and
		// b it grows to "K1=a;K2=b;", and after the trailing ';' is cut it is sent as "K1=a;K2=b".
		String headerCookie = "";


		// Read data from url
		try {

			URL urllink = new URL(url);

			ParUtils.logDebug("SelfSignedHttpRequestJSON", "Calling URL : " + url);
			System.setProperty("http.keepAlive", "false");

			SslHelper.configureSsl();

			urlConnection = (HttpsURLConnection) urllink.openConnection();

			//Send request
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setUseCaches(false);
			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Content-Type", "application/json");
			urlConnection.setRequestProperty("Content-Length", Integer.toString(requestContent.toString().getBytes("UTF-8").length));
			urlConnection.setRequestProperty("Accept", "application/json");

			// Iteration follows JSONObject.keys() order, which sets the order of the pairs inside
			// the Cookie header.
			Iterator<String> keyIter = requestHeader.keys();
			while (keyIter.hasNext()) {
				String key;
				try {
					String value;
					key = keyIter.next();
					// Values must be strings. A non-string value throws ClassCastException, which
					// the inner JSONException catch does not handle, so the whole request ends up
					// in the outer catch.
					value = (String) requestHeader.get(key);


					// cookie entries are collected into a single Cookie header, the rest are set as plain headers
					if (key.equals(AppConfig.sessionKey)) {
						headerCookie = headerCookie + key + "=" + value + ";";
						ParUtils.logDebug("Par Request Json", "Cookie Header addRequestProperty " + key);

					} else if (key.equals(AppConfig.ticketKey)) {
						// The ticket key goes out as its own header, not inside the cookie.
						urlConnection.setRequestProperty(key, value);
						ParUtils.logDebug("Par Request Json", "Normal Header setRequestProperty " + key + "=" + value);
					} else if (key.equals(AppConfig.egisRidKey)) {
						headerCookie = headerCookie + key + "=" + value + ";";
						ParUtils.logDebug("Par Request Json", "Cookie Header addRequestProperty " + key);

					} else if (key.equals(AppConfig.immdRidKey)) {
						headerCookie = headerCookie + key + "=" + value + ";";
						ParUtils.logDebug("Par Request Json", "Cookie Header addRequestProperty " + key);

					} else {
						urlConnection.setRequestProperty(key, value);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// drop the trailing ';'
			if (!headerCookie.isEmpty()) {
				urlConnection.setRequestProperty("Cookie", headerCookie.substring(0, headerCookie.length() - 1));
			}

			ParUtils.logDebug("SelfSignedRequestJson ", "request header Info: " + urlConnection.getRequestProperties().keySet().toString());
			ParUtils.logDebug("SelfSignedRequestJson ", "request content Info: " + requestContent.toString());

			// Timeouts are set after the headers but still before connect(), where they take
			// effect.
			urlConnection.setConnectTimeout(25000);
			urlConnection.setReadTimeout(25000);
			urlConnection.connect();

			OutputStream out = urlConnection.getOutputStream();

			BufferedWriter writer = new BufferedWriter(
					new OutputStreamWriter(out, "UTF-8"));
			writer.write(requestContent.toString());
			writer.flush();
			writer.close();
			out.close();


			if (urlConnection.getResponseCode() == 200) {

				BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));

				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}

				reader.close();

				isError = false;
				Map<String, List<String>> hs = urlConnection.getHeaderFields();
				for (Map.Entry<String, List<String>> entry : hs.entrySet()) {

					String key = entry.getKey();
					List<String> values = entry.getValue();

					if (key != null && values != null && values.size() > 0) {
						if (key.compareTo(AppConfig.setCookieHeader) == 0) {
							for (String val : values) {
								if (val.contains(AppConfig.sessionKey))
									this.headers.put(AppConfig.sessionKey, val);
								if (val.contains(AppConfig.immdRidKey))
									this.headers.put(AppConfig.immdRidKey, val);
								if (val.contains(AppConfig.egisRidKey))
									this.headers.put(AppConfig.egisRidKey, val);
								if (val.contains(AppConfig.ticketKey))
									this.headers.put(AppConfig.ticketKey, val);
							}
						} else {
							this.headers.put(key, values.get(0));
						}
					}
				}

			} else {
				// the server reports the error in a response header
				List<String> errorMessage = urlConnection.getHeaderFields().get(AppConfig.RESULT_KEY);
				// There is no 499 case here. If the response lacks a RESULT_KEY header, get
				// returns null; the resulting NullPointerException is caught below, and
				// errorMessage stays null.
				this.errorMessage = errorMessage.get(0);
			}
		} catch (SocketTimeoutException connectionException) {
			connectionException.printStackTrace();
			ParUtils.logError("HttpError",
					"Failed to Connect Server for JSON - Hosting Server Error!");
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("HttpError",
					"Failed to download JSON - Exception!");
		} finally {

			if (urlConnection != null) {
				urlConnection.disconnect();
			}


		}

		// process the request if data is retrieved without problem.

		if (isError == true) {
			this.responseBody = null;
			this.json = null;
		} else {
			this.responseBody = builder.toString();
			ParUtils.logInfo("Http JSON Result: ",responseBody);
			try {
				json = new JSONObject(responseBody);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

	}



}
