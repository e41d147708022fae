/*
 * Sends one request to the URL given as the first argument on a background thread and discards the
 * outcome: the body is never read, any exception is swallowed, and the task yields that same URL.
 */
package app.officehours;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HitCountTask extends AsyncTask<String, Void, String>
{
	public String logTag = "HitCountSrv";
	public Context context;

	public HitCountTask(Context context)
	{
		this.context = context;
	}

	@Override
	public String doInBackground(String... params)
	{
		HttpURLConnection urlConnection = null;
		try
		{
			URL url = new URL(params[0]);
			// Disable HTTP connection reuse
			System.setProperty("http.keepAlive", "false");
			urlConnection = (HttpURLConnection)url.openConnection();
			urlConnection.setConnectTimeout(25000);

			// getResponseCode is what actually performs the request, using the default GET method.
			int responseCode = urlConnection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK)
			{
				BufferedInputStream inputStream =
					new BufferedInputStream(urlConnection.getInputStream());
				BufferedReader reader =
					new BufferedReader(new InputStreamReader(inputStream));
				reader.close();
			}
		}
		catch (Exception cause) {}finally
		{
			if (urlConnection != null)
			{
				urlConnection.disconnect();
			}
		}
		// At least one argument is required; the URL is returned whether the request worked or
		// not, and onPostExecute does nothing with it.
		return params[0];
	}

	@Override
	public void onPostExecute(String url)
	{
		super.onPostExecute(url);
	}
}
