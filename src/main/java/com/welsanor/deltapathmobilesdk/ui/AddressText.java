package com.welsanor.deltapathmobilesdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.welsanor.deltapathmobilecallsdk.DMSCallCore;

/**
 * Text field holding a SIP address or number to call, with the name to show for it.
 */
public class AddressText extends EditText implements DMSCallCore.AddressType {
    /**
     * Null until setDisplayedName is called. It is kept apart from the field's text, which holds
     * the address.
     */
    private String displayedName;

    public AddressText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDisplayedName(String displayedName) {
        this.displayedName = displayedName;
    }

    @Override
    public String getDisplayedName() {
        return displayedName;
    }
}
