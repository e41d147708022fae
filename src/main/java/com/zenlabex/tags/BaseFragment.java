/*
 * Serves as the base for fragments that fill a container in the host activity. It keeps a title
 * resource, the target container id and its own layout id. It writes them to the saved state and
 * reads them back in onCreate. onResume pushes the title to the action bar. The navigation helpers
 * replace the fragment in targetLayoutId and hand that id to the next fragment, so a chain of
 * screens stays in one container.
 */
package com.zenlabex.tags;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseFragment extends Fragment {
    /**
     * A titleId of -1 makes onResume skip the action bar update.
     */
    protected int titleId;
    protected int targetLayoutId; //the place where we want this fragment displayed, this is passed from the previous fragment
    protected int baseLayoutId;   //the layout for this fragment itself
    protected Context context;

    public BaseFragment(int titleId) {
        this.titleId = titleId;
    }

    private void setActionBarLayout() {
        if (titleId == -1) {
            return;
        }
        this.setActionBar(getString(titleId), true);
    }

    /**
     * Replaces the current fragment with the given one, passing on this fragment's arguments.
     * @param fragment has to be of type BaseFragment
     */
    void replaceFragmentKeepingArgs(BaseFragment fragment) {
        // If this fragment has no arguments, the new fragment keeps whatever arguments it already
        // had.
        replaceFragment(fragment, getArguments());
    }

    protected FragmentManager fragmentManager() {
        return getFragmentManager();
    }

    void popBackStack() {
        fragmentManager().popBackStack();
    }

    void popBackStackTo(String tag) {
        FragmentManager fm = fragmentManager();
        // Flag 0 pops back to the entry named tag and keeps that entry.
        fm.popBackStack(tag, 0);
    }

    void replaceFragment(BaseFragment newFragment, Bundle bundle) {
        FragmentTransaction fragmentTransaction = fragmentManager().beginTransaction();
        newFragment.setTargetLayoutId(targetLayoutId);
        if (bundle != null) {
            newFragment.setArguments(bundle);
        }
        // The unnamed back-stack entry lets Back return to this fragment.
        fragmentTransaction.addToBackStack(null).replace(targetLayoutId, newFragment).commit();
    }

    void navigateTo(BaseFragment dest) {
        this.navigateWithBundle(dest, null);
    }

    /**
     * The current top entry is popped before the new transaction, so Back from dest skips this
     * fragment. A null bundle passes on this fragment's own arguments.
     */
    void navigateWithBundle(BaseFragment dest, Bundle bundle) {
        dest.setTargetLayoutId(targetLayoutId);
        if (bundle == null) {
            dest.setArguments(this.getArguments());
        } else {
            dest.setArguments(bundle);
        }
        fragmentManager().popBackStack();
        fragmentManager().beginTransaction().addToBackStack(null).replace(targetLayoutId, dest).commit();
    }


    public void setBaseLayoutId(int baseLayoutId) {
        this.baseLayoutId = baseLayoutId;
    }

    public void setTargetLayoutId(int targetLayoutId) {
        this.targetLayoutId = targetLayoutId;
    }

    protected void init() {
        // Subclasses call this from onCreateView; the context field stays null until then.
        context = getContext();
        LocaleHelper.applyLocale(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored values overwrite the ones from the constructor, so the title and container
        // survive recreation.
        if (savedInstanceState != null) {
            titleId = savedInstanceState.getInt("titleId");
            targetLayoutId = savedInstanceState.getInt("targetFragmentLayoutID");
            baseLayoutId = savedInstanceState.getInt("baseLayout");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A baseLayoutId of 0 means no layout was set, so no view is created.
        if (baseLayoutId != 0) {
            View v = inflater.inflate(baseLayoutId, container, false);
            return v;
        }

        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setActionBarLayout();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("titleId", titleId);
        savedInstanceState.putInt("targetFragmentLayoutID", targetLayoutId);
        savedInstanceState.putInt("baseLayout", baseLayoutId);
    }

    protected void setActionBar(String title, boolean isSubPage) {
        // Assumes an AppCompatActivity host; a null activity, while detached, skips the update.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBarHelper.apply(activity, title, isSubPage);
        }

    }
}
