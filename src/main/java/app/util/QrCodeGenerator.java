/*
 * Encodes the string as a QR BitMatrix of the requested width and height with ZXing, then renders
 * it to a Bitmap through BarcodeEncoder.
 */
package app.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class QrCodeGenerator {

    public static Bitmap createQrBitmap(String qrCodeData,int width,int height){
        //the bitmap we want to fill with the QR Code
        Bitmap bitmap = null;

        MultiFormatWriter writer = new MultiFormatWriter();

        try {

            final BitMatrix baseMatrix = writer.encode(qrCodeData, BarcodeFormat.QR_CODE, width, height);
            bitmap = new BarcodeEncoder().createBitmap(baseMatrix);

        } catch (WriterException e) {

            e.printStackTrace();
        }
        // Still null when encoding threw a WriterException, so callers must handle a null bitmap.
        return bitmap;
    }
}
