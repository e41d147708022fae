/*
 * Base fragment that keeps a title resource, the id of the container it navigates into, and an
 * optional layout. It survives recreation by saving all three in instance state and reading them
 * back in onCreate. onResume puts the title on the host activity's action bar. showFragment and
 * replaceFragment put the next fragment into the same container and hand the container id on so
 * that fragment can navigate further.
 */
package app.gettag;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.newtags.ActionBarHelper;
import com.zenlabex.tags.AppConfig;

public class TitledFragment extends Fragment {
   public int titleId;
   public int targetFragmentLayoutId;
   public int baseLayoutId;
   public Context context;

   public TitledFragment(int titleId) {
      this.titleId = titleId;
   }

   @Override
   public void onResume() {
      super.onResume();
      // A titleId of -1 leaves the action bar untouched.
      if (this.titleId != -1) {
         String title = this.getString(this.titleId);
         // The host must be an AppCompatActivity; any other activity makes this cast throw
         // ClassCastException.
         androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity)this.getActivity();
         if (activity != null) {
            ActionBarHelper.setupActionBar(activity, title, true);
         }
      }

   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putInt("titleId", this.titleId);
      outState.putInt("targetFragmentLayoutID", this.targetFragmentLayoutId);
      outState.putInt("baseLayout", this.baseLayoutId);
   }

   public void attachContext() {
      // context stays null until this runs; ActivityBindingFragment and DisclaimerFragment call it
      // from onCreateView.
      this.context = this.getContext();
      AppConfig.initEnvironment(this.context);
   }

   public void showFragment(TitledFragment fragment, Bundle data) {
      fragment.targetFragmentLayoutId = this.targetFragmentLayoutId;
      if (data != null) {
         fragment.setArguments(data);
      }

      // Adding the transaction to the back stack lets Back return to this fragment.
      this.getParentFragmentManager().beginTransaction().addToBackStack(null).replace(this.targetFragmentLayoutId, fragment).commit();
   }

   public void replaceFragment(TitledFragment fragment, Bundle data) {
      fragment.targetFragmentLayoutId = this.targetFragmentLayoutId;
      fragment.setArguments(data == null ? this.getArguments() : data);
      // The current entry is popped first, so the new fragment takes this one's place and Back
      // skips over it. Null data makes the new fragment reuse this fragment's arguments.
      this.getParentFragmentManager().popBackStack();
      this.getParentFragmentManager().beginTransaction().addToBackStack(null).replace(this.targetFragmentLayoutId, fragment).commit();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (savedInstanceState != null) {
         this.titleId = savedInstanceState.getInt("titleId");
         this.targetFragmentLayoutId = savedInstanceState.getInt("targetFragmentLayoutID");
         this.baseLayoutId = savedInstanceState.getInt("baseLayout");
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A baseLayoutId of 0 means the fragment has no view.
      return this.baseLayoutId != 0 ? inflater.inflate(this.baseLayoutId, container, false) : null;
   }
}
