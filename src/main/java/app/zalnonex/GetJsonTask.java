package app.zalnonex;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetJsonTask extends AsyncTask<String, Void, JSONArray> {

    public ResultCallback<String> listener;
    public Context context;
    public String tag = "GetJSONService";

    public GetJsonTask(Context context, ResultCallback<String> listener)
    {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public JSONArray doInBackground(String... params) {

        JSONArray jsonArray = new JSONArray();

        try{
            // The environment is checked once, so the whole batch uses a single client type.
            if(AppConfig.environment == ZalnoNexUtils.Environment.UAT || AppConfig.environment == ZalnoNexUtils.Environment.SIT)
            {
                for(int i=0;i<params.length;i++)
                {
                    String url = params[i];
                    if(!(url.startsWith("http://") || url.startsWith("https://")))
                    {
                        JSONObject useCaseJson = new JSONObject(url);
                        // Entry i goes to index i+1, so index 0 is padded with null. For params of
                        // a JSON text and an https URL, the array holds null, the parsed object,
                        // then the response or error object.
                        jsonArray.put(i+1,useCaseJson);
                    }
                    else
                    {
                        // The empty JSONObject makes this a POST with body {} and no extra request
                        // headers.
                        SelfSignedJsonRequest cSelfSignedHttpClientManager = new SelfSignedJsonRequest(url,new JSONObject());
                        JSONObject outputResponse = cSelfSignedHttpClientManager.getJson();
                        if(outputResponse != null)
                        {
                            // A non-null parsed body is marked with AppConfig.httpOkKey. No header
                            // data is added, unlike the check-in tasks.
                            outputResponse.put(AppConfig.errorCodeLabel,AppConfig.httpOkKey);
                            jsonArray.put(i+1, outputResponse);
                        }
                        else
                        {
                            // If the request ended in a caught exception, the message is null and
                            // tmp stays empty.
                            String errorMessage = cSelfSignedHttpClientManager.getErrorMessage();
                            JSONObject tmp = new JSONObject();
                            tmp.put(AppConfig.errorCodeLabel, errorMessage);
                            jsonArray.put(i+1, tmp);
                        }
                    }
                }
            }
            else
            {
                for(int i=0;i<params.length;i++)
                {
                    String url = params[i];
                    if(!(url.startsWith("http://") || url.startsWith("https://")))
                    {
                        JSONObject useCaseJson = new JSONObject(url);
                        jsonArray.put(i+1,useCaseJson);
                    }
                    else
                    {
                        HttpJsonClient cHttpClientManager = new HttpJsonClient(url,new JSONObject());
                        JSONObject outputResponse = cHttpClientManager.getResponse();
                        if(outputResponse != null)
                        {
                            outputResponse.put(AppConfig.errorCodeLabel,AppConfig.httpOkKey);
                            jsonArray.put(i+1, outputResponse);
                        }
                        else
                        {
                            String errorMessage = cHttpClientManager.getErrorMessage();
                            JSONObject tmp = new JSONObject();
                            tmp.put(AppConfig.errorCodeLabel, errorMessage);
                            jsonArray.put(i+1, tmp);
                        }
                    }
                }
            }

        }catch(JSONException e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("JSONERROR", e.getMessage());
        }
        catch(Exception ex) {
            ex.printStackTrace();
            ZalnoNexUtils.logError("JSONERROR", ex.getMessage());
        }

        // This can be partly filled when an exception stopped the loop midway.
        return jsonArray;
    }


    @Override
    protected void onPostExecute(JSONArray result) {
        super.onPostExecute(result);
        // Runs on the main thread with whatever doInBackground returned, including an empty array.
        listener.onJsonLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }
}
