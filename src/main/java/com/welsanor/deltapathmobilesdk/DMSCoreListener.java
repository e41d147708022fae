package com.welsanor.deltapathmobilesdk;

/**
 * Delegate Style Callback for DMS Core
 * - see onCompletion
 */
public interface DMSCoreListener {
    /**
     * After the base completes activation, authentication etc.
     * OnCompletion at least API call succeeded
     *
     * @param success true if it worked, false if it failed
     * @param error   defined DMS Error code for the failure
     */
    void onCompletion(boolean success, int error);
}
