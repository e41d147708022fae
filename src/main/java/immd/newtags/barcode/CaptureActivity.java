package immd.newtags.barcode;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.gettag.TagSettings;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.zenlabex.tags.AppConfig;
import com.zenlabex.tags.R;

import scan.ScanConfig;

import java.util.Arrays;
import java.util.Collection;

/**
 * Camera screen that decodes one code of the set formats and hands its text to onScanResult.
 * Subclasses set the texts with applyConfig and the formats with setFormats in their constructor.
 * The back button ends the screen with RESULT_CANCELED; a refused camera permission shows the
 * configured alert and ends it.
 */
public class CaptureActivity extends AppCompatActivity {
    /**
     * Matched in onRequestPermissionsResult; results for any other request code are left to the
     * superclass.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 1;

    /**
     * Replaced by applyConfig. onCreate reads the texts once, so a later applyConfig does not
     * change the screen.
     */
    private ScanConfig config = new ScanConfig();
    /**
     * QR only unless a subclass calls setFormats. That call must come before onCreate, which
     * builds the decoder from this list.
     */
    private Collection<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE);
    private DecoratedBarcodeView barcodeView;
    /** True while the system's camera permission prompt is up (the screen is paused under it). */
    protected boolean askingPermission = false;

    public void applyConfig(ScanConfig config) {
        this.config = config;
    }

    public void setFormats(BarcodeFormat... formats) {
        this.formats = Arrays.asList(formats);
    }

    /**
     * Called on the UI thread with the decoded text.
     */
    public void onScanResult(String text) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newtag_capture_activity);

        // The large font size has its own remarks and tips texts.
        boolean large = TagSettings.load(this).tagStatus == AppConfig.FontSize.L;
        ((TextView) findViewById(R.id.title)).setText(config.title);
        ((TextView) findViewById(R.id.remarks)).setText(large ? config.remarksLarge : config.remarks);
        ((TextView) findViewById(R.id.scan_tip)).setText(large ? config.tipsLarge : config.tips);

        Button backButton = (Button) findViewById(R.id.zxing_back_button);
        backButton.setText(config.backLabel);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        barcodeView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        // decodeSingle reports only the first code decoded; no further results follow it.
        barcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                onScanResult(result.getText());
            }
        });

        // The scanner is not started here. It starts in onResume once the permission is held, or
        // from the permission result.
        if (!hasCameraPermission()) {
            askingPermission = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_REQUEST);
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without the permission the camera stays off. The screen is paused under the prompt and
        // comes back here when the prompt closes.
        if (hasCameraPermission()) {
            barcodeView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION_REQUEST) {
            return;
        }
        askingPermission = false;
        // An empty grantResults, as from an interrupted request, counts as a refusal and shows the
        // alert.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        } else {
            // The alert is not cancelable, so the only way out is OK. That ends the screen without
            // setting a result, which leaves RESULT_CANCELED.
            new AlertDialog.Builder(this)
                    .setMessage(config.cameraPermissionMissing)
                    .setCancelable(false)
                    .setPositiveButton(config.okLabel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }
    }
}
