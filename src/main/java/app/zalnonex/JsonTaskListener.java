package app.zalnonex;

import org.json.JSONArray;

public interface JsonTaskListener<T>
{
    void onPostExecute2(JSONArray result);
    void onPreExecute2();
    void onProgressUpdate4(String... progress);
}
