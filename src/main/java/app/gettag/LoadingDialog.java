/*
 * Shows a progress dialog that cannot be cancelled while a background thread runs the loader, then
 * reports the outcome to the callback. onCreateDialog builds the dialog and starts a LoadingTask.
 * That task validates the result, may show contentLayoutId for delayMillis, and then posts a
 * ResultRunnable to the UI thread; the runnable dismisses this fragment and calls the callback.
 */
package app.gettag;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zenlabex.tags.R;

import java.io.IOException;

public class LoadingDialog<T> extends androidx.fragment.app.DialogFragment {

    public interface Loader<T> {
        T load() throws IOException;
    }

    /**
     * Returns null when the value is acceptable; any other returned exception is passed to the
     * callback as the error.
     */
    public interface Validator<T> {
        Exception validate(T value);
    }

    public interface Callback<T> {
        void onResult(T value, Exception error);
    }

    /**
     * Reported as the error when no validator is set and the loader returns null.
     */
    public static class EmptyResultException
            extends RuntimeException {
    }

    public int layoutId = R.layout.newtag_loading_dialog;
    public int contentLayoutId = 0;

    public long delayMillis = 0;

    public Loader<T> loader;
    public Callback<T> callback;
    public Validator<T> validator = null;

    public LoadingDialog() {}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();

        //構建訊息物件(參數是當前場景)
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(this.layoutId);
        builder.setCancelable(false);

        //設定禁止返回鍵
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so back cannot close the dialog while
                // loading.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        // Each call to onCreateDialog starts its own thread, so the load never runs on the UI
        // thread.
        Thread t = new Thread(new LoadingTask(this, activity, dialog));
        t.start();

        return dialog;
    }

    public LoadingDialog(Loader<T> loader, Callback<T> callback) {
        this.loader = loader;
        this.callback = callback;
    }
}
