/*
 * Sets up an EServicesFragment for a given application id. Unless told not to, it shows a blocking
 * confirmation dialog before the parent builds the view. Both factory methods put the id in the
 * argument bundle, and one of them also stores the show-message flag, which onCreateView reads.
 * Choosing the negative button swaps the arguments for an exit flag and triggers the activity's
 * back action.
 */
package hk.gov.valneren.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ROPAppointmentFragment extends EServicesFragment {


    /**
     * Leaves the show-message flag unset, so onCreateView falls back to true and shows the dialog.
     */
    public static ROPAppointmentFragment newInstance(String applicationId) {
        ROPAppointmentFragment fragment = new ROPAppointmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(applicationIdKey, applicationId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ROPAppointmentFragment newInstanceWithDialog(String applicationId, boolean showMessage) {
        ROPAppointmentFragment fragment = new ROPAppointmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(applicationIdKey, applicationId);
        bundle.putBoolean(showMessageKey, showMessage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        // Defaults to true both when there are no arguments and when the key is missing from them.
        boolean showMessage = true;
        if (arguments != null) {
            showMessage = arguments.getBoolean(EServicesFragment.showMessageKey, true);
        }
        if (showMessage) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 2131886910);
            builder.setMessage(getString(2131822816));
            // Not cancelable, so a back press or an outside tap cannot close it and one of the two
            // buttons must be chosen.
            builder.setCancelable(false);
            builder.setPositiveButton(getString(2131822941),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only closes the dialog, leaving the screen built by the parent in
                            // place.
                            dialogInterface.dismiss();
                        }
                    });
            builder.setNegativeButton(getString(2131820574),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // The new bundle holds only the exit flag and replaces the earlier
                            // arguments, so the application id is no longer among them.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(EServicesFragment.exitArgumentKey, true);
                            ROPAppointmentFragment.this.setArguments(bundle);
                            // The fragment may no longer be attached when the button is tapped, in
                            // which case the back action is skipped.
                            if (ROPAppointmentFragment.this.getActivity() != null) {
                                ROPAppointmentFragment.this.getActivity().onBackPressed();
                            }
                        }
                    });

            AlertDialog alertDialog = builder.create();
            // The dialog is created and shown so the user can confirm or leave.
            alertDialog.show();

        }

        // The parent view is built on every call, whether or not the dialog was shown above.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
