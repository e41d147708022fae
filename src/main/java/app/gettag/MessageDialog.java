/*
 * A one-button message dialog fragment whose message and button text are string resource ids, kept
 * across recreation through the saved state. The button's DismissClickListener runs the optional
 * dismissAction, which is set with the chainable setDismissAction.
 */
package app.gettag;

import android.app.Dialog;
import android.os.Bundle;

import com.zenlabex.tags.R;

public class MessageDialog extends androidx.fragment.app.DialogFragment {
    public int messageId;
    public int okButtonText = R.string.newtag_word_ok;
    public Runnable dismissAction;

    public MessageDialog() {
    }

    public MessageDialog(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("messageId", messageId);
        outState.putInt("okButtonText", okButtonText);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restores the ids saved by onSaveInstanceState; dismissAction is not saved, so after
        // recreation it stays null unless it is set again.
        if (savedInstanceState != null) {
            messageId = savedInstanceState.getInt("messageId", messageId);
            okButtonText = savedInstanceState.getInt("okButtonText", okButtonText);
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.getActivity(), R.style.AlertDialogCustom);
        builder.setMessage(this.messageId);
        builder.setPositiveButton(okButtonText, new DismissClickListener(this));
        Dialog ret = builder.create();

        // Checked only at creation: an action set after onCreateDialog still runs on click, but
        // outside taps can then still close the dialog.
        if (dismissAction != null) {
            ret.setCanceledOnTouchOutside(false);
        }

        return ret;
    }


    public MessageDialog setDismissAction(Runnable dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }
}
