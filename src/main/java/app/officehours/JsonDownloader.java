/*
 * Downloads a URL synchronously inside the constructor and keeps the parsed JSON object, so it
 * must be built off the main thread, as JsonFetchTask does. Only a non-200 response sets an error
 * code; a thrown exception, or a body that is not a JSON object, leaves both getJson and getError
 * returning null.
 */
package app.officehours;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONObject;

public class JsonDownloader
{
	private String body;
	private String errorMessage;
	private JSONObject json;
	private String logTag = "GetJSONService";

	public JsonDownloader(String address) {
		this.errorMessage = null;
		// Stays true unless a 200 response was read in full; it decides below whether the body is
		// kept.
		Boolean error = true;
		this.body = null;
		this.json = null;

		StringBuilder sb = new StringBuilder();
		HttpURLConnection urlConnection = null;
		try
		{
			URL url = new URL(address);
			// Disable HTTP connection reuse
			System.setProperty("http.keepAlive", "false");
			urlConnection = (HttpURLConnection)url.openConnection();
			urlConnection.setConnectTimeout(25000);
			int responseCode = urlConnection.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_OK)
			{
				BufferedInputStream inputStream =
					new BufferedInputStream(urlConnection.getInputStream());
				BufferedReader reader =
					new BufferedReader(new InputStreamReader(inputStream));
				String line = "";
				// readLine drops line breaks, so the body is the lines joined with nothing between
				// them, which still parses as the same JSON.
				while ((line = reader.readLine()) != null)
				{
					sb.append(line);
				}
				error = false;
			}
			else
			{
				this.errorMessage = AppConfig.err0001Code;
			}
		}
		catch (SocketTimeoutException cause) {
			cause.printStackTrace();
			AppUtils.logError(JsonDownloader.class.toString(),
				"Failed to Connect Server for JSON - Hosting Server Error!");
		}
		catch (Exception cause) {
			cause.printStackTrace();
			AppUtils.logError(JsonDownloader.class.toString(),
				"Failed to download JSON - Exception!");
		}
		finally
		{
			if (urlConnection != null)
			{
				urlConnection.disconnect();
			}
		}
		if (error)
		{
			this.body = null;
			this.json = null;
		}
		else
		{
			this.body = sb.toString();
			try
			{
				// A parse failure is only printed, leaving json null while body keeps the raw
				// text.
				this.json = new JSONObject(this.body);
			}
			catch (Exception cause) {
				cause.printStackTrace();
			}
		}
	}

	public JSONObject getJson()
	{
		return this.json;
	}

	public String getError()
	{
		return this.errorMessage;
	}
}
