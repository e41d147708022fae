/*
 * Declines a remote video request: the dialog button asks the service core to update the given
 * call with false, where the accept path passes true.
 */
package com.dalnetor.call;

import android.content.DialogInterface;

import com.welsanor.deltapathmobilecallsdk.core.WelsanorCall;
import com.dalnetor.service.CallSdkService;

public final class DeclineCallListener implements DialogInterface.OnClickListener {
    public final WelsanorCall call;

    public DeclineCallListener(WelsanorCall call) {
        this.call = call;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CallSdkService.getCore().updateCall(call, false);
    }
}
