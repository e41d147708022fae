package com.dalnetor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;
import com.dalnetor.call.CallActivity;
import com.dalnetor.service.ImmD1868LandingActivity;
import com.welsanor.deltapathmobilesdk.DMSCore;
import com.welsanor.deltapathmobilesdk.network.FrsipRequestQueue;
import host.AppHost;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import stubs.StubServer;

/** Steps the hotline's tests share. */
public final class Hotline {
    /** The first activation pair of the production host list (stubs/data/call/hosts.json). */
    public static final String PRIMARY = "frsip1.example", BACKUP = "frsip1-backup.example";

    private Hotline() {
    }

    /** A data message's pairs: key, value, key, value... */
    public static java.util.Map<String, String> message(String... pairs) {
        java.util.Map<String, String> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1]);
        }
        return m;
    }

    /** The hotline's call push for the account it calls back once that registers (accounts.json "callback", sip.json "callbacks"). */
    public static java.util.Map<String, String> callbackPush() {
        return message("fcmType", "call", "sipaccount", "{\"u\":\"18680099\",\"s\":\"d60516bd862f8d82\"}");
    }

    public static StubServer server() throws Exception {
        return StubServer.start();
    }

    /** From the start to the 1868 landing page, through the information menu's hotline row (its on1868Clicked broadcast). */
    public static AppHost toLanding() throws Exception {
        server().log.clear();
        AppHost host = AppHost.launchToMain();
        host.tap("Information");
        host.tap("1868 Hotline");
        if (!(host.current() instanceof ImmD1868LandingActivity)) {
            throw new AssertionError("no landing page: " + host.screen());
        }
        return host;
    }

    /** From the landing page to the call screen: the data call button, the disclaimer's Call (permissions, overlay). */
    public static CallActivity toCall(AppHost host) {
        host.tap("@lib1868_landing_call");
        while (!(host.current() instanceof CallActivity)) {
            host.tap("@accept");
            if (host.texts().contains("Settings")) {
                host.tap("Settings");
            }
        }
        return (CallActivity) host.current();
    }

    /** What the person allowed earlier: the call permissions and drawing over other apps. */
    public static void allowCalls() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",
                "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WAKE_LOCK", "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE");
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Lets app time pass (in steps of 500 ms, 20 s at most) until the screen shows the text. */
    public static void waitFor(AppHost host, String regex) {
        for (int t = 0; t < 20000; t += 500) {
            for (String s : host.texts()) {
                if (s.matches(regex)) {
                    return;
                }
            }
            host.advance(500);
        }
        throw new AssertionError("never on screen: " + regex + "\n" + host.screen());
    }

    /** The call screen's status line (registering, calling, then the call's mm:ss). */
    public static String status(CallActivity call) {
        return String.valueOf(((TextView) call.findViewById(com.dalnetor.R.id.tvCallStatus)).getText());
    }

    /** The activation servers the licence stand-in refused, in order. */
    public static List<String> refusals() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("WelsanorMobileSdkNative")) {
            out.add(l.msg.replace("licence refused by ", ""));
        }
        return out;
    }

    /** The requests the stub server saw whose line starts with the text. */
    public static List<String> requests(String start) throws Exception {
        List<String> out = new ArrayList<>();
        for (String l : server().log) {
            if (l.startsWith(start)) {
                out.add(l);
            }
        }
        return out;
    }

    /**
     * Behind the licence check: the state an accepted activation leaves (DMSCore.activate's success path and the
     * native library's), as on a device whose licence was accepted earlier in this process. The code then reaches
     * ActivationRunnable's success path as it does after an accepted activation.
     */
    public static void licenceAccepted() throws Exception {
        Field validated = Class.forName("com.welsanor.deltapathmobilesdk.WelsanorMobileSdkNative").getDeclaredField("validated");
        validated.setAccessible(true);
        validated.set(null, true);
        Context app = RuntimeEnvironment.getApplication();
        FrsipRequestQueue.setAddress(PRIMARY);
        FrsipRequestQueue.setBackupHostAddress(BACKUP);
        com.welsanor.deltapathmobilesdk.core.CoreDataStore.setDomain(app, PRIMARY);
        DMSCore core = DMSCore.getInstance();
        Field stage = DMSCore.class.getDeclaredField("mSdkStage");
        stage.setAccessible(true);
        stage.set(core, com.welsanor.deltapathmobilesdk.SdkStage.Activation);
        Method start = DMSCore.class.getDeclaredMethod("startWelsanorCore");
        start.setAccessible(true);
        start.invoke(core);
    }
}
