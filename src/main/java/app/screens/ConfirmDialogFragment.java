/*
 * Web page fragment that, unless told otherwise, first shows a leave-confirmation dialog over the
 * page the base class builds. Both factories store the URL under APPLICATION_ID_KEY, and the
 * second also stores whether to show the dialog. Choosing to leave replaces the arguments with an
 * exit flag and then triggers back navigation on the activity.
 */
package app.screens;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hk.gov.valneren.mobileapps.R;

public class ConfirmDialogFragment extends BaseWebPageFragment {

    public static ConfirmDialogFragment newInstance(String url) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(APPLICATION_ID_KEY, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passing false for showMessage skips the confirmation dialog.
     */
    public static ConfirmDialogFragment newInstance(String url, boolean showMessage) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(APPLICATION_ID_KEY, url);
        bundle.putBoolean(SHOW_MESSAGE_KEY, showMessage);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean showMessage = true;

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Defaults to true when there are no arguments or the key is absent, so the
            // one-argument factory always shows the dialog.
            showMessage = arguments.getBoolean(SHOW_MESSAGE_KEY, true);
        }

        if (showMessage) {
            AlertDialog.Builder talkDialog = new AlertDialog.Builder(getContext(), R.style.ConfirmDialogTheme);

            talkDialog.setMessage(getString(R.string.rop_booking_leave_message));
            // The dialog cannot be cancelled, so back presses and outside touches do not close it
            // and the user must choose a button.
            talkDialog.setCancelable(false);
            talkDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The positive button only closes the dialog and keeps the user on the page.
                    dialog.dismiss();
                }
            });

            talkDialog.setNegativeButton(getString(R.string.alert_leave), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(EXIT_FRAGMENT_ARGUMENT_KEY, true);
                    // This replaces the whole argument bundle, so the URL and the show-message
                    // flag are dropped. The exit flag is set before onBackPressed is called.
                    setArguments(bundle);
                    if (getActivity() != null) getActivity().onBackPressed();
                }
            });
            AlertDialog alertDialog = talkDialog.create();
            alertDialog.show();
        }
        // The dialog is shown on its own, and the view always comes from the base class whether or
        // not the dialog was shown.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
