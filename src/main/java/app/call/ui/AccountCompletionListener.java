/*
 * Reacts to the account acquisition result from the SDK core by posting work to the error dialog
 * owner's handler. On success it activates the call module core inside the shared SDK core, starts
 * the call core with video turned off, and registers the call service with it. On failure it shows
 * a no-network alert, and that alert's OK button is handled by NoNetworkDialogClickListener.
 */
package app.call.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.welsanor.deltapathmobilesdk.DMSCoreListener;
import com.dalnetor.R;
import com.dalnetor.service.CallSdkService;
import com.dalnetor.service.SdkService;

import app.config.EnvConfig;
import app.sip.ErrorDialog;

public final class AccountCompletionListener implements DMSCoreListener
{
    /**
     * Supplies the log tag, the handler used for posting, and the contexts for the failure dialog.
     */
    public final ErrorDialog acquirer;

    public AccountCompletionListener(ErrorDialog acquirer)
    {
        this.acquirer = acquirer;
    }

    @Override
    public final void onCompletion(final boolean isSuccessful, final int error)
    {
        Log.e("Failure Test","acquireAccount.onCompletion");
        Log.e(this.acquirer.tag, "acquireAccount onCompletion(), isSuccessful: " + isSuccessful + ", error: " + error);

        // A zero delay still queues the work, so it runs on the handler's thread after this
        // callback returns rather than inside it.
        this.acquirer.handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Log.e("Failure Test","acquireAccount.onCompletion.run");

                if (isSuccessful)
                {
                    acquirer.getClass();
                    CallSdkService callSdkService = CallSdkService.getInstance();
                    callSdkService.getClass();
                    new StringBuilder("DMS Call mCallCore:").append(CallSdkService.core.toString());
                    // Activation, start and registration all run in this order against the same
                    // static call core.
                    SdkService.core.activateModuleCore(CallSdkService.core);
                    acquirer.getClass();

                    callSdkService = CallSdkService.getInstance();
                    callSdkService.getClass();

                    com.welsanor.deltapathmobilecallsdk.Configuration.Builder builder = new com.welsanor.deltapathmobilecallsdk.Configuration.Builder().enableVideo(false);

                    EnvConfig config = new EnvConfig(callSdkService);
                    // Debug mode is on for every environment value except exactly "PROD"; for
                    // example "DEV" gives true and "PROD" gives false.
                    builder.setDebugMode (!config.env.equals("PROD"));

                    com.welsanor.deltapathmobilecallsdk.Configuration configuration = builder.build();
                    CallSdkService.core.start(configuration);
                    // The call service is registered only after start has been called with the
                    // built configuration.
                    CallSdkService.core.registerCallService(callSdkService);

                }
                else
                {
                    ErrorDialog dialogOwner = acquirer;
                    Context ownerContext = dialogOwner.context;
                    // The message and button strings come from the account store's context, while
                    // the dialog is built on the owner's context, which must be able to host a
                    // window.
                    Context context = dialogOwner.accountStore.context;
                    String message = context.getResources().getString(R.string.str_no_network_connection);
                    String buttonText = context.getResources().getString(R.string.im_web_error_ok);
                    // The empty title leaves only the message, and the button listener gets the
                    // owner context so it can finish that activity.
                    new AlertDialog.Builder(ownerContext).setTitle("").setMessage(message)
                            .setPositiveButton(buttonText, new NoNetworkDialogClickListener(dialogOwner, ownerContext)).show();
                }
            }
        }, 0L);
    }
}
