/*
 * Base64-encodes a string's default-charset bytes with Android's DEFAULT flags; null input yields
 * an empty string.
 */
package app.util;

import android.util.Base64;

public class Base64Utils {

    public static String encodeBase64(String str)
    {
        if (str == null) {
            return "";
        }else {
            byte[] b = Base64.encode(str.getBytes(), Base64.DEFAULT);
            return new String(b);
        }
    }
}
