package codec;

import android.util.Base64;

/**
 * Base64 decoding for the SDK's network crypto (keys and encrypted responses). Line breaks in the
 * input are ignored.
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
