/*
 * Positive-button listener for a MessageDialog: on click it runs the dialog's dismissAction, read
 * at click time, and does nothing more when that action is null.
 */
package app.gettag;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public final MessageDialog dialog;

    public DismissClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.dialog.dismissAction != null) {
            this.dialog.dismissAction.run();
        }
    }
}
