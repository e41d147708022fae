/*
 * Runs the in-call screen. onCreate builds localized, scaled controls and registers the activity
 * as the only listener on CallSdkService. It then either adopts the core's existing call or waits
 * until regState reports Ok, when startOutgoingCall places a call on a background thread.
 * Call-state callbacks drive the UI: Connected wires the audio, video, hold and keypad controls
 * and restarts the one-second status timer, while CallReleased and CallEnd stop the timer and
 * clear the stored call time. onClick dispatches buttons by view id, and remote video requests
 * raise a dialog whose listeners read and write this activity's public fields. onDestroy undoes
 * the receiver, listener, timer and notification work done in onCreate.
 */
package com.dalnetor.call;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.welsanor.deltapathmobilecallsdk.DMSCallCore;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCall;
import com.welsanor.deltapathmobilecallsdk.core.RegState;
import com.welsanor.deltapathmobilesdk.mediastream.video.capture.WelsanorCaptureTextureView;
import com.dalnetor.R;
import com.dalnetor.service.CallSdkService;

import app.call.ui.CallOrientationListener;
import app.call.ui.CallStatusTask;
import app.call.ui.DtmfClickListener;
import app.call.ui.DtmfTouchListener;
import app.call.ui.EnableVideoRunnable;
import app.call.ui.ShowCallingRunnable;
import app.call.ui.ShowRegisteringRunnable;
import app.call.ui.UpdateCallRunnable;

import app.config.EnvConfig;
import app.sip.ErrorDialog;
import events.CallEventListener;
import hotline.AppPreferences;
import hotline.NotificationHelper;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

public class CallActivity extends AppCompatActivity implements View.OnClickListener, CallEventListener {

    /**
     * Remote video surface, handed to the core by setVideoWindow at the end of onCreate and
     * cleared in onDestroy.
     */
    public TextureView videoView1;
    /**
     * Local preview surface, handed to setPreviewWindow. EnableVideoTask makes it visible when a
     * video request is accepted.
     */
    public WelsanorCaptureTextureView captureSurface;
    public boolean callStarted = false;

    /**
     * Set true when an existing call already has video or a request is accepted. The switch-video
     * button sets it to the camera state it just requested.
     */
    public boolean videoEnabled = false;


    public TextView callStatusLabel;
    public TextView titleView;

    /**
     * username and dialTarget are only filled by startOutgoingCall, just before the call is
     * placed.
     */
    public String username;
    public String dialTarget;
    /**
     * Font-size offset in sp, read from preferences and added to each scaled label's layout size
     * in onCreate.
     */
    public float textScale;

    /**
     * callCore serves every control and state handler. outgoingCallCore is fetched again from
     * CallSdkService in startOutgoingCall and used only to place the outgoing call.
     */
    public DMSCallCore callCore;
    public DMSCallCore outgoingCallCore;
    /**
     * Null until onCreate finds a call in the core or startOutgoingCall reads one back. Hold, end
     * call and release check it before use.
     */
    public WelsanorCall currentCall;

    public FrameLayout backgroundLayout;
    public RelativeLayout videoViewLayout;
    /**
     * Twelve keypad rows: indexes 0 to 9 hold the digits, 10 holds asterisk and 11 holds sharp.
     */
    public LinearLayout[] keypadLayouts;
    public LinearLayout dialpadLayout;
    public LinearLayout switchVideoLayout;
    public LinearLayout switchCameraLayout;
    public ImageButton muteButton;
    public ImageButton speakerButton;
    public ImageButton switchCameraButton;
    public ImageButton bluetoothButton;
    public ImageButton switchVideoButton;
    public ImageButton endCallButton;
    public ImageButton holdButton;
    public ImageButton showDialpadButton;
    public Button hideDialpadButton;
    public TextView dtmfInputView;
    /**
     * Recreated each time the keypad is bound, so DTMF input collected earlier is dropped.
     */
    public StringBuilder dtmfBuilder;
    /**
     * Created only the first time the video layouts are revealed. It stays null for audio-only
     * calls, so onDestroy checks it.
     */
    public CallOrientationListener orientationListener;

    public TextView muteLabel;
    public TextView endCallLabel;
    public TextView speakerLabel;
    public TextView switchCameraLabel;
    public TextView cameraLabel;
    public TextView holdLabel;
    public TextView bluetoothLabel;
    public TextView keypadLabel;

    public AudioManager audioManager;

    /**
     * Counts failed registrations reported to the user. regState resets it to 0 on Ok and stops
     * showing dialogs once it reaches 3.
     */
    public Integer retryCount;
    /**
     * One-way guard, set true the first time the video layouts are shown here or in
     * AcceptVideoListener, so they are revealed and the orientation listener created only once.
     */
    public boolean videoLayoutShown;
    /**
     * Comes from the localized context, so every user-facing string follows the app's chosen
     * language rather than the system one.
     */
    public Resources resources;
    public int pendingCount = 0;
    public static final int initialFlag = 0;
    /**
     * Runs CallStatusTask once a second. It is replaced on Connected because a cancelled Timer
     * cannot take new tasks, and onDestroy cancels it and sets it to null.
     */
    public Timer callTimer;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    public ScoStateReceiver scoReceiver;
    /**
     * The localized context from applyLocale. startOutgoingCall uses it to read the environment
     * config.
     */
    public Context context;


    public CallActivity() {
        super();
        new Handler();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        // requireNonNull makes a theme without an action bar fail right here with
        // NullPointerException.
        Objects.requireNonNull(getSupportActionBar()).hide();

        AppPreferences preferences = new AppPreferences(this);
        textScale = preferences.getFontScale();

        //add flag so the phone screen will not locked
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        //initial variables
        videoView1 = findViewById(R.id.videoSurface);
        captureSurface = findViewById(R.id.videoCaptureSurface);
        backgroundLayout = findViewById(R.id.flBackground);
        videoViewLayout = findViewById(R.id.rlVideoViewLayout);
        dialpadLayout = findViewById(R.id.llDialpadLayout);
        switchVideoLayout = findViewById(R.id.loSwitchVideo);
        switchCameraLayout = findViewById(R.id.loSwitchCamera);
        muteButton = findViewById(R.id.btnMute);
        speakerButton = findViewById(R.id.btnSpeakerOn);
        switchCameraButton = findViewById(R.id.btnSwitchCamera);
        switchVideoButton = findViewById(R.id.btnSwitchVideo);
        endCallButton = findViewById(R.id.btnEndCall);
        holdButton = findViewById(R.id.btnHold);
        showDialpadButton = findViewById(R.id.btnShowDialpad);
        hideDialpadButton = findViewById(R.id.btnHidDialpad);
        bluetoothButton = findViewById(R.id.btnBluetoothOn);
        titleView = findViewById(R.id.tvTitle);
        dtmfInputView = findViewById(R.id.tvInputDtmf);

        muteLabel = findViewById(R.id.tvMicrophone);
        endCallLabel = findViewById(R.id.tvEndCall);
        speakerLabel = findViewById(R.id.tvSpeaker);
        switchCameraLabel = findViewById(R.id.tvSwitchCamera);
        cameraLabel = findViewById(R.id.tvCamera);
        callStatusLabel = findViewById(R.id.tvCallStatus);
        keypadLabel = findViewById(R.id.tvKeyboard);
        bluetoothLabel = findViewById(R.id.tvBluetooth);
        holdLabel = findViewById(R.id.tvHold);

        // The video and dialpad areas start hidden. Video is revealed only for a video call or an
        // accepted request, and the dialpad only by its button.
        videoViewLayout.setVisibility(View.GONE);
        dialpadLayout.setVisibility(View.GONE);
        //dialpad layout invisible
        //change here for different theme
        int replacementColor = preferences.getAppColor();
        getWindow().setStatusBarColor(replacementColor);
        backgroundLayout.setBackgroundColor(replacementColor);

        // Assigns context and resources in one step. Every string below and in later handlers
        // comes from these resources, not from the activity's own.
        resources = (context = preferences.applyLocale()).getResources();

        titleView.setText(resources.getText(R.string.hong_kong_immigration_n1868_hotline_n_network_data_call));
        // getTextSize returns pixels, so dividing by scaledDensity gives sp before the offset is
        // added. For example, 42 px at scaledDensity 3.0 is 14 sp, and with textScale 2 the label
        // becomes 16 sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleView.getTextSize() / getResources().getDisplayMetrics().scaledDensity + (textScale));

        muteLabel.setText(resources.getText(R.string.mute));
        muteLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, muteLabel.getTextSize() / getResources().getDisplayMetrics().scaledDensity + (textScale));
        // Each button's content description copies its localized label, so accessibility services
        // read the same text.
        muteButton.setContentDescription(muteLabel.getText());

        endCallLabel.setText(resources.getText(R.string.endcall));
        endCallLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, endCallLabel.getTextSize() / getResources().getDisplayMetrics().scaledDensity + (textScale));
        endCallButton.setContentDescription(endCallLabel.getText());

        speakerLabel.setText(resources.getText(R.string.speaker));
        speakerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, speakerLabel.getTextSize() / getResources().getDisplayMetrics().scaledDensity + (textScale));
        speakerButton.setContentDescription(speakerLabel.getText());

        holdLabel.setText(resources.getText(R.string.holdcall));
        holdLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, holdLabel.getTextSize() / getResources().getDisplayMetrics().scaledDensity + (textScale));
        holdButton.setContentDescription(holdLabel.getText());

        bluetoothLabel.setText(resources.getText(R.string.bluetooth));
        bluetoothLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, bluetoothLabel.getTextSize() / getResources().getDisplayMetrics().scaledDensity + (textScale));
        bluetoothButton.setContentDescription(bluetoothLabel.getText());

        keypadLabel.setText(resources.getText(R.string.keypad));
        keypadLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, keypadLabel.getTextSize() / getResources().getDisplayMetrics().scaledDensity + (textScale));
        showDialpadButton.setContentDescription(keypadLabel.getText());

        // The camera labels keep their layout size; textScale is not applied to them.
        switchCameraLabel.setText(resources.getText(R.string.swtich_camera));
        switchCameraButton.setContentDescription(switchCameraLabel.getText());

        // The camera label starts with the off-camera text and also serves as the switch-video
        // button's description.
        cameraLabel.setText(resources.getText(R.string.off_camera));
        switchVideoButton.setContentDescription(cameraLabel.getText());


        // Used for the Bluetooth SCO checks in the Connected handler and in the speaker and
        // Bluetooth buttons.
        audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);

        // AudioManager Broadcast Functions

        scoReceiver = new ScoStateReceiver();
        IntentFilter filter = new IntentFilter(
                AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        registerReceiver(scoReceiver, filter);

        if( audioManager != null)
            audioManager.isBluetoothScoOn();

        //Audio function end

        callCore = CallSdkService.getCore();
        // May be null when no call exists yet; the branch at the null check below depends on this.
        currentCall = callCore.getCurrentCall();

        // Any listeners already registered with the service are dropped by swapping in a fresh
        // list. The check that follows then adds this activity exactly once.
        if(!CallSdkService.listeners.isEmpty()){
            CallSdkService.listeners = new ArrayList<>();
        }

        if (CallSdkService.listeners.contains(this)) {
        } else {
            //didn't contains
            CallSdkService.listeners.add(this);
        }


        // Cancels the call notification under the same id that onPause posts, because the call
        // screen is now in front.
        int notificationId = getResources().getInteger(
                R.integer.call_notification_id);
        Context context = this.getApplicationContext();
        AppPreferences appPreferences = new AppPreferences(this);
        NotificationHelper.detectLanguage();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notificationId);

        // No call yet: show the registering status and an error dialog. The outgoing call is
        // placed later from regState.
        if(currentCall == null){
            callStatusLabel.setText(resources.getText(R.string.immd_1868_hotline_registing));
            ErrorDialog dialog = new ErrorDialog(this, false);
            dialog.activate(0);

        } else { // if there are existed call

            // An existing call that already carries video is treated as a video call as soon as
            // the screen opens.
            if (currentCall.getCurrentParams().getVideoEnabled()) {
                videoEnabled = true;
                // treat as video call
                runOnUiThread(new EnableVideoRunnable(this));
                if (!videoLayoutShown) {
                    videoViewLayout.setVisibility(View.VISIBLE);
                    switchVideoLayout.setVisibility(View.VISIBLE);
                    switchCameraLayout.setVisibility(View.VISIBLE);
                    orientationListener = new CallOrientationListener(this, this);

                    // Flips the guard from false to true, matching AcceptVideoListener.
                    videoLayoutShown = !videoLayoutShown;

                }


            }
            // For an existing call the controls are wired now. A call placed from this screen gets
            // them when its state reaches Connected.
            muteButton.setOnClickListener(this);
            bluetoothButton.setOnClickListener(this);
            speakerButton.setOnClickListener(this);
            switchCameraButton.setOnClickListener(this);
            switchVideoButton.setOnClickListener(this);
            endCallButton.setOnClickListener(this);
            holdButton.setOnClickListener(this);
            // Binds the dialpad buttons and all 12 keys here, because this path never goes through
            // the Connected branch.
            bindKeypad();
        }


        // Starts the failed-registration count for regState.
        retryCount = 0;
        // End call is bound on both paths, so the user can leave even while the call is still
        // registering.
        endCallButton.setOnClickListener(this);

        //set timer

        callTimer = new Timer("CallTimer");
        TimerTask callStatus = new CallStatusTask(this);
        // Status refresh runs every second, starting one second after onCreate. Connected
        // cancels this timer and schedules another one into the same field.
        callTimer.schedule(callStatus, 1000, 1000);

        // Both surfaces are handed to the core after the call branch, whether or not a call exists
        // yet.
        callCore.setPreviewWindow(captureSurface);
        callCore.setVideoWindow(videoView1);

    }

    /**
     * Each state is tested with its own if, so for any given state only its matching block runs.
     */
    @Override public final void onCallStateChanged(final WelsanorCall.State state) {
        Log.i("call activity call state", state.toString());
        PowerManager pm = (PowerManager)this
                .getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getApplicationContext().getPackageName() + ":tag");

        if (state == WelsanorCall.State.OutgoingInit) {
            AppPreferences update = new AppPreferences(this);
            // -1 is stored as the call time at OutgoingInit, CallReleased and CallEnd. Only
            // Connected stores a real value.
            update.setCallTime(-1);
            runOnUiThread(new ShowRegisteringRunnable(this));

        }

        if (state == WelsanorCall.State.OutgoingRinging) {
            runOnUiThread(new ShowCallingRunnable(this));
        }

        if (state == WelsanorCall.State.Connected) {
            AppPreferences update = new AppPreferences(this);
            // Integer division truncates milliseconds to whole seconds; for example, 123,456,789
            // ms is stored as 123,456.
            update.setCallTime(((int) (System.currentTimeMillis() / 1000)));
            // These listeners are needed here for calls placed from this screen, which skipped the
            // wiring in onCreate. For an existing call, setting the same listener again just
            // replaces it.
            muteButton.setOnClickListener(this);
            bluetoothButton.setOnClickListener(this);
            speakerButton.setOnClickListener(this);
            switchCameraButton.setOnClickListener(this);
            switchVideoButton.setOnClickListener(this);
            endCallButton.setOnClickListener(this);
            holdButton.setOnClickListener(this);

            // At connect time the icons mirror the core's mic, speaker, SCO and camera state. The
            // core's states are compared by their toString names.
            if(callCore.getMicState().toString().equals("MUTED")) {
                muteButton.setBackgroundResource(R.drawable.ic_mute_on_dark);

            } else {
                muteButton.setBackgroundResource(R.drawable.ic_mute_off_dark);

            }
            if(callCore.getSpeakerState().toString().equals("ON")) {
                speakerButton.setBackgroundResource(R.drawable.ic_speaker_on_dark);
            } else {
                speakerButton.setBackgroundResource(R.drawable.ic_speaker_off_dark);
            }

            if(audioManager.isBluetoothScoOn() == true){
                bluetoothButton.setBackgroundResource(R.drawable.ic_bluetooth_on_dark);
            } else {
                bluetoothButton.setBackgroundResource(R.drawable.ic_bluetooth_off_dark);
            }


            // set video button's image
            if(callCore.cameraEnabled(currentCall) == true){
                switchVideoButton.setBackgroundResource(R.drawable.video_on);
            } else{
                switchVideoButton.setBackgroundResource(R.drawable.video_off);
            }
            switchVideoButton.setContentDescription(cameraLabel.getText());





            // Change the hold button
            holdButton.setBackgroundResource(R.drawable.hold);
            if (currentCall != null) {
                if (currentCall.getState().toString().equals("Paused")) {
                    holdButton.setBackgroundResource(R.drawable.play);
                } else {
                    holdButton.setBackgroundResource(R.drawable.hold);
                }
            }

            // set keypad action
            showDialpadButton.setOnClickListener(this);
            hideDialpadButton.setOnClickListener(this);

            // set DTMF action
            this.dtmfBuilder = new StringBuilder();

            // Initial 12 key pad layout
            this.keypadLayouts = new LinearLayout[12];
            this.keypadLayouts[0] = (LinearLayout) findViewById(R.id.llZero);
            this.keypadLayouts[1] = (LinearLayout) findViewById(R.id.llOne);
            this.keypadLayouts[2] = (LinearLayout) findViewById(R.id.llTwo);
            this.keypadLayouts[3] = (LinearLayout) findViewById(R.id.llThree);
            this.keypadLayouts[4] = (LinearLayout) findViewById(R.id.llFour);
            this.keypadLayouts[5] = (LinearLayout) findViewById(R.id.llFive);
            this.keypadLayouts[6] = (LinearLayout) findViewById(R.id.llSix);
            this.keypadLayouts[7] = (LinearLayout) findViewById(R.id.llSeven);
            this.keypadLayouts[8] = (LinearLayout) findViewById(R.id.llEight);
            this.keypadLayouts[9] = (LinearLayout) findViewById(R.id.llNine);
            this.keypadLayouts[10] = (LinearLayout) findViewById(R.id.llAsterisk);
            this.keypadLayouts[11] = (LinearLayout) findViewById(R.id.llSharp);

            for (int i = 0; i< 12; i++)
            {
                //Set clicking Listener
                this.keypadLayouts[i].setOnClickListener(new DtmfClickListener(this));
                //Set Touch Listener
                this.keypadLayouts[i].setOnTouchListener(new DtmfTouchListener(this));
            }

            // Restarting the timer makes the status task first run one second after the connect,
            // not on the cadence set in onCreate.
            callTimer.cancel();
            callTimer = new Timer("CallTimer");
            TimerTask callStatus = new CallStatusTask(this);
            callTimer.schedule(callStatus, 1000, 1000);

        }

        if (state == WelsanorCall.State.CallReleased) {
            if (currentCall != null) {
                // The core's call is terminated before the screen closes.
                callCore.terminateCall(currentCall);
            }



            finish();
            finish();
            if (wl.isHeld()) {
                wl.release();
            }

            // finish only requests destruction, so the call-time reset and timer cancel below
            // still run.
            AppPreferences update = new AppPreferences(this);
            update.setCallTime(-1);
            callTimer.cancel();

        }


        // CallEnd clears the time and stops the status timer but does not finish; the screen stays
        // until CallReleased or the end button.
        if (state == WelsanorCall.State.CallEnd) {
            AppPreferences update = new AppPreferences(this);
            update.setCallTime(-1);
            callTimer.cancel();
        }

    }

    /**
     * Apart from hide-dialpad, each branch does nothing while the dialpad is visible, so the
     * overlay blocks the controls under it.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnMute) {
            if (this.dialpadLayout.getVisibility() != View.VISIBLE) {
                // The icon is set to the state after the toggle. For example, when MUTED the off
                // icon is shown and muteMic(false) is called.
                boolean muted = callCore.getMicState().toString().equals("MUTED");
                if (muted) {
                    muteButton.setBackgroundResource(R.drawable.ic_mute_off_dark);
                } else {
                    muteButton.setBackgroundResource(R.drawable.ic_mute_on_dark);
                }
                callCore.muteMic(!muted);
            }
        }

        if (view.getId() == R.id.btnSpeakerOn) {
            if (this.dialpadLayout.getVisibility() != View.VISIBLE) {
                boolean speakerOn = callCore.getSpeakerState().toString().equals("ON");
                if (speakerOn) {
                    speakerButton.setBackgroundResource(R.drawable.ic_speaker_off_dark);
                } else {
                    speakerButton.setBackgroundResource(R.drawable.ic_speaker_on_dark);
                }

                // Turning the speaker off routes audio to the receiver. Turning it on first stops
                // SCO and shows Bluetooth as off, so the speaker and Bluetooth icons are never
                // both on.
                if (speakerOn) {
                    callCore.routeAudioToReceiver();
                } else {
                    if (audioManager.isBluetoothScoOn()) {
                        audioManager.stopBluetoothSco();
                    }
                    callCore.routeAudioToSpeaker();
                    bluetoothButton.setBackgroundResource(R.drawable.ic_bluetooth_off_dark);
                }
            }
        }

        if (view.getId() == R.id.btnBluetoothOn) {

            if (this.dialpadLayout.getVisibility() != View.VISIBLE) {
                // The SCO state is read before anything changes, and the icon below is chosen as
                // its opposite.
                boolean connect = audioManager.isBluetoothScoOn();

//            Set bluetooth status base on audio manager
                boolean audioDeviceBLEExist = false;
                // Bluetooth is offered only when an output device of SCO type is listed; otherwise
                // the icon stays off and a toast is shown.
                AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                for (AudioDeviceInfo device : devices) {
                    if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        audioDeviceBLEExist = true;
                        break;
                    }
                }

                Toast toast;

                if (audioDeviceBLEExist) {
                    bluetoothButton.setBackgroundResource(connect ? R.drawable.ic_bluetooth_off_dark : R.drawable.ic_bluetooth_on_dark);

                    if (connect) {
                        if (audioManager.isBluetoothScoOn()) {
                            audioManager.stopBluetoothSco();
                        }
                    } else {
                        // Connecting routes audio to the receiver, re-reads the output list, and
                        // starts SCO only if an SCO device is still present. It then shows the
                        // speaker as off, mirroring the speaker branch.
                        callCore.routeAudioToReceiver();

                        if (!audioManager.isBluetoothScoOn()) {
                            AudioDeviceInfo[] devicesToConnect = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                            boolean ableToBluetoothConnect = false;

                            for (AudioDeviceInfo device : devicesToConnect) {
                                if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                                    ableToBluetoothConnect = true;
                                    break;
                                }
                            }

                            if (ableToBluetoothConnect) {
                                audioManager.startBluetoothSco();
                            }
                        }

                        speakerButton.setBackgroundResource(R.drawable.ic_speaker_off_dark);

                    }

                } else {
                    bluetoothButton.setBackgroundResource(R.drawable.ic_bluetooth_off_dark);
                    toast = Toast.makeText(this.getApplicationContext(), "Bluetooth Device Not Found",
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }

        if (view.getId() == R.id.btnSwitchVideo) {
            if (this.dialpadLayout.getVisibility() != View.VISIBLE) {
                // cameraEnabled is read before enableCamera, so the icon and label are chosen from
                // the state being left. When the camera is enabled, the video_off icon and
                // off-camera label are set, and then the camera is disabled.
                if(callCore.cameraEnabled(currentCall) == true){
                    switchVideoButton.setBackgroundResource(R.drawable.video_off);
                } else{
                    switchVideoButton.setBackgroundResource(R.drawable.video_on);
                }

                if(callCore.cameraEnabled(currentCall) == true){
                    cameraLabel.setText(resources.getText(R.string.off_camera));
                } else{
                    cameraLabel.setText(resources.getText(R.string.on_camera));
                }
                //call #enableVideo#
                boolean enableCamera = !callCore.cameraEnabled(currentCall);
                callCore.enableCamera(currentCall, enableCamera);
                videoEnabled = enableCamera;
                // INVISIBLE hides the video area but keeps its space in the layout, unlike the
                // GONE used at startup.
                if(videoEnabled){
                    videoViewLayout.setVisibility(View.VISIBLE);
                } else{
                    videoViewLayout.setVisibility(View.INVISIBLE);
                }

            }

        }

        if (view.getId() == R.id.btnSwitchCamera) {
            if (this.dialpadLayout.getVisibility() != View.VISIBLE) {
                switchCameraLabel.setText(resources.getText(R.string.swtich_camera));
                // The index cycles between two devices: 0 becomes 1 % 2 = 1, and 1 becomes 2 % 2 =
                // 0.
                int deviceIed = callCore.getVideoDevice();
                deviceIed++;
                callCore.setVideoDevice(deviceIed % 2);
                // UpdateCallRunnable runs on a new thread, off the UI thread.
                new Thread(new UpdateCallRunnable(this)).start();
            }
        }

        if (view.getId() == R.id.btnShowDialpad) {
            if (this.dialpadLayout.getVisibility() != View.VISIBLE) {
                // bringToFront keeps the dialpad drawn above the other controls while it is shown.
                this.dialpadLayout.bringToFront();
                this.dialpadLayout.setVisibility(View.VISIBLE);
            }
        }

        if (view.getId() == R.id.btnHidDialpad) {
            // Hiding the dialpad is the only action that is not gated on dialpad visibility.
            this.dialpadLayout.setVisibility(View.GONE);
        }

        if (view.getId() == R.id.btnEndCall) {
            if (this.dialpadLayout.getVisibility() != View.VISIBLE) {
                // The screen closes even when there is no call to terminate.
                if (currentCall != null) {
                    callCore.terminateCall(currentCall);
                }
                finish();
            }

        }

        if (view.getId() == R.id.btnHold) {
            if (currentCall != null) {
                if (this.dialpadLayout.getVisibility() != View.VISIBLE) {
                    // The icon flips from the current state: a Paused call shows hold and is
                    // resumed, and any other state shows play and is paused.
                    holdButton.setBackgroundResource(currentCall.getState().toString().equals("Paused") ? R.drawable.hold : R.drawable.play);
                    if (currentCall.getState().toString().equals("Paused")) {
                        callCore.resumeCall(currentCall);
                    } else {
                        callCore.pauseCall(currentCall);
                    }
                }
            }

        }
    }


    /**
     * The dialog cannot be cancelled, so the user must pick accept (AcceptVideoListener) or
     * decline (DeclineCallListener) for this call.
     */
    @Override public final void onRemoteVideoOnRequest(final WelsanorCall call) {

        new AlertDialog.Builder(this)
                .setTitle(resources.getText(R.string.video_invitation_title))
                .setMessage(resources.getText(R.string.video_invitation_content))
                .setPositiveButton(resources.getText(R.string.video_invitation_accept),
                        new AcceptVideoListener(this, call)
                ).setNegativeButton(resources.getText(R.string.video_invitation_decline),
                        new DeclineCallListener(call)
                ).setCancelable(false).show();

    }


    @Override public final void onDestroy() {
        int notificationId = getResources().getInteger(
                R.integer.call_notification_id);
        Context context = this.getApplicationContext();
        AppPreferences appPreferences = new AppPreferences(this);
        NotificationHelper.detectLanguage();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same notification id is cancelled again, so a notification posted by the last
        // onPause does not outlive the screen.
        mNotificationManager.cancel(notificationId);

        //timer
        callTimer.cancel();
        callTimer = null;
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }

        captureSurface = null;
        if (videoView1 != null) {
            videoView1 = null;
        }
        // Matches the registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(this.scoReceiver);
        // Removing the activity stops the service from delivering call events to it after
        // destruction.
        CallSdkService.listeners.remove(this);
        super.onDestroy();
    }

    public final class ScoStateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Reads the SCO audio state extra, with -1 when the intent carries none.
            int state = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1);
        }
    }



    @Override
    @SuppressLint("MissingPermission")
    public final void onPause() {
        super.onPause();
        // While a call exists, leaving the screen posts a call notification under the id that
        // onCreate and onDestroy cancel.
        if (currentCall != null) {
            int notificationId = getResources().getInteger(
                    R.integer.call_notification_id);
            NotificationHelper notificationHelper = new NotificationHelper(this, notificationId);
            notificationHelper.notifyIncomingCall();
        }
        AppPreferences update = new AppPreferences(this);
        // The foreground flag is stored as a string, "false" here and "true" in onResume.
        update.setPref("1868_app_foreground", "false");
    }

    @Override
    public final void onResume() {
        super.onResume();

        if(currentCall != null){
            currentCall.getCurrentParams().getVideoEnabled();
        }
        //change this preference if the app is opened
        AppPreferences update = new AppPreferences(this);
        update.setPref("1868_app_foreground", "true");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 covers the media permissions. Only the first result is checked.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(
                    this.getApplicationContext(),
                    "Application will not have audio on record and video",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onInitialized() {

    }

    @Override
    public final void regState(RegState regState) {
        Lifecycle.State lifecycleState = getLifecycle().getCurrentState();

        // An outgoing call starts only when registration is Ok, the lifecycle is CREATED or
        // RESUMED, and no call exists, which stops a second call from being placed.
        if ("Ok".equals(regState.toString()) && (lifecycleState.equals(Lifecycle.State.RESUMED) || lifecycleState.equals(Lifecycle.State.CREATED)) && currentCall == null) {
            // startOutgoingCall runs on a new single-thread executor, off the callback's thread.
            Executors.newSingleThreadExecutor().execute(this::startOutgoingCall);
            retryCount = 0;
        } else if("Failed".equals(regState.toString()) && retryCount < 3){
            ErrorDialog dialog = new ErrorDialog(this, true);
            dialog.activate(0);
            retryCount++;
        }
    }

    /**
     * Binds the show and hide dialpad buttons and gives each key its own click and touch listener.
     * The ids array order sets the index layout of keypadLayouts.
     */
    private void bindKeypad() {
        showDialpadButton.setOnClickListener(this);
        hideDialpadButton.setOnClickListener(this);
        this.dtmfBuilder = new StringBuilder();
        int[] ids = {R.id.llZero, R.id.llOne, R.id.llTwo, R.id.llThree, R.id.llFour, R.id.llFive,
                R.id.llSix, R.id.llSeven, R.id.llEight, R.id.llNine, R.id.llAsterisk, R.id.llSharp};
        this.keypadLayouts = new LinearLayout[12];
        for (int i = 0; i < 12; i++) {
            this.keypadLayouts[i] = (LinearLayout) findViewById(ids[i]);
            this.keypadLayouts[i].setOnClickListener(new DtmfClickListener(this));
            this.keypadLayouts[i].setOnTouchListener(new DtmfTouchListener(this));
        }
    }

    public final void startOutgoingCall() {
        EnvConfig envConf = new EnvConfig(context);

        // set dialTarget
        if (envConf.env.equals("DEV"))
        {
            this.dialTarget = "0086";
        }
        else if (envConf.env.equals("SIT"))
        {
            this.dialTarget = "0087";
        }
        else if (envConf.env.equals("UAT")||envConf.env.equals("PROD")||envConf.env.equals("ANA") ||envConf.env.equals("ANA"))
        {
            this.dialTarget = "900";
        } else {
            // Any other environment leaves the target empty, and the guard below then places no
            // call.
            this.dialTarget = "";
        }

        // set username
        this.username = "1868User";

        CallSdkService.getInstance();
        outgoingCallCore = CallSdkService.getCore();

        // A call is placed only when both the target and the username are non-empty.
        if(!dialTarget.isEmpty() && !username.isEmpty()){
            outgoingCallCore.newOutgoingCall(dialTarget, username, false);
            // The new call is read back from callCore, so later handlers see it through
            // currentCall.
            currentCall = callCore.getCurrentCall();
        }
    }
}
