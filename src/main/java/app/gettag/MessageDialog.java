package app.gettag;

import android.app.Dialog;
import android.os.Bundle;

import com.zenlabex.tags.R;

public class MessageDialog extends androidx.fragment.app.d_2 {
    public int messageId;
    public int okButtonText = R.string.newtag_word_ok;
    public Runnable dismissAction;

    public MessageDialog(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public Dialog O2(Bundle savedInstanceState) {

        // Message text and the single OK button come from resource ids.
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this.d0(), R.style.AlertDialogCustom);
        builder.g(this.messageId);
        builder.k(okButtonText, new DismissClickListener(this));
        Dialog ret = builder.a();

        // With a dismiss action, outside touches are blocked so the action only runs through the
        // button.
        if (dismissAction != null) {
            ret.setCanceledOnTouchOutside(false);
        }

        return ret;
    }


    /**
     * Returns this so the call can be chained after construction.
     */
    public MessageDialog setDismissAction(Runnable dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }
}
