package com.dalnetor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.screens.GeneralServicesFragment;
import app.screens.HomeFragment;
import com.dalnetor.Hotline;
import com.dalnetor.call.DisclaimerActivity;
import com.dalnetor.im.ImActivity;
import host.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 1868 landing page, its entries in the app, and what its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {
    /** Shows a page of the app in MainActivity's content area (nothing in the app shows these two pages). */
    static void show(AppHost host, Fragment page) {
        ((FragmentActivity) host.current()).getSupportFragmentManager().beginTransaction()
                .replace(hk.gov.valneren.mobileapps.R.id.main_container, page).commitNow();
        // commitNow runs the replacement at once, and settle lets the new page lay out before it
        // is tapped.
        host.settle();
    }

    @Test
    public void theAppsEntriesOpenTheLandingPage() throws Exception {
        Hotline.server();
        // a missed-call notification opens the app with its extra
        AppHost host = AppHost.launch(new Intent().putExtra("EXTRA_MISS_CALL_NOTIFICATION", true));
        // Waits up to 13 seconds, checking every 500 ms, for the reminder screen, and stops as
        // soon as it shows. The JavaScript calls below go to whatever screen is in front.
        host.advance(3000);
        for (int t = 0; t < 10000 && !host.current().getClass().getSimpleName().equals("ReminderActivity"); t += 500) {
            host.advance(500);
        }
        // Agreeing to the policy and going to main both go through the page's JavaScript bridge,
        // in that order.
        host.js("jsInterface.agreePolicy");
        host.js("jsInterface.goToMain");
        assertEquals(ImmD1868LandingActivity.class, host.current().getClass());
        // MainActivity started the SDK's services, and the landing page kept the settings and the push token
        assertNotNull(SdkService.core);
        assertNotNull(CallSdkService.instance);
        assertNotNull(CallSdkService.core);
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("1868_preferences", Context.MODE_PRIVATE);
        // The landing page stores the environment as PROD and the locale as english.
        assertEquals("PROD", prefs.getString("1868_env", ""));
        assertEquals("english", prefs.getString("1868_app_locale", ""));
        host.back();

        // the information menu's hotline row
        host.tap("Information");
        host.tap("1868 Hotline");
        assertEquals(ImmD1868LandingActivity.class, host.current().getClass());
        // Checked only after the landing page has been opened a second time.
        assertEquals(AppHost.PUSH_TOKEN, prefs.getString("1868_fcm_token", ""));
        host.back();

        // the home page's hotline button, and the general services' hotline row
        show(host, new HomeFragment());
        host.tap("@btn_reservation");
        assertEquals(ImmD1868LandingActivity.class, host.current().getClass());
        host.back();
        show(host, new GeneralServicesFragment());
        android.widget.ListView list = host.current().findViewById(hk.gov.valneren.mobileapps.R.id.service_list_view);
        // Row 5 is the hotline row. Its position is passed both as the position and as the id.
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        host.settle();
        assertEquals(ImmD1868LandingActivity.class, host.current().getClass());
    }

    @Test
    public void eachButtonOpensWhatItNames() throws Exception {
        AppHost host = Hotline.toLanding();
        host.tap("@lib1868_landing_call");
        assertEquals(DisclaimerActivity.class, host.current().getClass());
        host.back();

        // the information links: the header opens and closes the list, a link opens in the browser
        android.widget.ListView links = host.current().findViewById(com.dalnetor.R.id.lib1868_landing_other_infolink);
        // When collapsed, the list holds only its header row. When expanded it holds seven rows.
        assertEquals(1, links.getAdapter().getCount());
        host.tap("Other useful information");
        assertEquals(7, links.getAdapter().getCount());
        assertTrue(host.texts().contains("Assistance to Hong Kong Residents in the Mainland"));
        links.performItemClick(links.getAdapter().getView(4, null, links), 4, 4); // scrolled to the fourth link
        host.settle();
        // The link leaves the app as an intent, and the last such intent is the one that counts.
        assertEquals("https://www.sb.gov.hk/eng/ota/", host.outside.get(host.outside.size() - 1).getDataString());
        host.tap("Other useful information");
        assertEquals(1, links.getAdapter().getCount());

        host.tap("@lib1868_landing_imchat");
        assertEquals(ImActivity.class, host.current().getClass());
    }
}
