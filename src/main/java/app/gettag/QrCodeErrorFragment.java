/*
 * Message dialog whose dismiss action sets the host activity's result to 0 (RESULT_CANCELED) and
 * finishes it.
 */
package app.gettag;

import android.app.Activity;

import com.zenlabex.tags.R;

public class QrCodeErrorFragment extends MessageDialog {
   public QrCodeErrorFragment(final Activity activity) {
      this();
   }

   public QrCodeErrorFragment() {
      super(R.string.newtag_provide_valid_qr_code);
      this.okButtonText = R.string.newtag_word_back;
      this.setDismissAction(new Runnable() {
         @Override
         public void run() {
            // The activity is looked up at dismissal time, so the dialog must still be attached
            // then.
            Activity activity = getActivity();
            activity.setResult(0);
            activity.finish();
         }
      });
   }
}
