/*
 * Shows a landing screen styled from stored preferences. The status bar and action bar take the
 * saved color, three text views grow by the saved font scale, and five image buttons get artwork
 * chosen by locale. The call, IM and form buttons pass a ThemeSettings built from the stored
 * color, font size and locale to PushMessageHandler. whatsappButton opens an external link, and
 * wechatButton shows a popup from which a bundled QR image can be saved to the gallery. Below
 * these sits a list whose first row toggles a set of localized reference links; loadOtherInfoItems
 * rebuilds the list on every toggle.
 */
package com.dalnetor.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.text.LineBreaker;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dalnetor.R;

import app.config.ThemeSettings;
import infolist.InfoItem;
import infolist.InfoListAdapter;
import hotline.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ImmD1868LandingActivity extends AppCompatActivity {

    /**
     * Controls whether the reference links appear under the header row. Tapping row 0 flips it,
     * and loadOtherInfoItems reads it.
     */
    public boolean showingExtraInfo = false;
    /**
     * Extra size in sp, added to each scaled text view and passed to InfoListAdapter for the list
     * rows.
     */
    public float fontScale;
    public Resources resources;

    public ImageButton callButton;
    public ImageButton whatsappButton;
    public ImageButton wechatButton;
    public ImageButton imChatButton;
    public ImageButton oarfButton;
    public ListView otherInfoList;

    public TextView sourceAppView;
    public TextView sourceOtherView;
    public TextView landingTitleView;

    public LinearLayout wechatPopup;
    public Context appContext;
    public ImageView wechatHintImage;
    public Button saveWeChatQrButton, closeWeChatHintButton;

    public int themeColor;
    public String appColor;
    /**
     * Raw stored preference strings, kept so each button can build a ThemeSettings from them.
     */
    public String fontSize;
    /**
     * Compared against "english" and "sChinese". Any other value selects the Traditional Chinese
     * artwork and links.
     */
    public String locale;

    public InfoListAdapter infoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landing);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppPreferences prefs = new AppPreferences(this);
        // Created once and captured by the button listeners below, which use it to open the
        // follow-on screens.
        PushMessageHandler pushMessageHandler = new PushMessageHandler(this);
        // Later resource lookups and link launches go through this preference context rather than
        // through the activity.
        appContext = prefs.context;
        resources = appContext.getResources();

        // get stored theme data
        this.themeColor = prefs.getAppColor();
        this.appColor = prefs.getPref("1868_app_color");

        prefs.applyFontSize();
        // get font data
        this.fontScale = prefs.getFontScale();
        this.fontSize = prefs.getPref("1868_font_size");

        this.locale = prefs.getPref("1868_app_locale");

        // Gives the up arrow a localized accessibility label taken from the preference context's
        // resources.
        getSupportActionBar().setHomeActionContentDescription(resources.getString(R.string.back_content_discription));
        getWindow().setStatusBarColor(themeColor);
        AppCompatActivity activity = this;

        ActionBar actionbar = activity
                .getSupportActionBar();
        actionbar.setBackgroundDrawable(new ColorDrawable(
                themeColor));
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setCustomView(R.layout.action_bar_title_layout);

        TextView actionBarTitle = findViewById(R.id.lib1868_action_bar_title);
        actionBarTitle.setText(resources.getString(R.string.lib1868_landing_title));

        landingTitleView = findViewById(R.id.lib1868_landing_title);
        // getTextSize returns pixels, so dividing by scaledDensity turns the layout size back into
        // sp before fontScale is added. For example, 48 px at a scaledDensity of 3 is 16 sp, which
        // becomes 18 sp with a fontScale of 2.
        landingTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)(landingTitleView.getTextSize() / getResources().getDisplayMetrics().scaledDensity) + fontScale);

        landingTitleView.setText(resources.getString(R.string.landingDesc));
        landingTitleView.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);

        sourceAppView = findViewById(R.id.lib1868_landing_source_app);
        sourceAppView.setText(resources.getString(R.string.landingSourceApp));
        // Same px-to-sp conversion as the title, so all three text views grow by the same number
        // of sp.
        sourceAppView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)(sourceAppView.getTextSize() / getResources().getDisplayMetrics().scaledDensity) + fontScale);

        sourceOtherView = findViewById(R.id.lib1868_landing_source_other);
        sourceOtherView.setText(resources.getString(R.string.landingSourceOther));
        sourceOtherView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)(sourceOtherView.getTextSize() / getResources().getDisplayMetrics().scaledDensity) + fontScale);

        callButton = findViewById(R.id.lib1868_landing_call);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ThemeSettings is built on each tap from the values read in onCreate.
                ThemeSettings themeSettings = new ThemeSettings(appColor, fontSize, locale);

                pushMessageHandler.openDisclaimerScreen(themeSettings);
            }
        });

        whatsappButton = findViewById(R.id.lib1868_landing_whatsapp);
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link;

                if (locale.equals("english")) {
                    link = "https://wa.me/message/IGSJWR2HF5PZI1?src=qr";
                } else if (locale.equals("sChinese")) {
                    link = "https://wa.me/message/IGSJWR2HF5PZI1?src=qr";

                } else {
                    link = "https://wa.me/message/IGSJWR2HF5PZI1?src=qr";
                }


                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(link));
                // NEW_TASK is needed because the intent is started from appContext rather than
                // from the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
        });


        wechatPopup = findViewById(R.id.new_1868_wechat_popup);
        wechatHintImage = findViewById(R.id.iv_new1868_wechat_hints);
        saveWeChatQrButton = findViewById(R.id.saveWeChatQrBtn);
        closeWeChatHintButton = findViewById(R.id.close_wechat_hint_btn);

        saveWeChatQrButton.setText(resources.getString(R.string.downloadWeChatQRCode));
        closeWeChatHintButton.setText(resources.getString(R.string.closeWeChatPopup));

        saveWeChatQrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap weChatQRCode = BitmapFactory.decodeResource(appContext.getResources(),
                R.mipmap.wechat_1868_qr);
                // prevent saving image again
                if(saveWeChatQrButton.getText().equals(resources.getString(R.string.savedQRCodeToAlbumn))) {

                } else {
                    // The button text doubles as the saved flag. It changes only after a
                    // successful write, so a failed save can be tried again.
                    if (saveBitmapToGallery(appContext, weChatQRCode)) {
                        saveWeChatQrButton.setText(resources.getString(R.string.savedQRCodeToAlbumn));
                    }
                }
            }
        });

        closeWeChatHintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the popup leaves the button text unchanged; reopening the popup resets
                // it.
                wechatPopup.setVisibility(View.GONE);
            }
        });

        wechatButton = findViewById(R.id.lib1868_landing_wechat);
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeSettings themeSettings = new ThemeSettings(appColor, fontSize, locale);
                // Resetting the text clears the saved marker, so each opening of the popup allows
                // one more save, which writes another file.
                saveWeChatQrButton.setText(resources.getString(R.string.downloadWeChatQRCode));
                wechatPopup.setVisibility(View.VISIBLE);
            }
        });

        imChatButton = findViewById(R.id.lib1868_landing_imchat);
        imChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeSettings themeSettings = new ThemeSettings(appColor, fontSize, locale);
                pushMessageHandler.openImScreen(themeSettings);
            }
        });

        oarfButton = findViewById(R.id.lib1868_landing_oarf);
        oarfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeSettings themeSettings = new ThemeSettings(appColor, fontSize, locale);
                pushMessageHandler.openWebformScreen(themeSettings);
            }
        });

        otherInfoList = findViewById(R.id.lib1868_landing_other_infolink);

        // Only the English branch sets spoken descriptions for the buttons; the other two branches
        // set none here.
        if (locale.equals("english")) {
            whatsappButton.setImageResource(R.mipmap.other_1868_whatsapp_en_2);
            whatsappButton.setContentDescription("1-8-6-8 WhatsApp Assistance Hotline");

            imChatButton.setImageResource(R.mipmap.other_1868_imchat_en_2);
            imChatButton.setContentDescription("1-8-6-8 Chatbot");

            oarfButton.setImageResource(R.mipmap.other_assistance_request_form_en_1);
            oarfButton.setContentDescription("1-8-6-8 Online Assistance Form");

            callButton.setImageResource(R.mipmap.other_1868_data_call_en_1);
            callButton.setContentDescription("1-8-6-8 Network Data Call");

            wechatButton.setImageResource(R.mipmap.other_1868_wechat_en_1);
            wechatButton.setContentDescription("1-8-6-8 WeChat Assistance Hotline");

            // The hint image inside the popup follows the same locale choice as the buttons.
            wechatHintImage.setImageResource(R.mipmap.new1868_app_wechat_desc_en);

        } else if (locale.equals("sChinese")) {
            whatsappButton.setImageResource(R.mipmap.other_1868_whatsapp_sc_1);
            imChatButton.setImageResource(R.mipmap.other_1868_imchat_sc_2);
            oarfButton.setImageResource(R.mipmap.other_assistance_request_form_sc_1);
            callButton.setImageResource(R.mipmap.other_1868_data_call_sc_1);
            wechatButton.setImageResource(R.mipmap.other_1868_wechat_sc_1);

            wechatHintImage.setImageResource(R.mipmap.new1868_app_wechat_desc_sc);

        } else {
            // fallback default to Traditional Chinese
            whatsappButton.setImageResource(R.mipmap.other_1868_whatsapp_tc_1);
            imChatButton.setImageResource(R.mipmap.other_1868_imchat_tc_2);
            oarfButton.setImageResource(R.mipmap.other_assistance_request_form_tc_1);
            callButton.setImageResource(R.mipmap.other_1868_data_call_tc_1);
            wechatButton.setImageResource(R.mipmap.other_1868_wechat_tc_1);

            wechatHintImage.setImageResource(R.mipmap.new1868_app_wechat_desc_tc);
        }

        // Builds the list once in its collapsed state, because showingExtraInfo starts as false.
        loadOtherInfoItems();
    }

    /**
     * Rebuilds the info list from scratch. When showingExtraInfo is true, it adds six title and
     * link pairs for the current locale, then puts the header row at index 0, with the expanded
     * state as its third argument. It then installs a new adapter and a new click listener. With
     * the flag false, the list holds only the header, so a tap can only land on position 0.
     */
    public void loadOtherInfoItems() {
        ArrayList<InfoItem> items = new ArrayList();

        if (showingExtraInfo) {
            if (this.locale.equals("english")) {
                items.add(new InfoItem("Assistance to Hong Kong Residents in the Mainland", "https://www.valneren.gov.hk/eng/services/Assistance_Outside_Hong_Kong.html#b", false));
                items.add(new InfoItem("Assistance to Hong Kong Residents Travelling Outside Chinese Territory", "https://www.valneren.gov.hk/eng/services/Assistance_Outside_Hong_Kong.html#c", false));
                items.add(new InfoItem("Chinese Embassy, Consulate, Mission and Representative Office Lists", "https://www.fmprc.gov.cn/eng/zwjg/zgdsg/2491_665346/", false));
                items.add(new InfoItem("Security Bureau Outbound Travel Alert", "https://www.sb.gov.hk/eng/ota/", false));
                items.add(new InfoItem("Registration of Outbound Travel Information", "https://www.gov.hk/en/residents/immigration/outsidehk/roti.htm", false));
                items.add(new InfoItem("Outbound Travel Tips", "https://www.valneren.gov.hk/pdf/OTT_A4.pdf", false));
            } else if (this.locale.equals("sChinese")) {
                items.add(new InfoItem("为在内地的香港居民提供的协助", "https://www.valneren.gov.hk/hks/services/Assistance_Outside_Hong_Kong.html#bb", false));
                items.add(new InfoItem("为在中国境外的香港居民提供的协助", "https://www.valneren.gov.hk/hks/services/Assistance_Outside_Hong_Kong.html#cc", false));
                items.add(new InfoItem("中国驻外使、领馆及代表处名单", "https://www.fmprc.gov.cn/web/zwjg_674741/zwsg_674743/yz_674745/", false));
                items.add(new InfoItem("保安局外游警示", "https://www.sb.gov.hk/sc/ota/", false));
                items.add(new InfoItem("外游提示登记服务", "https://www.gov.hk/sc/residents/immigration/outsidehk/roti.htm", false));
                items.add(new InfoItem("外游小锦囊", "https://www.valneren.gov.hk/pdf/OTT_A4.pdf", false));
            } else {
                items.add(new InfoItem("為在內地的香港居民提供的協助", "https://www.valneren.gov.hk/hkt/services/Assistance_Outside_Hong_Kong.html#bb", false));
                items.add(new InfoItem("為在中國境外的香港居民提供的協助", "https://www.valneren.gov.hk/hkt/services/Assistance_Outside_Hong_Kong.html#cc", false));
                items.add(new InfoItem("中國駐外使、領館及代表處名單", "https://www.fmprc.gov.cn/web/zwjg_674741/zwsg_674743/yz_674745/", false));
                items.add(new InfoItem("保安局外遊警示", "https://www.sb.gov.hk/chi/ota/", false));
                items.add(new InfoItem("外遊提示登記服務", "https://www.gov.hk/tc/residents/immigration/outsidehk/roti.htm", false));
                items.add(new InfoItem("外遊小錦囊", "https://www.valneren.gov.hk/pdf/OTT_A4.pdf", false));
            }
        }

        // Inserting at index 0 shifts the links to positions 1 to 6, which match the ListView
        // positions the click listener receives.
        items.add(0, new InfoItem(resources.getString(R.string.landingOtherInfoSection), "", this.showingExtraInfo));

        // Each toggle replaces the adapter with a new one rather than updating the old one's data.
        this.infoAdapter = new InfoListAdapter(this, R.layout.other_app_info_new_item, items, this.fontScale);
        otherInfoList.setAdapter(this.infoAdapter);
        otherInfoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 flips the flag and calls this method again, which sets a new adapter and
                // listener. The notify calls that follow reach the newly created adapter, because
                // that call has already reassigned the infoAdapter field.
                if (position == 0) {
                    ImmD1868LandingActivity.this.showingExtraInfo = !ImmD1868LandingActivity.this.showingExtraInfo;

                    ImmD1868LandingActivity.this.loadOtherInfoItems();
                    infoAdapter.notifyDataSetInvalidated();
                    infoAdapter.notifyDataSetChanged();
                } else {

                    try {
                        // items is the list captured when this listener was made, which is the
                        // list the current adapter shows, so the position indexes it directly. A
                        // bad index or a failed launch is caught and ignored.
                        InfoItem current = (InfoItem) items.get(position);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(current.url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(intent);
                    } catch (Exception ex) {
                    }

                }
            }
        });

    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the public DCIM folder and registers it with
     * the media store and scanner. Names are second-precision timestamps, so two saves in the same
     * second use one file name. Returns false when the image file could not be written.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {

            // Generate a unique name for the image
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            // Produces names such as IMG_ followed by an eight-digit date, an underscore, a
            // six-digit time and .jpg, using the default locale.
            String fileName = "IMG_" + timeStamp + ".jpg";


            // Save the image to the album

            File imageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // If the DCIM directory does not exist, the FileOutputStream constructor throws, and
            // the method returns false.
            File imageFile = new File(imageDir, fileName);
            boolean saved = false;

            try {
                OutputStream outputStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
                // saved becomes true as soon as the file is closed. A later failure in the media
                // store insert or the scan is only printed, and the method still returns true.
                saved = true;

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "");
                values.put(MediaStore.Images.Media.DESCRIPTION, "");
                // The DATA column points the new media store row at the file's absolute path; the
                // title and description are empty strings.
                values.put(MediaStore.Images.ImageColumns.DATA, imageFile.getAbsolutePath());
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                // With no callback given, the scan is only requested, and the method returns
                // without waiting for it to finish.
                MediaScannerConnection.scanFile(
                        context, new String[]{imageFile.getAbsolutePath()}, null, null
                );
            } catch (Exception e) {

                e.printStackTrace();
            }
            return saved;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logs the numeric id of every selected item before it is handled.
        Log.i("D_SDK:LandingActivity", String.valueOf(item.getItemId()));
        // The up arrow enabled in onCreate closes this screen; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
