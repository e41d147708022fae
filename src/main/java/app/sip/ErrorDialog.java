/*
 * Drives SIP activation with retries. activate fetches a host list for the configured environment,
 * reads the app key, and asks the SDK core to activate against one host pair, passing an
 * ActivationListener that calls back into activate with the next attempt number on failure. When
 * every pair has had its attempts, it shows a no-network alert instead.
 */
package app.sip;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welsanor.deltapathmobilesdk.DMSCore;
import com.dalnetor.R;
import com.dalnetor.service.SdkService;

import hotline.AppPreferences;

import app.call.ui.NoNetworkDialogClickListener;

import app.config.EnvConfig;

import f7.EnvironmentFetchTask;

import java.util.concurrent.ExecutionException;

public class ErrorDialog{
	public final Context context;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public DMSCore dmsCore;
	public final String tag = "SIP Registration";
	public Boolean autoRegister = true;
	public final AppPreferences accountStore;
	public boolean closed = false;

	public ErrorDialog(Context context, Boolean autoRegister) {
		this.context = context;
		this.autoRegister = autoRegister;
		accountStore = new AppPreferences(context);
	}

	public void activate(int min){
		String url;

        EnvConfig env = new EnvConfig(context);
        // The DEV, SIT and UAT environments share one endpoint, and any other value uses the
        // default one.
        switch (env.env){
            case "DEV":
            case "SIT":
            case "UAT":
                url = "https://uat.app.example/services/active-uc.json";
                break;
            default:
                url = "https://app.example/services/active-uc.json";
                break;
        }

		try {
			// get waits on the calling thread until the fetch task returns its JSON.
			String json = new EnvironmentFetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url).get();
			String[] hosts = new EnvConfig(context).getHosts(json);
			String license = new EnvConfig(context).getAppKey();
			// An empty license or an empty host list only logs and stops, with no retry and no
			// alert.
			if (!license.isEmpty() && hosts.length != 0) {
				dmsCore = SdkService.core;
				Log.i(tag, String.valueOf(dmsCore));

				// each host pair gets three attempts before giving up
				if(min >= hosts.length/2*3){

					Context dContext = context;
					Context appContext = accountStore.applyLocale();
					String proceedWithoutNetworkText = appContext.getResources().getString(R.string.str_no_network_connection);
					String proceedText = appContext.getResources().getString(R.string.im_web_error_ok);

					new AlertDialog.Builder(dContext)
							.setTitle("")
							.setMessage(proceedWithoutNetworkText)
							.setPositiveButton(proceedText, new NoNetworkDialogClickListener(this, dContext))
							.show();

				} else {
					int index = min/3;
					Log.e("Failure Test", "dmsCore.activate");
					dmsCore.activate(license, hosts[index*2],
							hosts[index*2+1], new ActivationListener(this, min));
				}
			} else {
				Log.e(tag,"license or host is empty.");
			}
		} catch (ExecutionException e) {
		} catch (InterruptedException e) {
		}

	}
}
