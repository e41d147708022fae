/*
 * Scan screen for tag enquiries that reads QR or Aztec codes. It returns the text as tagstatusurl
 * only when AppConfig.isEservicesUrl accepts it, and otherwise shows the error fragment.
 */
package com.zenlabex.tags;

import android.content.Intent;

import app.gettag.QrCodeErrorFragment;
import app.newtags.LocalizedCaptureActivity;

import scan.ScanConfig;

import com.google.zxing.BarcodeFormat;

public class TagEnquiryScanActivity extends LocalizedCaptureActivity {
    public TagEnquiryScanActivity() {
        ScanConfig config = new ScanConfig();
        config.backLabel = R.string.newtag_word_back;
        config.okLabel = R.string.newtag_word_ok;
        config.cameraPermissionMissing = R.string.newtag_alert_camera_permission_missing;

        config.title = R.string.newtag_tagenq_qrtitle;
        config.remarks = R.string.newtag_tagenq_qr_remarks;
        config.remarksLarge = R.string.newtag_tagenq_qr_remarks_large;
        config.tips = R.string.newtag_tagenq_qr_tips;
        config.tipsLarge = R.string.newtag_tagenq_qr_tips_large;
        applyConfig(config);
        setFormats(BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC);
    }

    @Override
    public void onScanResult(String text) {
        if (!isFinishing()) {
            // Only http or https URLs on the UAT, production or DEV eservices hosts pass. Other
            // URLs and plain text open the error fragment, and the activity stays open.
            if (text != null && AppConfig.isEservicesUrl(text)) {
                Intent i = new Intent();
                i.putExtra("tagstatusurl", text);
                setResult(RESULT_OK, i);
                finish();
            } else {
                new QrCodeErrorFragment(this).show(getSupportFragmentManager(),
                        "CloseActivityFragment");
            }
        }
    }
}
