package com.welsanor.deltapathmobilesdk.validation;

/**
 * Authentication API of the SDK.
 */
public interface WelsanorAuth {

    /**
     * Starts the authentication.
     *
     * @param uuid          uuid of the device.
     * @param welsanorId   Welsanor ID associated to the uuid.
     * @param signature     signature needed to verify the given Welsanor ID.
     */
    void startAuth(String uuid, String welsanorId, String signature);

}
