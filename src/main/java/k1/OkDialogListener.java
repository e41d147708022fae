package k1;

import android.content.DialogInterface;

import com.dalnetor.im.ImActivity;

/**
 * Closes the chat screen when the user acknowledges that the page cannot be loaded.
 */
public class OkDialogListener implements DialogInterface.OnClickListener {
    public final ImActivity activity;

    public OkDialogListener(ImActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button of the dialog closes the chat screen; which is not looked at.
        activity.finish();
    }
}
