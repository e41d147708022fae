package com.zenlabex.tags.presentation.tagstatushome.activity;

import android.content.Intent;

import barcode.CodeFormat;

import com.zenlabex.tags.CloseActivityDialogLauncher;
import com.zenlabex.tags.R;

import scanconfig.ScanScreenConfig;
import scanner.BaseScanActivity;
import validation.LetterQrValidator;

public class IssuedTagScanActivity extends BaseScanActivity {

    /**
     * The screen texts and barcode formats are set at construction, before the activity is
     * created.
     */
    public IssuedTagScanActivity() {
        ScanScreenConfig config = new ScanScreenConfig();
        config.backText = R.string.newtag_word_back;
        config.okText = R.string.newtag_word_ok;
        config.permissionMissingText = R.string.newtag_alert_camera_permission_missing;
        config.titleText = R.string.newtag_gettag_fromletter;
        config.remarksText = R.string.newtag_gettag_letterqr_remarks;
        config.largeRemarksText = R.string.newtag_gettag_letterqr_remarks;
        config.tipsText = R.string.newtag_gettag_letterqr_tips;
        config.largeTipsText = R.string.newtag_gettag_letterqr_tips_large;
        applyScreenConfig(config);
        setBarcodeFormats(
                CodeFormat.QR_CODE, CodeFormat.AZTEC, CodeFormat.CODABAR,
                CodeFormat.CODE_39, CodeFormat.CODE_93,
                CodeFormat.CODE_128);
    }

    @Override
    protected void onCodeScanned(String code) {
        // Once the activity is finishing, later scans are dropped so the result is not set twice.
        if (isFinishing()) {
            return;
        }
        // Every result other than INVALID is accepted.
        if (LetterQrValidator.validate(code) != LetterQrValidator.Result.INVALID) {
            Intent result = new Intent();
            // The caller must read the result under this same key.
            result.putExtra("letterqrcode", code);
            setResult(RESULT_OK, result);
            finish();
        } else {
            // An invalid code shows the dialog instead of returning a result.
            CloseActivityDialogLauncher dialogLauncher = new CloseActivityDialogLauncher(this);
            dialogLauncher.show(getHostFragmentManager(), "CloseActivityFragment");
        }
    }
}
