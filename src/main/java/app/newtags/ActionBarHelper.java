/*
 * Picks an action bar background from a color choice stored in the app's private shared
 * preferences, and installs a custom action bar layout whose title and back icon come from the
 * caller. setupActionBar calls getActionBarBackground for the layout's background, so both read
 * the same stored key.
 */
package app.newtags;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zenlabex.tags.AppConfig;
import com.zenlabex.tags.R;

public class ActionBarHelper {
    public ActionBarHelper() {
    }

    /**
     * A missing preference falls back to colorPrimary, which gives the blue drawable. A stored
     * string that matches none of the three constants also gives blue, so the result is always one
     * of three drawables.
     */
    public static int getActionBarBackground(Context context) {
        final SharedPreferences app_prefs = context.getSharedPreferences(AppConfig.preferencesName, Context.MODE_PRIVATE);
        String colorString = app_prefs.getString(AppConfig.colorKey, AppConfig.colorPrimary);
        if (AppConfig.colorPrimary.equals(colorString)) {
            return R.drawable.action_bar_background_blue;
        } else if (AppConfig.colorSecondary.equals(colorString)) {
            return R.drawable.action_bar_background_green;
        } else if (AppConfig.colorAccent.equals(colorString)) {
            return R.drawable.action_bar_background_red;
        } else {
            return R.drawable.action_bar_background_blue;
        }
    }

    public static void setupActionBar(final AppCompatActivity activity, String title, boolean backIconReqd) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            // The built-in home icon and title are switched off above, so only this inflated view
            // shows.
            View actionbarLayout = activity.getLayoutInflater().inflate(R.layout.newtags_qr_actionbar, null);
            actionbarLayout.setBackgroundResource(getActionBarBackground(activity));

            // Set up the Title of the actionBar
            TextView tv = (TextView) actionbarLayout.findViewById(R.id.actionbar_title);
            tv.setText(title);

            // Set up Back button if requested
            ImageView iv = (ImageView) actionbarLayout.findViewById(R.id.action_icon);
            iv.setImageResource(R.drawable.back);
            iv.setContentDescription("back");
            // The icon and its click handler are set up in every case. The flag only switches
            // visibility, and a GONE view takes no clicks.
            if (backIconReqd) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Go back
                    activity.onBackPressed();
                }
            });
            // -1 is MATCH_PARENT for both width and height. The params are passed here because
            // inflating with a null parent drops the layout's own root params.
            actionBar.setCustomView(actionbarLayout, new ActionBar.LayoutParams(-1, -1));
        }
    }
}
