/*
 * The background step returns params[0] unchanged as its result, and onPostExecute only calls the
 * base implementation; params must hold at least one value.
 */
package app.zalnonex;

import android.content.Context;
import android.os.AsyncTask;

public class HitCountTask extends AsyncTask<String, Void, String> {
	
	public Context context;
	public String taskName = "HitCountSrv";

	public HitCountTask(Context c){
		this.context = c;
	}
	
	@Override
	public String doInBackground(String... params) {
		String slot = params[0];
		return slot;
	}

	@Override
	public void onPostExecute(String result){
		super.onPostExecute(result);
	}
}
