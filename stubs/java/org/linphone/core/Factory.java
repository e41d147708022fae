/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): creates the core and
 * its value objects.
 */
package org.linphone.core;

import android.content.Context;

public class Factory {
    private static Factory instance;

    private final LoggingService loggingService = new LoggingService();
    private LogCollectionState logCollectionState = LogCollectionState.Disabled;

    public static synchronized Factory instance() {
        if (instance == null) instance = new Factory();
        return instance;
    }

    public LoggingService getLoggingService() { return loggingService; }

    public void enableLogCollection(LogCollectionState state) {
        // This only stores the state and writes no log files, unlike the SDK.
        logCollectionState = state;
    }

    public Config createConfigWithFactory(String path, String factoryPath) {
        return new Config(path, factoryPath);
    }

    public Core createCoreWithConfig(Config config, Context context) {
        return new Core(config, context);
    }

    public Transports createTransports() {
        return new Transports();
    }

    public VideoActivationPolicy createVideoActivationPolicy() {
        return new VideoActivationPolicy();
    }

    public VideoDefinition createVideoDefinition(int width, int height) {
        return new VideoDefinition(width, height);
    }

    public AuthInfo createAuthInfo(String username, String userid, String passwd, String ha1, String realm,
                                   String domain, String algorithm) {
        return new AuthInfo(username, userid, passwd, ha1, realm, domain, algorithm);
    }

    /** Null when the text is not a SIP address. */
    public Address createAddress(String address) {
        return Address.parse(address);
    }
}
