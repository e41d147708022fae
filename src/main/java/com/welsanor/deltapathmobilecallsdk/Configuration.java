/*
 * Holds immutable video, debug and log-file settings that are built only through the nested
 * Builder, whose setters chain and return the same builder.
 */
package com.welsanor.deltapathmobilecallsdk;

public class Configuration {
    private final boolean isVideoEnabled;
    private final boolean isDebugEnabled;
    private final String logFileName;

    /**
     * The getters are package-private, so only classes in this package can read the settings.
     */
    String getLogFileName() {
        return logFileName;
    }

    boolean isDebugEnabled() {
        return isDebugEnabled;
    }

    boolean isVideoEnabled() {
        return isVideoEnabled;
    }

    /**
     * Values are copied at build time, so changing the builder later doesn't alter a Configuration
     * that already exists.
     */
    private Configuration(Builder builder) {
        this.isVideoEnabled = builder.isVideoEnabled;
        this.isDebugEnabled = builder.isDebugEnabled;
        this.logFileName = builder.logFileName;
    }

    @Override
    public String toString() {
        return "Configuration{" +
                "isVideoEnabled=" + isVideoEnabled +
                ", isDebugEnabled=" + isDebugEnabled +
                ", logFileName='" + logFileName + '\'' +
                '}';
    }

    /**
     * Flags left unset default to false and logFileName to null.
     */
    public static class Builder {
        private boolean isVideoEnabled;
        private boolean isDebugEnabled;
        private String logFileName;

        /**
         * Every call makes a new Configuration, so one builder can produce several snapshots.
         */
        public Configuration build() {
            return new Configuration(this);
        }

        public Builder enableVideo(boolean isVideoEnabled) {
            this.isVideoEnabled = isVideoEnabled;
            return this;
        }

        public Builder setDebugMode(boolean isDebugEnabled) {
            this.isDebugEnabled = isDebugEnabled;
            return this;
        }
    }
}
