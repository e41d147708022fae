package app.screens;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Web page fragment that can first build a confirm prompt before the page view is created.
 */
public class ConfirmDialogFragment extends WebPageFragment2 {

    public static ConfirmDialogFragment newInstance(String url) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(APPLICATION_ID_KEY, url);
        fragment.s2(bundle);
        return fragment;
    }

    /**
     * When showMessage is omitted the prompt defaults to shown.
     */
    public static ConfirmDialogFragment newInstance(String url, boolean showMessage) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(APPLICATION_ID_KEY, url);
        bundle.putBoolean(SHOW_MESSAGE_KEY, showMessage);
        fragment.s2(bundle);
        return fragment;
    }


    @Override
    public View o1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Default is true, so missing arguments still build the prompt.
        boolean showMessage = true;

        Bundle arguments = this.i0();
        if (arguments != null) {
            showMessage = arguments.getBoolean(SHOW_MESSAGE_KEY, true);
        }

        if (showMessage) {
            AlertDialog.Builder talkDialog = new AlertDialog.Builder(k0(), 2131886910);

            talkDialog.setMessage(L0(2131822825));
            talkDialog.setCancelable(false);
            talkDialog.setPositiveButton(L0(2131822950), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // Replaces the arguments with an exit flag and goes back, so the leave path is
            // recorded before navigation.
            talkDialog.setNegativeButton(L0(2131820574), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(EXIT_FRAGMENT_ARGUMENT_KEY, true);
                    s2(bundle);
                    // The fragment may already be detached when the button is pressed.
                    if (d0() != null) d0().onBackPressed();
                }
            });
            AlertDialog alertDialog = talkDialog.create();
            alertDialog.hide();
        }
        return super.o1(inflater, container, savedInstanceState);
    }
}
