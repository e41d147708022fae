/*
 * Declares one static method whose body is empty, so calling it does nothing.
 */
package app.zalnonex;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class SslSetup {
    public static void setupTrustAll() throws NoSuchAlgorithmException, KeyManagementException {
    }

}
