package app.util;

import android.graphics.Bitmap;

import e4.k_2;
import e4.u_2;

public class QrCodeGenerator {

    /**
     * Returns null when encoding fails.
     */
    public static Bitmap createQrBitmap(String qrCodeData,int width,int height){
        //the bitmap we want to fill with the QR Code
        Bitmap bitmap = null;

        k_2 writer = new k_2();

        try {

            final m4.b_2 baseMatrix = writer.b(qrCodeData, e4.a_2.QR_CODE, width, height);
            bitmap = new e6.b_2().a(baseMatrix);

        } catch (u_2 e) {

            e.printStackTrace();
        }
        return bitmap;
    }
}
