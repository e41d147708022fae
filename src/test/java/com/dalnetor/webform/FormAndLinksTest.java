package com.dalnetor.webform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import com.dalnetor.Hotline;
import com.dalnetor.R;
import com.dalnetor.service.ImmD1868LandingActivity;
import host.AppHost;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The online form, WhatsApp and WeChat: what leaves the app, and the WeChat QR kept in the gallery. */
@RunWith(RobolectricTestRunner.class)
public class FormAndLinksTest {
    /**
     * The most recent intent that left the app. List.get(-1) throws when none has left yet.
     */
    static Intent last(AppHost host) {
        return host.outside.get(host.outside.size() - 1);
    }

    @Test
    public void formWhatsAppAndWeChat() throws Exception {
        AppHost host = Hotline.toLanding();
        host.tap("@lib1868_landing_whatsapp");
        assertEquals(Intent.ACTION_VIEW, last(host).getAction());
        assertEquals("https://wa.me/message/IGSJWR2HF5PZI1?src=qr", last(host).getDataString());

        // WeChat: the hints with the QR code; saving it puts a JPEG into DCIM once per opening
        View popup = host.current().findViewById(R.id.new_1868_wechat_popup);
        host.tap("@lib1868_landing_wechat");
        assertEquals(View.VISIBLE, popup.getVisibility());
        host.tap("Save QR code to album");
        host.tap("QR code saved to album");
        // Saved files are named IMG_ with eight digits, an underscore and six digits, then .jpg.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .listFiles((dir, name) -> name.matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        // Exactly one file, because the QR code is saved once per opening.
        assertEquals(1, saved.length);
        Bitmap qr = BitmapFactory.decodeFile(saved[0].getPath());
        Bitmap art = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.mipmap.wechat_1868_qr);
        assertNotNull(qr);
        // Matching widths show the image was saved at the artwork's own size.
        assertEquals(art.getWidth(), qr.getWidth());
        host.tap("Close");
        assertEquals(View.GONE, popup.getVisibility());

        // the online form: the environment's form with this device's id and the language, in the browser
        host.tap("@lib1868_landing_oarf");
        String uuid = RuntimeEnvironment.getApplication().getSharedPreferences("1868_preferences", Context.MODE_PRIVATE)
                .getString("1868_sip_account", "");
        // The form opens in the browser while the landing page stays in front.
        assertEquals(ImmD1868LandingActivity.class, host.current().getClass());
        assertEquals("https://portal.example/surgecontrolgate/ticket/getTicketGet?svcId=865&uuid=" + uuid
                + "&language=en&country=US", last(host).getDataString());
        // Thirty-six lowercase hex digits and hyphens, the text form of a UUID.
        assertTrue(uuid.matches("[0-9a-f-]{36}"));
    }
}
