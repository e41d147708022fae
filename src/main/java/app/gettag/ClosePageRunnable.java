/*
 * Pops the top entry of the given fragment's parent fragment manager back stack when run.
 */
package app.gettag;

import androidx.fragment.app.Fragment;

public class ClosePageRunnable implements Runnable {
   public final Fragment fragment;

   public ClosePageRunnable(Fragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.getParentFragmentManager().popBackStack();
   }
}
