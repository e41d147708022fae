/*
 * Launches another activity when the fragment starts and hands its result to the subclass. onStart
 * starts createStartIntent() with request code 0 until onActivityResult has run once.
 * handleActivityResult then decides what follows, and any exception it throws is logged and the
 * back stack popped.
 */
package com.zenlabex.tags;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityBindingFragment extends BaseFragment {
    /**
     * Keeps onStart from launching again once a result has arrived. It is set before handling, so
     * a failing handler does not cause a relaunch.
     */
    private boolean activityResultReceived = false;

    public ActivityBindingFragment() {
        super(R.string.activityBindingTitle);
    }

    protected abstract Intent createStartIntent();

    protected abstract void handleActivityResult(ActivityBindingFragment fragment,
                                                 ActivityResults.ActivityResultData activityResultData);

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityResultReceived = true;
        ActivityResults.ActivityResultData activityResultData = new ActivityResults.ActivityResultData(resultCode, data);
        try {
            handleActivityResult(this, activityResultData);
        } catch (Exception e) {
            Log.e("ActivityBindingFragment", "Unhandled Exception: " + e.toString());
            popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init sets context and locale before the base view is inflated.
        init();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (activityResultReceived) {
            return;
        }

        startActivityForResult(createStartIntent(), 0);
    }
}
