package com.dalnetor.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalnetor.Hotline;
import com.dalnetor.service.CallSdkService;
import com.dalnetor.service.ImmD1868LandingActivity;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCall;
import host.AppHost;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hotline calls back (a push with fcmType=call and the SIP account): the incoming-call screen
 * shows the caller; answer goes to the call, decline ends it. The push's delivery is FcmWorkerTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    /** From the start: the pushed account registers and the hotline's call shows; the licence check stops the answer. */
    @Test
    public void fromTheStartTheCallerShowsAndTheLicenceStopsTheAnswer() throws Exception {
        AppHost host = Hotline.toLanding();
        // This refused attempt runs the activation, and that leaves frsip2.example as the domain
        // the pushed account registers at.
        Hotline.toCall(host);
        Hotline.waitFor(host, "No network connection.*");
        host.tap("OK");

        host.push(Hotline.callbackPush());
        assertEquals(IncomingCallScreenActivity.class, host.current().getClass());
        // The incoming-call notification is titled "1868 Hotline | Incoming Call".
        assertTrue(host.notifications().contains("1868 Hotline | Incoming Call"));
        Hotline.waitFor(host, "1868");
        // at the domain of the last activation tried (DMSCore.activate keeps it before the check)
        assertEquals(Arrays.asList("POST frsip2.example/sip/register user=18680099&password=d60ca6f295d6f538"),
                Hotline.requests("POST frsip2.example/sip/register"));

        host.tap("@btnAnswer");
        // With the licence refused, answering returns to the landing page and the call stays
        // unanswered.
        assertEquals(ImmD1868LandingActivity.class, host.current().getClass());
        assertEquals(WelsanorCall.State.IncomingReceived, CallSdkService.instance.currentCall.getState());
    }

    /** A call push starts the app's process: the call service shows the hotline's call, the phone rings. */
    @Test
    public void aCallPushToTheClosedAppShowsTheCall() throws Exception {
        // The app is not launched here. The push itself has to start the process and the call
        // service.
        Hotline.server();
        AppHost host = AppHost.device();
        // kept from the app's earlier use: the push token and the activation domain
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        com.welsanor.deltapathmobilesdk.core.CoreDataStore.setFcmToken(app, AppHost.PUSH_TOKEN);
        com.welsanor.deltapathmobilesdk.core.CoreDataStore.setDomain(app, Hotline.PRIMARY);
        // Without the call permissions the hotline's pushes are dropped, as HotlinePushTest shows.
        Hotline.allowCalls();

        host.push(Hotline.callbackPush());
        Hotline.waitFor(host, "1868");
        assertEquals(IncomingCallScreenActivity.class, host.current().getClass());
        android.media.AudioManager audio = (android.media.AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        // The ringtone audio mode is what shows the phone is ringing.
        assertEquals(android.media.AudioManager.MODE_RINGTONE, audio.getMode());
    }

    /** Behind the check: answer goes to the call screen and the call; decline ends the next call. */
    @Test
    public void behindTheLicenceAnswerTakesTheCallAndDeclineEndsIt() throws Exception {
        AppHost host = Hotline.toLanding();
        Hotline.licenceAccepted();
        Hotline.allowCalls();

        host.push(Hotline.callbackPush());
        Hotline.waitFor(host, "1868");
        host.tap("@btnAnswer");
        assertEquals(CallActivity.class, host.current().getClass());
        CallActivity call = (CallActivity) host.current();
        Hotline.waitFor(host, "\\d\\d:\\d\\d");
        assertEquals(WelsanorCall.State.StreamsRunning, call.currentCall.getState());
        host.tap("@btnEndCall");
        assertEquals(ImmD1868LandingActivity.class, host.current().getClass());

        host.push(Hotline.callbackPush());
        Hotline.waitFor(host, "1868");
        // Kept before the decline so the state of that same call can be read afterwards.
        WelsanorCall ringing = CallSdkService.instance.currentCall;
        host.tap("@btnDecline");
        host.advance(100);
        assertEquals(ImmD1868LandingActivity.class, host.current().getClass());
        assertEquals(WelsanorCall.State.CallReleased, ringing.getState());
    }
}
