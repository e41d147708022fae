/*
 * Runs one activation call off the main thread and reports to a callback, on the UI thread,
 * whether it finished without throwing.
 */
package com.dalnetor.im;

import android.content.Context;
import android.os.AsyncTask;

import app.sip.ErrorDialog;

public final class SdkInitTask extends AsyncTask<Void, Void, Boolean> {

    private final Context context;
    private final InitCallback callback;

    public SdkInitTask(Context context, InitCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Boolean initSuccess;
        try {
            // Success means only that activate(0) returned normally; any exception, including one
            // from the ErrorDialog constructor, yields false.
            new ErrorDialog(context, true).activate(0);
            initSuccess = true;
        } catch (Exception e) {
            initSuccess = false;
        }
        return initSuccess;
    }

    @Override
    protected void onPostExecute(Boolean initSuccess) {
        callback.onResult(initSuccess);
    }

    public interface InitCallback {
        void onResult(boolean success);
    }
}
