/*
 * Runs on the UI thread after loading to close the LoadingDialog and deliver its result and error
 * to the callback.
 */
package app.gettag;

public class ResultRunnable implements Runnable {
    public final LoadingTask task;
    public final Object result;
    public final Exception error;

    public ResultRunnable(LoadingTask task, Object result, Exception error) {
        this.task = task;
        this.result = result;
        this.error = error;
    }

    @Override
    public void run() {
        // A rejected dismiss is ignored so that the callback still receives the outcome.
        try {
            this.task.owner.dismiss();
        } catch (IllegalStateException e) {
            new StringBuilder().append("LoadingDialog dismiss is called and receive IllegalStateException (will be ignored), detail: ").append(e.toString());
        }
        if (this.task.owner.callback != null) {
            this.task.owner.callback.onResult(this.result, this.error);
        }
    }
}
