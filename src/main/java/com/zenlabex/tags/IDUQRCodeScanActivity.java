/*
 * Scans a QR or Aztec code whose text is a 7-character prefix followed by Base64. onScanResult
 * decodes the rest as UTF-8. If the result starts with newtags_, what follows is returned as
 * CurrentLocationCode; otherwise the error fragment is shown.
 */
package com.zenlabex.tags;

import android.content.Intent;
import android.util.Base64;

import app.gettag.QrCodeErrorFragment;
import app.newtags.LocalizedCaptureActivity;

import scan.ScanConfig;

import com.google.zxing.BarcodeFormat;

public class IDUQRCodeScanActivity extends LocalizedCaptureActivity {
    public IDUQRCodeScanActivity() {
        ScanConfig config = new ScanConfig();
        config.backLabel = R.string.newtag_word_back;
        config.okLabel = R.string.newtag_word_ok;
        config.cameraPermissionMissing = R.string.newtag_alert_camera_permission_missing;

        config.title = R.string.newtag_gettag_qr_idu_title;
        config.remarks = R.string.newtag_gettag_qr_remarks;
        config.remarksLarge = R.string.newtag_gettag_qr_remarks;
        config.tips = R.string.newtag_gettag_qr_tips;
        config.tipsLarge = R.string.newtag_gettag_qr_tips;
        applyConfig(config);
        setFormats(BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC);
    }

    @Override
    public void onScanResult(String text) {

        // Codes shorter than the 7-character prefix yield no payload
        String data = text.length() >= 7 ? text.substring(7) : "";
        String result = null;
        try {
            // Invalid Base64 throws IllegalArgumentException, which is caught below, so result
            // stays null and the error fragment is shown. An empty data string decodes to an empty
            // result, which fails the prefix check.
            byte[] dataBytes = Base64.decode(data, Base64.DEFAULT) ;

            result  = new String(dataBytes, "UTF-8") ;
        } catch (Exception e) {

            result = null;
        }


        if (!isFinishing()) {
            if (result != null && result.startsWith("newtags_")) {
                Intent intent = new Intent();
                // 8 is the length of newtags_. For decoded text newtags_A12, the returned code is
                // A12.
                intent.putExtra("CurrentLocationCode", result.substring(8));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                new QrCodeErrorFragment(this).show(getSupportFragmentManager(),
                        "CloseActivityFragment");
            }
        }


    }
}
