package app.zalnonex;

import org.json.JSONArray;

public interface CheckInListener<T>
{
    void onPostExecute3(JSONArray result);
    void onPreExecute3();
    void onProgressUpdate2(String... progress);

}
