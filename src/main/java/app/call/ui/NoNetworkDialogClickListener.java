/*
 * Handles the OK button of the no-network dialog by finishing the activity it was shown on, unless
 * the owner's closed flag is set.
 */
package app.call.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import app.sip.ErrorDialog;

public final class NoNetworkDialogClickListener implements DialogInterface.OnClickListener
{
    public final Context context;
    public final ErrorDialog acquirer;

    public NoNetworkDialogClickListener(ErrorDialog acquirer, Context context)
    {
        this.acquirer = acquirer;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The context must be an Activity, because the cast below fails for any other context.
        if (!this.acquirer.closed)
        {
            ((Activity) this.context).finish();
        }
    }
}
