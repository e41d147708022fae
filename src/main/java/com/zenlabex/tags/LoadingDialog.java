/*
 * Shows a non-cancellable dialog while a ResultLoader runs on a new background thread, then
 * reports the outcome to a ResultCallback. onCreateDialog builds the AlertDialog and starts a
 * LoadingWorker. That worker reads loader, callback, delayMillis, contentLayout and the error
 * checker from this fragment, so they must be set before the dialog is shown. The setters return
 * this for chaining.
 */
package com.zenlabex.tags;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

public class LoadingDialog<T> extends DialogFragment {

	int dialogLayout = LayoutIds.l;
	int contentLayout = 0;
	long delayMillis = 0;
	ErrorChecker<T> errorChecker = null;

	public LoadingDialog() {}

	/**
	 * Without a checker, a null value counts as failure: null yields a NullResultException, and
	 * any other value yields null, meaning success.
	 */
	final Exception checkError(T value) {
		if (this.errorChecker != null) {
			return this.errorChecker.check(value);
		} else {
			return value != null? null : new NullResultException();
		}
	}

	public static class NullResultException extends RuntimeException {}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Activity activity = getActivity();

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(this.dialogLayout);
		builder.setCancelable(false);
		builder.setOnKeyListener(new Dialog.OnKeyListener() {
			// Swallow the back key so the dialog cannot be dismissed while loading
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});

		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		// Every call to onCreateDialog starts a fresh loading thread.
		Thread thread = new Thread(new LoadingWorker<T>(this, activity, dialog));
		thread.start();
		return dialog;
	}

	public interface ResultLoader<T> {
		T load() throws Exception;
	}

	public interface ResultCallback<T> {
		void onResult(T result, Exception error);
	}

	public interface ErrorChecker<T> {
		Exception check(T result);
	}

	public LoadingDialog setErrorChecker(ErrorChecker<T> checker) {
		this.errorChecker = checker;
		return this;
	}

	public LoadingDialog setDelay(int contentLayout, long delayMillis) {
		this.delayMillis = delayMillis;
		this.contentLayout = contentLayout;
		return this;
	}

	ResultLoader<T> loader;
	ResultCallback<T> callback;
	
	public LoadingDialog(ResultLoader<T> loader, ResultCallback<T> callback) {
		this.loader = loader;
		this.callback = callback;
	}

}
