package com.dalnetor.call;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welsanor.deltapathmobilecallsdk.DMSCallCore;
import com.welsanor.deltapathmobilecallsdk.core.RegState;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCall;
import com.dalnetor.R;
import com.dalnetor.service.CallSdkService;

import events.CallEventListener;
import hotline.AppPreferences;

/**
 * Screen of a call from the hotline (opened by CallSdkService on an incoming call, with the
 * caller's "username", or by a call push before the call has arrived). Answer picks the call up
 * and opens the call screen; decline rejects it; the screen closes when the call is released.
 */
public class IncomingCallScreenActivity extends AppCompatActivity implements View.OnClickListener, CallEventListener {

    public TextView callerNameView;
    public Resources resources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_call_screen);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Lets the call screen wake the device and appear above the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        AppPreferences preferences = new AppPreferences(this);
        getWindow().setStatusBarColor(preferences.getAppColor());
        resources = preferences.applyLocale().getResources();

        ((TextView) findViewById(R.id.tvIncomingTitle)).setText(resources.getText(R.string.incoming_call));
        ((TextView) findViewById(R.id.tvAnswerCall)).setText(resources.getText(R.string.answer));
        ((TextView) findViewById(R.id.tvRejectCall)).setText(resources.getText(R.string.reject));
        callerNameView = findViewById(R.id.tvCallerName);
        // The name may be absent when opened by a push; IncomingReceived fills it in later.
        showCaller(getIntent());

        ImageButton answerButton = findViewById(R.id.btnAnswer);
        ImageButton declineButton = findViewById(R.id.btnDecline);
        answerButton.setContentDescription(resources.getText(R.string.answer));
        declineButton.setContentDescription(resources.getText(R.string.reject));
        answerButton.setOnClickListener(this);
        declineButton.setOnClickListener(this);

        // The listener list is static; the check avoids double delivery, and onDestroy must remove
        // this entry.
        if (!CallSdkService.listeners.contains(this)) {
            CallSdkService.listeners.add(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later launch that reaches this instance updates the shown caller.
        showCaller(intent);
    }

    private void showCaller(Intent intent) {
        String username = intent.getStringExtra("username");
        if (username != null) {
            callerNameView.setText(username);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAnswer) {
            // With no core or no current call, nothing is accepted, but the screen still closes.
            if (DMSCallCore.isInstantiated()) {
                DMSCallCore core = CallSdkService.getCore();
                WelsanorCall call = core.getCurrentCall();
                if (call != null) {
                    core.acceptCall(call);
                    startActivity(new Intent(this, CallActivity.class));
                }
            }
            finish();
        } else if (view.getId() == R.id.btnDecline) {
            if (DMSCallCore.isInstantiated()) {
                CallSdkService.getCore().decline();
            }
            finish();
        }
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void regState(RegState state) {
    }

    @Override
    public void onCallStateChanged(final WelsanorCall.State state) {
        // The name is read here, and only the view update is posted to the UI thread.
        if (state == WelsanorCall.State.IncomingReceived && CallSdkService.instance != null
                && CallSdkService.instance.currentCall != null) {
            final String username = CallSdkService.instance.currentCall.getRemoteAddress().getUserName();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callerNameView.setText(username);
                }
            });
        }
        // Closes whether the call was answered, declined or ended remotely.
        if (state == WelsanorCall.State.CallReleased) {
            finish();
        }
    }

    @Override
    public void onRemoteVideoOnRequest(WelsanorCall call) {
    }

    @Override
    public void onDestroy() {
        // Otherwise the static list would keep calling and holding this destroyed activity.
        CallSdkService.listeners.remove(this);
        super.onDestroy();
    }
}
