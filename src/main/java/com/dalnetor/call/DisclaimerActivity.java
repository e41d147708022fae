package com.dalnetor.call;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnetor.R;

import app.call.ui.PermissionHelper;
import hotline.AppPreferences;

/**
 * Terms shown before a network data call to the hotline. Accepting checks the call permissions
 * (asking for what is missing, then for drawing over other apps) and opens the call screen once
 * everything is granted; declining closes the screen.
 */
public class DisclaimerActivity extends AppCompatActivity implements View.OnClickListener {

    public PermissionHelper permissionHelper;
    public Resources resources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disclaimer);

        AppPreferences preferences = new AppPreferences(this);
        int themeColor = preferences.getAppColor();
        float fontScale = preferences.getFontScale();
        // Strings are read from these locale-applied resources, not the activity's own, so the
        // app's chosen language is used.
        resources = preferences.applyLocale().getResources();

        getWindow().setStatusBarColor(themeColor);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(themeColor));
            getSupportActionBar().setTitle(resources.getString(R.string.disclaimer_title));
        }

        TextView tnc = findViewById(R.id.tnc);
        tnc.setText(resources.getText(R.string.tnc_content));
        // getTextSize is in px; dividing by scaledDensity gives sp, then fontScale is added in sp.
        // For example, 32px at scaledDensity 2 is 16sp, and with fontScale 2 it becomes 18sp.
        tnc.setTextSize(TypedValue.COMPLEX_UNIT_SP, tnc.getTextSize() / getResources().getDisplayMetrics().scaledDensity + fontScale);

        Button accept = findViewById(R.id.accept);
        Button decline = findViewById(R.id.decline);
        accept.setText(resources.getText(R.string.call));
        decline.setText(resources.getText(R.string.cancel));
        accept.setOnClickListener(this);
        decline.setOnClickListener(this);

        permissionHelper = new PermissionHelper();
        permissionHelper.context = this;
        permissionHelper.owner = preferences;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.accept) {
            // Each tap moves one step: call if all is granted, else ask for missing permissions,
            // and ask for drawing over other apps only when the rest are granted.
            if (permissionHelper.canUseCallFeatures()) {
                startActivity(new Intent(this, CallActivity.class));
                finish();
            } else if (!permissionHelper.hasRequiredPermissions()) {
                permissionHelper.requestCallPermissions();
            } else {
                permissionHelper.promptOverlayPermission();
            }
        } else if (view.getId() == R.id.decline) {
            finish();
        }
    }
}
