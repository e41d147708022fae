/*
 * Defines the callbacks that report call state changes, registration state, remote requests to
 * turn on video, and validation results with an expiration timeout.
 */
package com.welsanor.deltapathmobilecallsdk;

import com.welsanor.deltapathmobilecallsdk.core.WelsanorCall;
import com.welsanor.deltapathmobilecallsdk.core.RegState;

public interface DMSCallCoreListener {

    void callState(WelsanorCall call, WelsanorCall.State state);

    void regState(RegState registered);

    void onRemoteVideoOnRequest(WelsanorCall call);

    void onValidation(boolean isValid, int expirationTimeout);
}
