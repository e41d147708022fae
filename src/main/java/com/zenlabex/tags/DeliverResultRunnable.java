/*
 * Posted to the UI thread after loading ends. It calls G() on the owning LoadingDialog, then
 * passes the stored result and error to that dialog's callback if one is set.
 */
package com.zenlabex.tags;

class DeliverResultRunnable<T> implements Runnable {

	final LoadingWorker<T> worker;
	final Object result;
	final Exception error;

	DeliverResultRunnable(LoadingWorker<T> worker, Object result, Exception error) {
		this.worker = worker;
		this.result = result;
		this.error = error;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		this.worker.dialog.G();
		LoadingDialog.ResultCallback<T> callback = this.worker.dialog.callback;
		if (callback != null) {
			callback.onResult((T)this.result, error);
		}
	}
}
