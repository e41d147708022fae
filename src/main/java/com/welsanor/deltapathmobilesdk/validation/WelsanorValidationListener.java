package com.welsanor.deltapathmobilesdk.validation;

/**
 * Receives the result of validation; exactly which callback fires and on which thread depends on
 * the caller.
 */
public interface WelsanorValidationListener {

    /**
     * Called when the validation fails, with an error code so that
     * further handling can be done by UI.
     *
     * @param errorCode the error code.
     */
    void onError(int errorCode);

    /**
     * Called when the validation succeeds.
     */
    void onSuccess();


}
