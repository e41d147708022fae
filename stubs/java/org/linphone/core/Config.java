/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): the core's
 * configuration, read from a user file and a factory file. The stand-in keeps the two paths.
 */
package org.linphone.core;

public class Config {
    private final String path;
    private final String factoryPath;

    /**
     * Neither file is read here. The SDK loads its settings from both.
     */
    Config(String path, String factoryPath) {
        this.path = path;
        this.factoryPath = factoryPath;
    }
}
