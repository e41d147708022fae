/*
 * Extracts a tag from a URL. parse builds a query map with parseQuery, takes the first Tag value
 * and splits it on underscores. It keeps the whole value as raw, field 0 as prefix and field 5 as
 * type. Any failure, including a malformed URL, yields null.
 */
package app.gettag;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * parse tag string
 */
public class TagParser {
    public String prefix;
    public String type;
    public String raw;

    public static TagParser parse(String tag) {

        try {
            // parse URL
            URL url = new URL(tag);
            Map<String, List<String>> params = parseQuery(url);

            if (params.containsKey("Tag")) {

                try {
                    String raw = params.get("Tag").get(0);
                    String[] tokens = raw.split("_");
                    // At least seven fields are required; for example "A_b_c_d_e_F_g" gives prefix
                    // A and type F, while a value with six fields gives null.
                    if (tokens != null && tokens.length >= 7) {

                        TagParser ret = new TagParser();
                        ret.raw = raw;
                        ret.prefix = tokens[0];
                        ret.type = tokens[5];
                        String test = tokens[6];

                        return ret;
                    }

                } catch (Exception e) {
                    // malformed tag value, treated as no tag
                }
            }

        } catch (Exception e) {
            return null;
        }


        return null;
    }

    public static Map<String, List<String>> parseQuery(URL url) throws UnsupportedEncodingException {
        String query = url.getQuery();

        String decodeKey = null;
        String decodeValue = null;

        Map<String, List<String>> ret = new LinkedHashMap<>();

        // A URL without a query makes getQuery return null and this split throw, so parse then
        // returns null.
        for (String params : query.split("&")) {
            int index = params.indexOf("=");
            // The key is URL-decoded only when an equals sign appears after its first character;
            // otherwise the whole part is kept as the key, undecoded.
            if (index > 0) {
                decodeKey = URLDecoder.decode(params.substring(0, index), "UTF-8");
            } else {
                decodeKey = params;
            }

            if (!ret.containsKey(decodeKey)) {
                ret.put(decodeKey, new LinkedList<String>());
            }

            // The value is null when there is no equals sign or nothing follows it; for
            // "a=1&a=2&b" the map is a to [1, 2] and b to [null], in first-seen key order.
            if (index > 0 && params.length() > index + 1) {
                decodeValue = URLDecoder.decode(params.substring(index + 1), "UTF-8");
            } else {
                decodeValue = null;
            }

            ret.get(decodeKey).add(decodeValue);
        }
        return ret;
    }

    public String getTag() {
        return raw;
    }

    /**
     * The location code is the first field of the Tag value.
     */
    public String getLocation() {
        return prefix;
    }
}
