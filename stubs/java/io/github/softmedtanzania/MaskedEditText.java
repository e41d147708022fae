package io.github.softmedtanzania;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the masked edit text library (io.github.softmedtanzania:maskededittext, not served
 * by any registry here): a plain edit text whose raw text is the digits typed, without the
 * mask's separators. Only what the app calls is here.
 */
public class MaskedEditText extends AppCompatEditText {

    public MaskedEditText(Context context) {
        super(context);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getRawText() {
        return getText() == null ? "" : getText().toString().replaceAll("[^0-9]", "");
    }
}
