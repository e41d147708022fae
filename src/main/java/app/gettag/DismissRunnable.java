/*
 * Performs the same back-stack pop, bound to a DisclaimerFragment and used as its failure dialog's
 * dismiss action.
 */
package app.gettag;

public class DismissRunnable implements Runnable {
   public final DisclaimerFragment fragment;

   public DismissRunnable(DisclaimerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.getParentFragmentManager().popBackStack();
   }
}
