/*
 * Scan screen for SMS registration codes that accepts QR and Aztec. onScanResult hands the raw
 * text to TagParser. A parsable code is returned as tagInfo, together with the parser's location
 * as CurrentLocationCode; otherwise the error fragment is shown.
 */
package com.zenlabex.tags;

import android.content.Intent;

import app.gettag.QrCodeErrorFragment;
import app.gettag.TagParser;
import app.newtags.LocalizedCaptureActivity;

import scan.ScanConfig;

import com.google.zxing.BarcodeFormat;

public class SmsRegScanActivity extends LocalizedCaptureActivity {
    public SmsRegScanActivity() {
        ScanConfig config = new ScanConfig();
        config.backLabel = R.string.newtag_word_back;
        config.okLabel = R.string.newtag_word_ok;
        config.cameraPermissionMissing = R.string.newtag_alert_camera_permission_missing;

        config.title = R.string.newtag_sms_reg_title;
        config.remarks = R.string.newtag_gettag_qr_remarks;
        config.remarksLarge = R.string.newtag_gettag_qr_remarks;
        config.tips = R.string.newtag_tagenq_qr_tips;
        config.tipsLarge = R.string.newtag_tagenq_qr_tips_large;
        applyConfig(config);
        setFormats(BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC);
    }

    @Override
    public void onScanResult(String text) {
        if (!isFinishing()) {
            TagParser parser = TagParser.parse(text);
            // A null parser result marks the text as not a tag code. The original text, not a
            // parsed form, is what goes back in tagInfo.
            if (text != null && parser != null) {
                Intent i = new Intent();
                i.putExtra("tagInfo", text);
                i.putExtra("CurrentLocationCode", parser.getLocation());
                setResult(RESULT_OK, i);
                finish();
            } else {
                new QrCodeErrorFragment(this).show(getSupportFragmentManager(),
                        "CloseActivityFragment");
            }
        }
    }
}
