/*
 * Single callback that receives parsed results as a JSON array.
 */
package app.par;

import org.json.JSONArray;

public interface ParParserListener<T> {

    void onParsed(JSONArray data);

}
