/*
 * Stand-in for the ZBar Android bindings (net.sourceforge.zbar): hands the decoding of QR codes on to
 * ZXing. Only QR codes are read, the one symbology the app's scan screens enable.
 */
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class ImageScanner {
    private SymbolSet results = new SymbolSet();

    /**
     * Ignored, unlike in ZBar, and scanImage finds at most one code per frame.
     */
    public void setConfig(int symbol, int config, int value) {
    }

    /** Returns the number of barcodes found in the image. */
    public int scanImage(Image image) {
        results = new SymbolSet();
        if (image.data == null) {
            return 0;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                    image.cropLeft, image.cropTop, image.cropWidth, image.cropHeight, false);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            results.symbols.add(new Symbol(result.getText()));
        } catch (Exception e) {
            // no code in this frame
        }
        return results.symbols.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
