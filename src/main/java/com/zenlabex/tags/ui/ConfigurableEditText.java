package com.zenlabex.tags.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.EditText;

import com.zenlabex.tags.AppConfig;

/**
 * Scales an edit text's size by the stored font size, as ConfigurableTextView does for its text.
 */
public class ConfigurableEditText {

    public static void configure(EditText editText) {
        SharedPreferences prefs = editText.getContext().getSharedPreferences(AppConfig.preferencesName, Context.MODE_PRIVATE);
        AppConfig.FontSize fontSize = AppConfig.FontSize.M;
        if (prefs != null) {
            String fs = prefs.getString(AppConfig.fontSizeKey, null);
            if (fs != null) {
                // An unknown stored name is ignored and the medium size M stays in effect.
                try {
                    fontSize = AppConfig.FontSize.valueOf(fs);
                } catch (IllegalArgumentException ie) {
                }
            }
        }
        float fontScale = AppConfig.getFontScale(fontSize);
        // Scales the current size, so calling configure twice on one view applies the factor
        // twice; at scale 1.25, for example, 40px becomes 50px.
        if (fontScale != 1.0) {
            // getTextSize returns pixels, hence COMPLEX_UNIT_PX when setting the size back.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.getTextSize() * fontScale);
        }
    }
}
