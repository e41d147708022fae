/*
 * Scan screen for a tag letter's code. The constructor fills a ScanConfig with string resources
 * and accepts QR, Aztec and four linear barcode formats. onScanResult returns the text under
 * letterqrcode when classifyTagNumber does not rate it INVALID, and otherwise shows the error
 * fragment.
 */
package com.zenlabex.tags;

import android.content.Intent;

import app.gettag.QrCodeErrorFragment;
import app.newtags.LocalizedCaptureActivity;

import scan.ScanConfig;

import com.google.zxing.BarcodeFormat;

public class GetTagLetterScanActivity extends LocalizedCaptureActivity {
    public GetTagLetterScanActivity() {
        ScanConfig config = new ScanConfig();
        config.backLabel = R.string.newtag_word_back;
        config.okLabel = R.string.newtag_word_ok;
        config.cameraPermissionMissing = R.string.newtag_alert_camera_permission_missing;

        config.title = R.string.newtag_gettag_fromletter;
        config.remarks = R.string.newtag_gettag_letterqr_remarks;
        config.remarksLarge = R.string.newtag_gettag_letterqr_remarks;
        config.tips = R.string.newtag_gettag_letterqr_tips;
        config.tipsLarge = R.string.newtag_gettag_letterqr_tips_large;
        applyConfig(config);
        setFormats(BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128);
    }

    @Override
    public void onScanResult(String text) {
        // Skips results that arrive after finish has begun, so a second scan cannot set another
        // result or open a dialog.
        if (!isFinishing()) {
            // Both ARN and TRN pass, so only null or text over 20 characters is rejected here.
            if (AppConfig.classifyTagNumber(text) != AppConfig.TagNumberType.INVALID) {
                Intent i = new Intent();
                i.putExtra("letterqrcode", text);
                setResult(RESULT_OK, i);
                finish();
            } else {
                new QrCodeErrorFragment(this).show(getSupportFragmentManager(), "CloseActivityFragment");
            }
        }
    }
}
