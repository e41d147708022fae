/*
 * Sends the keypad digit tagged on the clicked view as DTMF and appends it to the shown input.
 */
package app.call.ui;

import android.view.View;

import com.dalnetor.call.CallActivity;

public final class DtmfClickListener implements View.OnClickListener{
    public final CallActivity activity;

    public DtmfClickListener(CallActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        String dtmf = (String)view.getTag();

        // Clearing callStarted lets the next touch-down in DtmfTouchListener play a local tone
        // again.
        activity.callStarted = false;

        if (activity.callCore != null)
        {
            // Any local tone started on touch-down is stopped before the digit is sent.
            activity.callCore.stopDtmf();
            // Only the tag's first character is sent, while the whole tag is appended below.
            activity.callCore.sendDtmf(dtmf.charAt(0));
        }

        activity.dtmfBuilder.append((String)view.getTag());
        activity.dtmfInputView.setText(activity.dtmfBuilder);
    }
}
