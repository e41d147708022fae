package com.dalnetor.im;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.dalnetor.Hotline;
import com.dalnetor.service.ImmD1868LandingActivity;
import host.AppHost;
import java.net.URLEncoder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chatbot page for the environment, and the status check that picks the site. */
@RunWith(RobolectricTestRunner.class)
public class ChatbotTest {
    /**
     * The call.chatSite property is process-wide and chooses the site the status check reports, so
     * it is cleared after the test.
     */
    @After
    public void statusSide() {
        System.clearProperty("call.chatSite");
    }

    @Test
    public void chatPageForTheEnvironmentAndTheSiteInService() throws Exception {
        AppHost host = Hotline.toLanding();
        host.tap("@lib1868_landing_imchat");
        ImActivity chat = (ImActivity) host.current();
        // An empty default leaves a bare "uuid=" in the expected URL if the account was never
        // kept.
        String uuid = RuntimeEnvironment.getApplication().getSharedPreferences("1868_preferences", Context.MODE_PRIVATE)
                .getString("1868_sip_account", "");
        // The push token goes into the query URL-encoded, and umeng_id is sent empty.
        assertEquals("https://chat.example/website/index.html?lang=en&uuid=" + uuid + "&notification_id="
                + URLEncoder.encode(AppHost.PUSH_TOKEN, "UTF-8") + "&umeng_id=&font_size=m&color=RGB(57,83,154)"
                + "&bundleId=hk.gov.valneren.mobileapps", chat.webView.getUrl());
        assertEquals(1, Hotline.requests("GET status.example/services/active.json").size());
        assertEquals(1, Hotline.requests("GET chat.example/website/index.html").size());

        // the page starts the SIP activation in the background: from the start its licence check refuses it
        Hotline.waitFor(host, "No network connection.*");
        // Two host pairs with three rounds each give the same twelve refusals as DataCallTest.
        assertEquals(12, Hotline.refusals().size());
        host.tap("OK");
        assertEquals(ImmD1868LandingActivity.class, host.current().getClass());

        // while the disaster-recovery site serves, the status check picks it
        System.setProperty("call.chatSite", "dr");
        host.tap("@lib1868_landing_imchat");
        chat = (ImActivity) host.current();
        // Only the site is compared, so the query string is stripped.
        assertEquals("https://chat-dr.example/website/index.html", chat.webView.getUrl().replaceFirst("\\?.*", ""));
    }
}
