/*
 * Sends one fire-and-forget GET to the URL given as the first execute argument, counting a hit on
 * the server. The response stream is opened but never read. Errors are swallowed, and the URL is
 * returned whatever happens.
 */
package app.waittime;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HitCountTask extends AsyncTask<String, Void, String> {

	public String hitCountTag;
	public Context context;

	public HitCountTask(Context context) {
		this.context = context;
		this.hitCountTag = "HitCountSrv";

	}

	@Override
	public String doInBackground(String... params) {

		URL myFileUrl;
		
		HttpURLConnection conn = null;
		try{
			myFileUrl = new URL(params[0]);
			// Turns off HTTP keep-alive for the whole process, not just for this request.
			System.setProperty("http.keepAlive", "false");
			conn = (HttpURLConnection) myFileUrl.openConnection(); 
			// Only the connect phase is bounded at 25 seconds; no read timeout is set.
			conn.setConnectTimeout(25000);
			if(conn.getResponseCode() == 200){
				BufferedInputStream in = new BufferedInputStream(conn.getInputStream() );
				BufferedReader r = new BufferedReader(new InputStreamReader(in));
				r.close();
			}
		}catch(Exception e){
			// the hit count response is not used
		}finally{
			if(conn != null){
				conn.disconnect();
			}
		}
		return params[0];
	}


	@Override
	public void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
