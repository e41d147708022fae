package app.zalnonex;

import org.json.JSONArray;

public interface JsonTaskProgressListener<T>
{
    void onPostExecute5(JSONArray result);
    void onPreExecute5();
    void onProgressUpdate5(String... progress);

}
