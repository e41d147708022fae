package app.officehours;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFetchTask extends AsyncTask<String, String, JSONArray>
{
	public Context context;
	public Callback<String> callback;
	public String logTag = "GetJSONService";

	public JsonFetchTask(Context context, Callback<String> callback)
	{
		this.context = context;
		this.callback = callback;
	}

	@Override
	public JSONArray doInBackground(String... urls)
	{
		JSONArray aryJson = new JSONArray();

		JSONObject json;
		try
		{
			if ((AppConfig.environment != AppUtils.Environment.UAT) &&
				(AppConfig.environment != AppUtils.Environment.SIT))
			{
				for (int i = 0; i < urls.length; i++)
				{
					if ((urls[i].startsWith("http://")) ||
						(urls[i].startsWith("https://")))
					{
						JsonDownloader downloadJson = new JsonDownloader(urls[i]);
						json = downloadJson.getJson();
						if (json != null)
						{
							// Each downloaded entry is tagged with the success value under the
							// error-code label, so callers check one key for both outcomes.
							json.put(AppConfig.errorCodeLabel, AppConfig.httpOkValue);

							// Results sit at i + 1, which leaves index 0 empty: two arguments give
							// an array of length 3 holding them at 1 and 2.
							aryJson.put(i + 1, json);
						}
						else
						{
							String errorCode = downloadJson.getError();
							json = new JSONObject();
							// When the download failed with an exception, getError is null, and
							// put with a null value stores nothing, so the entry is an empty
							// object.
							json.put(AppConfig.errorCodeLabel, errorCode);

							aryJson.put(i + 1, json);
						}
					}
					else
					{
						json = new JSONObject(urls[i]);
						aryJson.put(i + 1, json);
					}
				}
			}
			else
			{
				for (int i = 0; i < urls.length; i++)
				{
					if ((urls[i].startsWith("http://")) ||
						(urls[i].startsWith("https://")))
					{
						JsonFetcher fetchJson = new JsonFetcher(urls[i]);
						json = fetchJson.getJson();
						if (json != null)
						{
							json.put(AppConfig.errorCodeLabel, AppConfig.httpOkValue);
							aryJson.put(i + 1, json);
						}
						else
						{
							String errorCode = fetchJson.getErrorMessage();

							json
								= new JSONObject();
							json.put(AppConfig.errorCodeLabel, errorCode);
							aryJson.put(i + 1, json);
						}
					}
					else
					{
						json = new JSONObject(urls[i]);
						aryJson.put(i + 1, json);
					}
				}
			}
		}
		catch (JSONException e)
		{
			// Any exception stops the loop, so the failing argument and all after it have no
			// entry, and the partial array is still returned.
			e.printStackTrace();
			AppUtils.logError("JSONERROR", e.getMessage());
		}
		catch (Exception cause) {
			cause.printStackTrace();
			AppUtils.logError("JSONERROR", cause.getMessage());
		}
		return aryJson;
	}

	protected void onPostExecute(JSONArray aryJson)
	{
		super.onPostExecute(aryJson);
		callback.onJsonLoaded(aryJson);
	}

	protected void onProgressUpdate(String... values)
	{

		super.onProgressUpdate(values);
		callback.onProgressUpdate(values);
	}

	protected void onPreExecute()
	{
		super.onPreExecute();
		callback.showLoadingDialog();
	}

}
