/*
 * Launches the subclass's request intent once when the fragment first starts and passes whatever
 * comes back to the subclass's handleActivityResult. The resultHandled flag is saved in instance
 * state and restored, so a recreated fragment does not launch the request a second time. If the
 * handler throws, the error is logged and the fragment is popped off the back stack.
 */
package app.gettag;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.result.ActivityResultData;
import com.zenlabex.tags.R;

public abstract class ActivityBindingFragment extends TitledFragment {
   public boolean resultHandled = false;

   public ActivityBindingFragment() {
      super(R.string.newtag_empty_string);
   }

   public abstract void handleActivityResult(ActivityBindingFragment fragment, ActivityResultData result);

   public abstract Intent getRequestIntent();

   @Override
   public void attachContext() {
      super.attachContext();
   }

   @Override
   public void onStart() {
      super.onStart();
      // launch the request activity only once
      if (!this.resultHandled) {
         this.resultHandled = true;
         // Request code 0 is never checked in onActivityResult, so every result that reaches this
         // fragment goes to the handler.
         this.startActivityForResult(this.getRequestIntent(), 0);
      }

   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putBoolean("resultHandled", this.resultHandled);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      ActivityResultData result = new ActivityResultData(resultCode, data);

      try {
         this.handleActivityResult(this, result);
      } catch (Exception e) {
         Log.e("ActivityBindingFragment", "Unhandled Exception: " + e.toString());
         this.getParentFragmentManager().popBackStack();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.attachContext();
      if (savedInstanceState != null) {
         // onCreateView runs before onStart, so the restored flag is in place before the launch
         // check in onStart reads it.
         this.resultHandled = savedInstanceState.getBoolean("resultHandled", this.resultHandled);
      }
      return this.baseLayoutId != 0 ? inflater.inflate(this.baseLayoutId, container, false) : null;
   }
}
