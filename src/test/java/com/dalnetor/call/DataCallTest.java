package com.dalnetor.call;

import static com.dalnetor.Hotline.BACKUP;
import static com.dalnetor.Hotline.PRIMARY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnetor.Hotline;
import com.dalnetor.service.CallSdkService;
import com.dalnetor.service.ImmD1868LandingActivity;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCall;
import host.AppHost;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network data call, from the landing page's button. */
@RunWith(RobolectricTestRunner.class)
public class DataCallTest {
    /**
     * The call.plan system property is process-wide and picks how the remote side behaves.
     * Clearing it after each test keeps one test's plan out of the next.
     */
    @After
    public void remoteSide() {
        System.clearProperty("call.plan");
    }

    /** From the start: the disclaimer, then the licence check refuses every activation host pair, and the call screen says so. */
    @Test
    public void fromTheStartTheLicenceIsRefusedOnEveryHostPair() throws Exception {
        AppHost host = Hotline.toLanding();
        host.tap("@lib1868_landing_call");
        // The call button opens the disclaimer first, and Cancel goes back without starting a
        // call.
        assertEquals(DisclaimerActivity.class, host.current().getClass());
        host.tap("Cancel");
        assertEquals(ImmD1868LandingActivity.class, host.current().getClass());

        CallActivity call = Hotline.toCall(host);
        assertEquals("Connecting…", Hotline.status(call));
        Hotline.waitFor(host, "No network connection.*");
        String frsip2 = "frsip2.example", frsip2Backup = "frsip2-backup.example";
        // Each activation host pair is refused three times in turn: two hosts, three rounds and
        // two pairs make twelve refusals. ChatbotTest expects the same twelve.
        assertEquals(Arrays.asList(PRIMARY, BACKUP, PRIMARY, BACKUP, PRIMARY, BACKUP,
                frsip2, frsip2Backup, frsip2, frsip2Backup, frsip2, frsip2Backup), Hotline.refusals());
        // Seven fetches of the service list are expected for this one call attempt, so any change
        // to the retries shows up here.
        assertEquals(7, Hotline.requests("GET app.example/services/active-uc.json").size());
        // A refused licence means no SIP request reaches any frsip host.
        assertTrue(Hotline.requests("POST frsip").isEmpty());

        host.tap("OK");
        assertEquals(ImmD1868LandingActivity.class, host.current().getClass());
    }

    /** Behind the check: the account, its registration, the call to the environment's number, its states, hang-up. */
    @Test
    public void behindTheLicenceTheCallGoesThroughAndHangsUp() throws Exception {
        AppHost host = Hotline.toLanding();
        Hotline.licenceAccepted();
        CallActivity call = Hotline.toCall(host);
        Hotline.waitFor(host, "Calling…");
        assertEquals(1, Hotline.requests("POST " + PRIMARY + "/RESTful/index.php/post/ondemand/call").size());
        // Exactly one registration, for account 18680001 at the primary host.
        assertEquals(Arrays.asList("POST " + PRIMARY + "/sip/register user=18680001&password=3c0fd36e33aa0bad"),
                Hotline.requests("POST " + PRIMARY + "/sip/register"));
        assertEquals(Arrays.asList("POST " + PRIMARY + "/sip/invite from=18680001&to=900&video=false"),
                Hotline.requests("POST " + PRIMARY + "/sip/invite"));

        // The duration timer, such as "00:03", appears only once the call is answered.
        Hotline.waitFor(host, "\\d\\d:\\d\\d");
        WelsanorCall placed = call.currentCall;
        assertEquals(WelsanorCall.State.StreamsRunning, placed.getState());

        host.tap("@btnEndCall");
        // Lets the release reach the call before its state is read.
        host.advance(100);
        assertEquals(ImmD1868LandingActivity.class, host.current().getClass());
        assertEquals(WelsanorCall.State.CallReleased, placed.getState());
        // After hang-up the SDK core holds no current call.
        assertEquals(null, CallSdkService.getCore().getCurrentCall());
    }

    /** The remote side chooses the ending: busy before an answer, or it hangs up during the call; the screen closes. */
    @Test
    public void theRemoteSideEndsTheCall() throws Exception {
        AppHost host = Hotline.toLanding();
        Hotline.licenceAccepted();

        System.setProperty("call.plan", "busy");
        CallActivity call = Hotline.toCall(host);
        Hotline.waitFor(host, "Calling…");
        // With the busy plan, the call has to end within 1.5 seconds of ringing.
        host.advance(1500);
        assertEquals(ImmD1868LandingActivity.class, host.current().getClass());
        assertEquals(WelsanorCall.State.CallReleased, call.currentCall.getState());
        assertEquals(com.welsanor.deltapathmobilecallsdk.core.Reason.Busy.mValue, call.currentCall.getReason().mValue);

        System.setProperty("call.plan", "agent-hangs-up");
        call = Hotline.toCall(host);
        Hotline.waitFor(host, "\\d\\d:\\d\\d");
        assertFalse(call.isFinishing());
        // The agent-hangs-up plan keeps the screen open after the answer. By 10.5 seconds the
        // remote side has hung up.
        host.advance(10500);
        assertEquals(ImmD1868LandingActivity.class, host.current().getClass());
        assertEquals(WelsanorCall.State.CallReleased, call.currentCall.getState());
    }
}
