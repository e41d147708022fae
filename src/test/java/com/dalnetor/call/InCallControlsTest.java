package com.dalnetor.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.dalnetor.Hotline;
import com.dalnetor.R;
import com.welsanor.deltapathmobilecallsdk.core.MicState;
import com.welsanor.deltapathmobilecallsdk.core.SpeakerState;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCall;
import host.AppHost;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-call controls, behind the licence check, with a remote side that asks to turn video on. */
@RunWith(RobolectricTestRunner.class)
public class InCallControlsTest {
    /**
     * The call.plan property is process-wide, so it is cleared to keep it out of the next test.
     */
    @After
    public void remoteSide() {
        System.clearProperty("call.plan");
    }

    /**
     * Gives the drawable resource the button's background was built from, which tells the hold and
     * play icons apart.
     */
    static int icon(View button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    /** The DTMF digits the SIP engine sent on the call. */
    static String dtmfSent(WelsanorCall call) throws Exception {
        // Reads a private field of the linphone Call by reflection, so renaming that field breaks
        // this helper.
        Field f = org.linphone.core.Call.class.getDeclaredField("sentDtmfs");
        f.setAccessible(true);
        return f.get(call.getLinphoneCall()).toString();
    }

    @Test
    public void controlsAndTheRemoteVideoRequest() throws Exception {
        // Set before the call starts so the remote side asks for video. It stays set for the
        // second call too.
        System.setProperty("call.plan", "agent-video");
        AppHost host = Hotline.toLanding();
        Hotline.licenceAccepted();
        CallActivity call = Hotline.toCall(host);
        Hotline.waitFor(host, "\\d\\d:\\d\\d");

        host.tap("@btnMute");
        assertEquals(MicState.MUTED, call.callCore.getMicState());
        host.tap("@btnMute");
        assertEquals(MicState.NOT_MUTED, call.callCore.getMicState());
        host.tap("@btnSpeakerOn");
        assertEquals(SpeakerState.ON, call.callCore.getSpeakerState());
        host.tap("@btnHold");
        assertEquals(WelsanorCall.State.Paused, call.currentCall.getState());
        // While paused, the hold button shows the play icon. Once resumed, it shows the hold icon
        // again.
        assertEquals(R.drawable.play, icon(call.holdButton));
        host.tap("@btnHold");
        assertEquals(WelsanorCall.State.StreamsRunning, call.currentCall.getState());
        assertEquals(R.drawable.hold, icon(call.holdButton));

        host.tap("@btnShowDialpad");
        host.tap("@llOne");
        host.tap("@llNine");
        host.tap("@llSharp");
        assertTrue(host.texts().contains("19#"));
        // The digits show on the dialpad and go out as DTMF in the order they were tapped.
        assertEquals("19#", dtmfSent(call.currentCall));
        host.tap("@btnHidDialpad");

        // the remote side asks to turn video on: accepted, the camera controls show
        Hotline.waitFor(host, "The other party would like to turn on video.");
        host.tap("Accept");
        assertTrue(call.currentCall.getCurrentParams().getVideoEnabled());
        assertEquals(View.VISIBLE, call.switchCameraLayout.getVisibility());
        host.tap("@btnSwitchCamera");
        // One tap on switch camera moves to video device 1.
        assertEquals(1, call.callCore.getVideoDevice());
        host.tap("@btnSwitchVideo");
        assertFalse(call.callCore.cameraEnabled(call.currentCall));
        host.tap("@btnSwitchVideo");
        assertTrue(call.callCore.cameraEnabled(call.currentCall));
        host.tap("@btnEndCall");

        // the next call's request declined: the call stays audio only
        call = Hotline.toCall(host);
        Hotline.waitFor(host, "The other party would like to turn on video.");
        host.tap("Decline");
        // Lets the decline settle before the call parameters are read.
        host.advance(100);
        assertFalse(call.currentCall.getCurrentParams().getVideoEnabled());
        assertEquals(View.GONE, call.switchCameraLayout.getVisibility());
        assertEquals(WelsanorCall.State.StreamsRunning, call.currentCall.getState());
    }
}
