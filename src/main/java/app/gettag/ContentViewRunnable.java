/*
 * Runs on the UI thread to swap the loading dialog's view to the owner's content layout.
 */
package app.gettag;

public class ContentViewRunnable implements Runnable {

    public final LoadingTask task;

    public ContentViewRunnable(LoadingTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.dialog.setContentView(this.task.owner.contentLayoutId);
    }
}
