/*
 * Posted to the UI thread to replace the loading dialog's view with LoadingDialog's contentLayout.
 */
package com.zenlabex.tags;

class SetContentViewRunnable<T> implements Runnable {

	final LoadingWorker<T> worker;

	SetContentViewRunnable(LoadingWorker<T> worker) {
		this.worker = worker;
	}

	@Override
	public void run() {
		this.worker.alertDialog.setContentView(this.worker.dialog.contentLayout);
	}
}
