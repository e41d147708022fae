package app.zalnonex;

import org.json.JSONArray;

public interface ServiceCheckListener<T>
{
    void onPostExecute4(JSONArray result);
    void onPreExecute4();
    void onProgressUpdate3(String... progress);
}
