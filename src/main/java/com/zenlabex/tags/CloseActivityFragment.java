package com.zenlabex.tags;

import android.app.Activity;

public class CloseActivityFragment extends SimpleAlertDialogFragment {

    /**
     * Confirming finishes the activity with RESULT_CANCELED. The activity is captured, so this
     * dialog must not outlive it.
     */
    public CloseActivityFragment(Activity activity) {
        super(R.string.closeActivityMessage);
        positiveButtonText = R.string.closeActivityConfirm;
        setConfirmAction(new Runnable() {
            @Override
            public void run() {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        });
    }
}
