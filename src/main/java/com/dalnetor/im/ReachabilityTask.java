/*
 * Checks on a background thread whether an HTTPS URL answers with status 200, then hands the
 * yes/no result to the callback on the UI thread through AsyncTask's onPostExecute.
 */
package com.dalnetor.im;

import android.os.AsyncTask;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class ReachabilityTask extends AsyncTask<Void, Void, Boolean> {

    private final String url;
    private final ReachabilityCallback callback;

    public ReachabilityTask(String url, ReachabilityCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Boolean reachable;
        try {
            URL requrl = new URL(url);
            // The cast throws for a non-HTTPS URL; that exception, like a malformed URL or an I/O
            // error, is caught below and reported as unreachable.
            HttpsURLConnection urlConnection = (HttpsURLConnection) requrl.openConnection();
            reachable = urlConnection.getResponseCode() == 200;
        } catch (Exception e) {
            reachable = false;
        }

        return reachable;
    }

    @Override
    protected void onPostExecute(Boolean networkOn) {
        callback.onResult(networkOn);
    }

    public interface ReachabilityCallback {
        void onResult(boolean reachable);
    }
}
