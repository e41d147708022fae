/*
 * Background body of LoadingDialog: it loads the result, checks it, and posts a
 * DeliverResultRunnable to the UI thread from finally, so the callback runs even when load throws.
 */
package com.zenlabex.tags;

import android.app.Activity;
import android.app.AlertDialog;

class LoadingWorker<T> implements Runnable {

	final LoadingDialog<T> dialog;
	final Activity activity;
	final AlertDialog alertDialog;

	LoadingWorker(LoadingDialog<T> dialog, Activity activity, AlertDialog alertDialog) {
		this.dialog = dialog;
		this.activity = activity;
		this.alertDialog = alertDialog;
	}

	@Override
	public void run() {
		T result = null;
		Exception error = null;
		try {
			result = this.dialog.loader.load();
			error = this.dialog.checkError(result);
			// On success with a positive delay, the content layout is swapped in and delivery
			// waits delayMillis.
			if (error == null && this.dialog.delayMillis > 0) {
				try {
					this.activity.runOnUiThread(new SetContentViewRunnable<T>(this));
					Thread.sleep(this.dialog.delayMillis);
				} catch (Exception e) {}
			}
		} catch (Exception e) {
			String errorInfo = "Receive exception: " + e.toString();
			error = e;
		} finally {
			this.activity.runOnUiThread(new DeliverResultRunnable<T>(this, result, error));
		}
	}
}
