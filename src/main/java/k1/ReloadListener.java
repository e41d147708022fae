package k1;

import android.content.DialogInterface;

import com.dalnetor.im.ImActivity;

/**
 * Reloads the chat page after the screen has been away for a while.
 */
public class ReloadListener implements DialogInterface.OnClickListener {
    public final ImActivity activity;

    public ReloadListener(ImActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reloads the current page in the same web view; which is not looked at.
        activity.webView.reload();
    }
}
