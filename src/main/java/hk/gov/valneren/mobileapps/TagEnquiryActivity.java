/*
 * Takes text decoded by QrScanActivity and accepts it only when its URL host matches one of two
 * configured hosts. An accepted URL goes to TagEnquiryResultActivity as the "url" extra, and this
 * activity finishes. Anything else shows a non-cancelable error dialog whose confirm button closes
 * this activity.
 */
package hk.gov.valneren.mobileapps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.navigation.AppConfig;
import scanner.QrScanActivity;

/**
 * Opens the result page for a scanned tag URL of an allowed host, otherwise shows an error.
 */
public class TagEnquiryActivity extends QrScanActivity {

    @Override
    protected void onQrCodeResult(String url) {
        // Results that arrive while the activity is finishing are ignored, so no dialog or new
        // activity starts then.
        if (!isFinishing()) {
            if (url == null || (!hasHost(url, AppConfig.webappHostProdAlt) && !hasHost(url, AppConfig.eservicesHostProdAlt))) {
                AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.Theme_Dialog_Alert).create();
                alertDialog.setIcon(android.R.drawable.stat_sys_warning);
                alertDialog.setCancelable(false);
                alertDialog.setMessage(getString(R.string.invalid_qr_code));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                alertDialog.show();
                // The window attributes are changed after show, once the dialog's window is set
                // up. Example: a 1080 px wide display gives a dialog width of 918 px.
                Window dialogWindow = alertDialog.getWindow();
                Display display = this.getWindowManager().getDefaultDisplay(); // 獲取屏幕解析度
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 獲取對話框目前的參數值

                lp.width = (int) (display.getWidth() * 0.85); // 新的寬度，設置為屏幕寬度的 85%
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
            } else {
                final Intent intent = new Intent(this, TagEnquiryResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Compares hosts without regard to case and requires an exact match, so a subdomain does not
     * match. expected may be a full URL or a bare host. A bare value such as "host.test/path" has
     * no scheme, so Uri gives no host and the split keeps "host.test". A null or empty expected
     * value, or a URL with no host, never matches.
     */
    private static boolean hasHost(String url, String expected) {
        if (expected == null || expected.isEmpty()) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        String expectedHost = Uri.parse(expected).getHost();
        if (expectedHost == null) {
            expectedHost = expected.split("[/:?#]", 2)[0];
        }
        return host.equalsIgnoreCase(expectedHost);
    }
}
