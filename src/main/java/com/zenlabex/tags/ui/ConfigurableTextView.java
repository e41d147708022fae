/*
 * A text view that scales its size by a user-chosen factor stored in shared preferences under
 * AppConfig.fontSizeKey. Every constructor applies the factor once, right after the superclass has
 * set the size from attributes and style.
 */
package com.zenlabex.tags.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenlabex.tags.AppConfig;

public class ConfigurableTextView extends AppCompatTextView{

    public ConfigurableTextView(Context context) {
        super(context);

        applyTextSize();

    }

    public ConfigurableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyTextSize();
    }

    public ConfigurableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyTextSize();
    }

    public void applyTextSize() {

        // A missing or unrecognised stored name leaves the default size M. valueOf throws
        // IllegalArgumentException for names that are not in FontSize, and that exception is
        // swallowed here.
        SharedPreferences prefs = this.getContext().getSharedPreferences(AppConfig.preferencesName, Context.MODE_PRIVATE);
        AppConfig.FontSize fontSize = AppConfig.FontSize.M;
        if (prefs != null) {

            String fs = prefs.getString(AppConfig.fontSizeKey, null);
            if (fs != null ) {
                try {
                    fontSize = AppConfig.FontSize.valueOf(fs);
                }
                catch(IllegalArgumentException ie){
                    ;
                }
            }
        }
        float fontScale = AppConfig.getFontScale(fontSize);
        if (fontScale != 1.0) {
            // The factor multiplies the pixel size that is already set; for example, 20 px with a
            // factor of 1.2 becomes 24 px. Calling this method again would compound the scale.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() * fontScale);
        }

    }
}
