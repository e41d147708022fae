package com.welsanor.deltapathmobilecallsdk.core;

/**
 * Thrown when the call engine cannot carry out a request.
 */
public class WelsanorCoreException extends Exception {

    /**
     * Keeps the engine's failure as the cause, so its stack trace is not lost.
     */
    public WelsanorCoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
