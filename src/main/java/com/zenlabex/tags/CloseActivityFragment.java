package com.zenlabex.tags;

import android.app.Activity;

public class CloseActivityFragment extends SimpleAlertDialogFragment {

    /**
     * Confirming finishes the activity with RESULT_CANCELED. The activity the dialog is
     * currently attached to is used, so recreation is supported.
     */
    public CloseActivityFragment(Activity activity) {
        this();
    }

    public CloseActivityFragment() {
        super(R.string.closeActivityMessage);
        positiveButtonText = R.string.closeActivityConfirm;
        setConfirmAction(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        });
    }
}
