package com.dalnetor.service;

import static com.dalnetor.Hotline.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnetor.Hotline;
import com.dalnetor.im.ImActivity;
import host.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hotline's IM and broadcast pushes (fcmType im, txt) as notifications, and what they open. */
@RunWith(RobolectricTestRunner.class)
public class HotlinePushTest {
    @Test
    public void imAndBroadcastNotificationsOpenWhatTheyName() throws Exception {
        // The hotline's stub server has to be running before the app launches.
        Hotline.server();
        AppHost host = AppHost.launchToMain();
        String reply = "1868 Hotline | An officer has replied to your chat";
        // without the call permissions the hotline's pushes are dropped
        host.push(message("fcmType", "im", "content", "An officer has replied to your chat"));
        assertFalse(host.notifications().contains(reply));

        Hotline.allowCalls();
        host.push(message("fcmType", "im", "content", "An officer has replied to your chat"));
        // The broadcast text comes from the payload's body.text.
        host.push(message("fcmType", "txt", "payload", "{\"body\":{\"text\":\"The hotline is busy today\"}}"));
        assertTrue(host.notifications().contains(reply));
        // IM notifications are titled "1868 Hotline", and broadcasts are titled "ImmD 1868".
        assertTrue(host.notifications().contains("ImmD 1868 | The hotline is busy today"));

        host.openNotification("An officer has replied");
        assertEquals(ImActivity.class, host.current().getClass());
        // no IM notification while a hotline screen is in front
        host.push(message("fcmType", "im", "content", "Another reply"));
        assertFalse(host.notifications().contains("1868 Hotline | Another reply"));

        host.openNotification("The hotline is busy today");
        // Compared by simple name, because the test does not reference InitActivity's class.
        assertEquals("InitActivity", host.current().getClass().getSimpleName());
    }
}
