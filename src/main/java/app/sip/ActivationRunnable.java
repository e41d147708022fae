/*
 * Acts on an activation outcome once the handler runs it. On success it reads the stored SIP
 * account, activates the call core inside the SDK core and asks the call core to acquire that
 * account, reporting to an AccountCompletionListener for the same dialog. On failure it starts
 * activation again with the next attempt number.
 */
package app.sip;

import android.util.Log;

import com.dalnetor.service.CallSdkService;
import com.dalnetor.service.SdkService;

import hotline.AppPreferences;

import app.call.ui.AccountCompletionListener;

public final class ActivationRunnable implements Runnable {
    public final ActivationListener listener;
    public final boolean success;

    public ActivationRunnable(ActivationListener listener, boolean success) {
        this.listener = listener;
        this.success = success;
    }

    @Override public void run() {
        if(success) {
            Log.i(listener.dialog.tag, "activate Ok");
            ErrorDialog dialog = listener.dialog;
            Log.e(dialog.tag, "SIPRegistration acquireAccount");
            String account = new AppPreferences(dialog.context).getSipAccount();
            CallSdkService.getInstance();
            new StringBuilder("DMS Call mCallCore:").append(CallSdkService.core.toString());
            SdkService.core.activateModuleCore(CallSdkService.core);
            Log.e("Failure Test", "getDMSCallCore().acquireAccount");
            CallSdkService.getCore().acquireAccount(account, new AccountCompletionListener(dialog));
        } else {
            Log.i(listener.dialog.tag, "activate Failed");
            // Raising the attempt number lets ErrorDialog.activate move to the next host pair
            // after every three failures, and show the dialog once all pairs are used up.
            listener.dialog.activate(listener.attempt + 1);
        }
    }
}
