package k1;

import android.content.DialogInterface;

import com.dalnetor.im.ImActivity;

/**
 * Leaves the chat screen instead of reloading it.
 */
public class ReloadQuitListener implements DialogInterface.OnClickListener {
    public final ImActivity activity;

    public ReloadQuitListener(ImActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the chat screen; which is not looked at.
        activity.finish();
    }
}
