/*
 * A one-button alert dialog fragment that shows a message resource and can run an optional
 * Runnable when that button is clicked. The message id and button text survive recreation through
 * the saved state bundle. The confirm action is a plain field and is not written to that bundle.
 */
package com.zenlabex.tags;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class SimpleAlertDialogFragment extends DialogFragment {

	protected int positiveButtonText = FragmentIds.O;
	private int messageResId;
	private Runnable confirmAction;

	/**
	 * Used by the framework on recreation; the message and button text come back from the saved
	 * state.
	 */
	public SimpleAlertDialogFragment() {
	}

	public SimpleAlertDialogFragment(int messageResId) {
		super();
		this.messageResId = messageResId;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("messageResId", messageResId);
		outState.putInt("positiveButtonText", positiveButtonText);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// On recreation the saved values replace the fields, and the current field value is the
		// fallback when a key is missing.
		if (savedInstanceState != null) {
			messageResId = savedInstanceState.getInt("messageResId", messageResId);
			positiveButtonText = savedInstanceState.getInt("positiveButtonText", positiveButtonText);
		}
		androidx.appcompat.app.c_2.a_2 builder = new androidx.appcompat.app.c_2.a_2(this.getActivity(), ThemeIds.a);
		this.configureBuilder(builder);
		android.app.Dialog dialog = builder.a();
		// Outside touches are blocked from dismissing the dialog only when a confirm action is
		// set.
		if (this.confirmAction != null) {
			dialog.setCanceledOnTouchOutside(false);
		}
		return dialog;
	}

	public SimpleAlertDialogFragment setConfirmAction(Runnable action) {
		this.confirmAction = action;
		return this;
	}

	protected void configureBuilder(androidx.appcompat.app.c_2.a_2 builder) {
		builder.f(this.messageResId);
		builder.h(this.positiveButtonText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The field is read at click time, so an action set after the dialog was built
				// still runs.
				Runnable confirmAction = SimpleAlertDialogFragment.this.confirmAction;
				if (confirmAction != null) {
					confirmAction.run();
				}
			}
		});
	}
}
