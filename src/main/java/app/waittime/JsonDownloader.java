/*
 * Downloads a JSON document synchronously inside its constructor, so it must be built off the UI
 * thread; afterwards it answers status lookups from the parsed object. A body is kept only for an
 * HTTP 200 response whose text contains both required strings. Otherwise responseBody and json
 * stay null and the last-modified text stays the unknown message. Callers then check
 * isContentMissing and read per-module status codes, which map onto the five message strings
 * passed in.
 */
package app.waittime;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class JsonDownloader {
	private JSONObject json;
	private String lastModified;
	private String responseBody;
	private String url;
	
	private String msgCode0;
	private String msgCode1;
	private String msgCode2;
	private String msgCode4;
	private String msgCode99;
	private String msgUnknown;
	
	private int timeoutMillis;
	
	/**
	 * Note the argument order: the code 99 message comes before the code 4 message.
	 */
	public JsonDownloader(String url, String msgCode0, String msgCode1, String msgCode2, String msgCode99,String msgCode4, String msgUnknown, int timeoutMillis, String requiredText1, String requiredText2) {
		super();
		this.url = url;
		this.msgCode0 = msgCode0;
		this.msgCode1 = msgCode1;
		this.msgCode2 = msgCode2;
		this.msgCode4 = msgCode4;
		this.msgUnknown = msgUnknown;
		this.msgCode99 = msgCode99;

		this.responseBody = null;
		this.json = null;
		this.lastModified = msgUnknown;
		this.timeoutMillis = timeoutMillis;
		
		Boolean flag = true;
		StringBuilder total = new StringBuilder();
		
		HttpURLConnection urlConnection = null;
		try{
			URL urlObj = new URL(this.url);	
			System.setProperty("http.keepAlive", "false");
			urlConnection = (HttpURLConnection) urlObj.openConnection();
			urlConnection.setConnectTimeout(this.timeoutMillis);
			
			if(urlConnection.getResponseCode() == 200){
				BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream() );
				BufferedReader r = new BufferedReader(new InputStreamReader(in));
				
				String line;
				// readLine strips line breaks, so the body is the lines joined with nothing
				// between them, which leaves JSON content intact.
				while((line = r.readLine()) != null){
					total.append(line);
				}
				
				if(total.toString().contains(requiredText1) && total.toString().contains(requiredText2)){
					// getLastModified returns 0 when the header is absent, and that formats as the
					// epoch date rather than failing.
					Date lastModDate = new Date (urlConnection.getLastModified() );
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy, HH:mm", Locale.getDefault());
					this.lastModified = sdf.format(lastModDate);
					// Cleared only when the status code and both required texts check out; below,
					// it decides whether the body is kept.
					flag = false;
				}
			}
		}catch(SocketTimeoutException e2){
			e2.printStackTrace();
			CpUtils.logError(JsonDownloader.class.toString(), "Failed to Connect Server for JSON - Hosting Server Error!");
		}catch(Exception e){
			e.printStackTrace();
			CpUtils.logError(JsonDownloader.class.toString() , "Failed to download JSON - Exception!");
		}finally{
			if(urlConnection != null){
				urlConnection.disconnect();
			}
		}
		
		if(flag){
			this.lastModified = msgUnknown;
		}else{
			this.responseBody = total.toString();
			
			try{
				// A body that passed the text check can still fail to parse, leaving responseBody
				// set while json is null.
				this.json = new JSONObject(this.responseBody);
			}catch(Exception e){
				// json stays null if the body is not valid JSON
			}
		}
	}
	
	public Boolean isContentMissing(){
		// Tracks only the body, so getJson can still return null when this returns false.
		if (this.responseBody == null){
			return true;
		}else{
			return false;
		}
	}
	
	public int getStatusCode(String module, String code){
		// 999 comes back when json is null, the module or key is missing, or the value is not 0,
		// 1, 2, 4 or 99; a stored 3, for example, gives 999.
		int x = 999;
		try{
			int statusCode = this.json.getJSONObject(module).getInt(code);
			
			if (statusCode == 0 || statusCode == 1 || statusCode == 2 || statusCode == 4 || statusCode == 99){
					x = statusCode;
			}
		}catch(Exception e){}
		

		
		return x;
	}
	
	public String getStatusMessage(String module, String code){
		String message;
		
		try{
			int statusCode = this.json.getJSONObject(module).getInt(code);
			// Accepts the same codes as getStatusCode; any other value, or a failed lookup, yields
			// the unknown message.
			switch (statusCode){
				case 0:
					message = this.msgCode0;
					break;
				case 1:
					message = this.msgCode1;
					break;
				case 2:
					message = this.msgCode2;
					break;
				case 4:
					message = this.msgCode4;
					break;
				case 99:
					message = this.msgCode99;
					break;	
				default:
					message = this.msgUnknown;
					break;
			}
		}catch(Exception e){
			message = this.msgUnknown;
		}
		
		return message;
	}
	
	public String getLastModified(){
		return this.lastModified;
	}
	
	public JSONObject getJson(){
		return this.json;
	}
}
