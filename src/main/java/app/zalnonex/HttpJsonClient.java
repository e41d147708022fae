/*
 * Each constructor performs one blocking HTTP exchange and keeps the outcome for getResponse,
 * getHeaders and getErrorMessage, so callers read those right after construction and must
 * construct off the UI thread. The one-argument form issues a plain GET. The other two POST a JSON
 * body, and the three-argument form first turns a header JSON into request headers and a Cookie
 * header. Only an HTTP 200 body is parsed into response, and other statuses set errorMessage. A
 * thrown exception or an unparseable body leaves response null and errorMessage unchanged.
 */
package app.zalnonex;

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

import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonClient {
	
	/**
	 * Stays null unless a 200 body parses as a JSON object.
	 */
	private JSONObject response;
	/**
	 * Reply headers collected on a 200. Both POST constructors start it as an empty object, but
	 * the one-argument constructor never assigns it, so getHeaders returns null there.
	 */
	private JSONObject headers;
	
	private String responseBody;
	/**
	 * Set only for non-200 statuses; it is null after a success or a thrown exception.
	 */
	private String errorMessage = null;
	
	private String taskName = "GetJSONService";
	
	public HttpJsonClient(String urlString){
		BufferedInputStream bis = null;
		BufferedReader br = null;
		HttpURLConnection urlConnection = null;
		// Becomes false only after a 200 body has been fully read, and decides whether sb is
		// parsed once the connection is closed.
		Boolean zeroLen = true;
		responseBody = null;
		response = null;
		StringBuilder sb = new StringBuilder();
		try{
            java.net.URL url = new java.net.URL(urlString);
            // This is a JVM-wide system property, so it turns off keep-alive for every
            // HttpURLConnection in the process, not only this one.
            System.setProperty("http.keepAlive", "false");

		    urlConnection = (HttpURLConnection) url.openConnection();
		    // Only a connect timeout is set here, while the POST constructors also set a 25-second
		    // read timeout.
		    urlConnection.setConnectTimeout(25000);
		    
		    // getResponseCode sends the request; with no method set, HttpURLConnection uses GET.
		    if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
		    	bis = new BufferedInputStream(urlConnection.getInputStream());
		    	br = new BufferedReader(new InputStreamReader(bis));
		    	String line = null;
		    	// readLine drops line breaks, so sb holds the body joined into one line, which
		    	// still parses as the same JSON.
		    	while((line = br.readLine())!=null){
		    		sb.append(line);
		    	}
		    	zeroLen = false;
		    }  
		    else if(urlConnection.getResponseCode() == 499){
				ZalnoNexUtils.logInfo("HttpError", "Session TimeOut 499 - Hosting Server Error!");
				errorMessage = AppConfig.errorERR0003;
      		}
      		else{
				errorMessage = AppConfig.errorERR0001;
      		}
	    }
		catch(SocketTimeoutException ere)
        {
			ere.printStackTrace();
			ZalnoNexUtils.logError("HTTPError","Failed to Connect Server for JSON - Hosting Server Error!");
        }
        catch(Exception e){
        	e.printStackTrace();
			ZalnoNexUtils.logError("HTTPError","Failed to download JSON - Exception!");
        }
	    finally{
	      if (urlConnection != null) {
	        urlConnection.disconnect();
	      }
	    }
	    
	    // A body that is not a JSON object leaves response null and errorMessage null, which
	    // callers cannot tell apart from a network failure.
	    if(zeroLen){
	    	responseBody = null;
	    	response = null;
	    }
	    else{	    	
	    	responseBody = sb.toString();
	    	try {
				response = new JSONObject(responseBody);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public JSONObject getResponse() {
		return response;
	}

	public JSONObject getHeaders() {
		return headers;
	}

	public HttpJsonClient(String urlString, JSONObject requestJSON){
		HttpURLConnection urlConnection = null;
		
		Boolean zeroLen = true;
		responseBody = null;
		response = null;
		// Starts empty, so getHeaders is not null after this constructor even when the request
		// fails.
		headers = new JSONObject();
		
		StringBuilder sb = new StringBuilder();

		try{
            URL url = new URL(urlString);
            System.setProperty("http.keepAlive", "false");
            
		    urlConnection = (HttpURLConnection) url.openConnection();
		    	
		    // setDoOutput must be true for getOutputStream below to accept the body.
		    urlConnection.setDoOutput(true);
		    urlConnection.setDoInput(true);
		    urlConnection.setUseCaches(false);
		    
		    urlConnection.setRequestMethod("POST");
		    urlConnection.setRequestProperty("Content-Type", "application/json");
		    // The length is counted in UTF-8 bytes to match the writer below, not in chars; for
		    // example, a 9-character body holding one é is sent as 10 bytes.
		    urlConnection.setRequestProperty("Content-Length", Integer.toString(requestJSON.toString().getBytes("UTF-8").length));
	     	urlConnection.setRequestProperty("Accept", "application/json");
		    urlConnection.setConnectTimeout(25000);
	     	urlConnection.setReadTimeout(25000);
	     	// Every request property must be set before connect, because HttpURLConnection throws
	     	// IllegalStateException for changes once connected.
	     	urlConnection.connect();        
	     	
	        // Send request
	     	OutputStream os = urlConnection.getOutputStream();
	        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
	        writer.write(requestJSON.toString());
	        writer.flush();
	        writer.close();
	        os.close();

		    // Reading the status waits for the server's reply to the body written above.
		    if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
		    	BufferedReader in=new BufferedReader(new InputStreamReader(urlConnection.getInputStream(),"UTF-8"));
				String line = null;
				while((line = in.readLine())!=null){
					sb.append(line);
				}
				// close reader
				in.close();
		    	zeroLen = false;
		    	// Each Set-Cookie value that contains a known cookie key is kept whole under that
		    	// key. A value naming two keys is stored under both, and a later value overwrites
		    	// an earlier one for the same key. Every other header keeps only its first value,
		    	// and the null key of the status line is skipped.
		    	Map<String, List<String>> headerFilds = urlConnection.getHeaderFields();
				for (Map.Entry<String, List<String>> entry : headerFilds.entrySet()) {
					String key = entry.getKey();
					List<String> list = entry.getValue();
					if (key != null && list != null && list.size() > 0) {
						if (key.compareTo(AppConfig.setCookieKey) == 0) {
							for (String v : list) {
								if (v.contains(AppConfig.sessionCookieKey)) {
									headers.put(AppConfig.sessionCookieKey, v);
								}
								if (v.contains(AppConfig.immdRidKey)) {
									headers.put(AppConfig.immdRidKey, v);
								}
								if (v.contains(AppConfig.egisRidKey)) {
									headers.put(AppConfig.egisRidKey, v);
								}
								if (v.contains(AppConfig.ticketIdKey)) {
									headers.put(AppConfig.ticketIdKey, v);
								}
							}
						} else {
							headers.put(key, list.get(0));
						}
					}
				}
		    }
		    else if(urlConnection.getResponseCode() == 499){
			 	ZalnoNexUtils.logInfo("HttpError", "Session TimeOut 499 - Hosting Server Error!");
			 	errorMessage = AppConfig.errorERR0003;
      		}
      		else{
      			errorMessage  = AppConfig.errorERR0001;
      		}
	    }
	    catch(SocketTimeoutException ere)
		{
			ere.printStackTrace();
			ZalnoNexUtils.logError("HTTPError","Failed to Connect Server for JSON - Hosting Server Error!");
		}
		catch(Exception e){
			e.printStackTrace();
			ZalnoNexUtils.logError("HTTPError","Failed to download JSON - Exception!");
		}
	    finally{
	      if (urlConnection != null) {
	        urlConnection.disconnect();
	      }
	    }
	    
	    if(zeroLen){
	    	responseBody = null;
	    	response = null;
	    }
	    else{	    	
	    	responseBody = sb.toString();
	    	try {
				response = new JSONObject(responseBody);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }		
	}

	/**
	 * Runs the same POST exchange as the two-argument form, but first applies headerJS to the
	 * request, and a non-200 status takes its message from a header of the reply.
	 */
	public HttpJsonClient(String urlString, JSONObject headerJS, JSONObject requestJSON){
		HttpURLConnection urlConnection = null;						
		Boolean zeroLen = true;
		responseBody = null;
		response = null;

		headers = new JSONObject();
		
		StringBuilder sb = new StringBuilder();

		try{
            java.net.URL url = new java.net.URL(urlString);
            System.setProperty("http.keepAlive", "false");

		    urlConnection = (HttpURLConnection) url.openConnection();
		    
		    urlConnection.setDoOutput(true);
		    urlConnection.setDoInput(true);
		    urlConnection.setUseCaches(false);
		    urlConnection.setRequestMethod("POST");
		    urlConnection.setRequestProperty("Content-Type", "application/json");
		    urlConnection.setRequestProperty("Content-Length", Integer.toString(requestJSON.toString().getBytes("UTF-8").length));
	     	urlConnection.setRequestProperty("Accept", "application/json");
	     	
	     	
			// The session key and both rid keys are appended to sCookie as key=value; pairs, and
			// the ticket id and any other key become separate request headers. Each value is cast
			// to String; a non-String value throws ClassCastException, which the per-key catch
			// does not handle, so the outer catch aborts the whole request.
			Iterator<String> iter = headerJS.keys();
	     	String sCookie = "";
	     	while(iter.hasNext()){
	     		String key = iter.next();			     		
	     		
	     		try {								     			
	     			Object value = headerJS.get(key);
	     			if(key.equals(AppConfig.sessionCookieKey)){
	     				sCookie = sCookie + key+"=" + (String)value +";" ;			     				
	     			}
	     			else if(key.equals(AppConfig.ticketIdKey)){
	     				urlConnection.setRequestProperty(key, (String)value);
	     			}
	     			else if(key.equals(AppConfig.egisRidKey)){
	     				sCookie = sCookie + key+"=" + (String)value +";" ;
	     			}
	     			else if(key.equals(AppConfig.immdRidKey)){
	     				sCookie = sCookie + key+"=" + (String)value +";" ;
	     			}
	     			else {
						urlConnection.setRequestProperty(key, (String)value);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
	     	}
	     	
	     	// Drops the trailing semicolon, e.g. "a=1;b=2;" becomes "a=1;b=2". If no cookie key is
	     	// present, sCookie is empty and no Cookie header is set.
	     	if(sCookie.length() > 0){
	     		urlConnection.setRequestProperty("Cookie", sCookie.substring(0, sCookie.length()-1));
	     	}
	     	
		    // Both timeouts are set before connect, and each gives up after 25 seconds.
		    urlConnection.setConnectTimeout(25000);
	     	urlConnection.setReadTimeout(25000);

	     	urlConnection.connect();        
	     	
	        // Send request
	     	OutputStream os = urlConnection.getOutputStream();
	        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
	        writer.write(requestJSON.toString());
	        writer.flush();
	        writer.close();
	        os.close();

		    if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
		    	BufferedReader in=new BufferedReader(new InputStreamReader(urlConnection.getInputStream(),"UTF-8"));
				String line = null;
				while((line = in.readLine())!=null){
					sb.append(line);
				}
				// close reader
				in.close();
		    	zeroLen = false;
		    	Map<String, List<String>> headerFilds = urlConnection.getHeaderFields();
				for (Map.Entry<String, List<String>> entry : headerFilds.entrySet()) {
					String key = entry.getKey();
					List<String> list = entry.getValue();
					if (key != null && list != null && list.size() > 0) {
						if (key.compareTo(AppConfig.setCookieKey) == 0) {
							for (String v : list) {
								if (v.contains(AppConfig.sessionCookieKey)) {
									headers.put(AppConfig.sessionCookieKey, v);
								}
								if (v.contains(AppConfig.immdRidKey)) {
									headers.put(AppConfig.immdRidKey, v);
								}
								if (v.contains(AppConfig.egisRidKey)) {
									headers.put(AppConfig.egisRidKey, v);
								}
								if (v.contains(AppConfig.ticketIdKey)) {
									headers.put(AppConfig.ticketIdKey, v);
								}
							}
						} else {
							headers.put(key, list.get(0));
						}
					}
				}
		    	
		    }		    
		    else{
		    	// The message is the first value of the reply header named errorCodeLabel. If that
		    	// header is missing, get returns null, the call throws, and the outer catch leaves
		    	// errorMessage null.
		    	errorMessage =  (String) urlConnection.getHeaderFields().get(AppConfig.errorCodeLabel).get(0);
		    }
	    }
	    catch(SocketTimeoutException ere)
		{
			ere.printStackTrace();
			ZalnoNexUtils.logError("HTTPError","Failed to Connect Server for JSON - Hosting Server Error!");
		}
        catch(Exception e){
			e.printStackTrace();
			ZalnoNexUtils.logError("HTTPError","Failed to download JSON - Exception!");
        }
	    finally{
	      if (urlConnection != null) {
	        urlConnection.disconnect();
	      }
	    }
	    
	    if(zeroLen){
	    	responseBody = null;
	    	response = null;
	    }
	    else{	    	
	    	responseBody = sb.toString();
	    	try {
				response = new JSONObject(responseBody);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }		
	}
}
