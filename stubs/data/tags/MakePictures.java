import com.google.zxing.*;
import com.google.zxing.common.BitMatrix;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Base64;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Makes the pictures of stubs/data/tags that a person shows the camera (start step camera:stubs/data/tags/NAME.png):
 *   java -cp ~/.m2/repository/com/google/zxing/core/3.5.3/core-3.5.3.jar stubs/data/tags/MakePictures.java stubs/data/tags
 * office_qr_KTO.png: the QR code an office shows ("NEWTAG:" + Base64 of "newtags_KTO"); office_qr_unknown.png: one of an
 * office the server does not know; letter_barcode.png: an appointment letter's barcode (CODE 128 of a transaction
 * reference number); tag_qr_A001.png: the QR code of tag A001 (issued at the office's kiosk, stubs/data/tags/tags.json);
 * tag_qr_unknown.png: one of a tag never issued; other_qr.png: a tag QR code of another site.
 */
public class MakePictures {
    // A picture of w x h, white, the code drawn at (x, y) in a box of cw x ch, and a caption under it.
    static void write(String out, BarcodeFormat f, String text, int w, int h, int cw, int ch, String caption) throws Exception {
        BitMatrix m = new MultiFormatWriter().encode(text, f, cw, ch, Map.of(EncodeHintType.MARGIN, 0));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE); g.fillRect(0, 0, w, h);
        int x0 = (w - m.getWidth()) / 2, y0 = (h - m.getHeight()) / 2;
        g.setColor(Color.BLACK);
        for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) if (m.get(x, y)) img.setRGB(x0 + x, y0 + y, 0);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 18));
        g.drawString(caption, 20, h - 20);
        ImageIO.write(img, "png", new File(out));
    }
    public static void main(String[] a) throws Exception {
        String dir = a[0] + "/";
        String b64 = Base64.getEncoder().encodeToString("newtags_KTO".getBytes("UTF-8"));
        write(dir + "office_qr_KTO.png", BarcodeFormat.QR_CODE, "NEWTAG:" + b64, 600, 600, 280, 280, "Kowloon Tong Office - e-Tag");
        write(dir + "office_qr_unknown.png", BarcodeFormat.QR_CODE, "NEWTAG:" + Base64.getEncoder().encodeToString("newtags_XYZ".getBytes("UTF-8")), 600, 600, 280, 280, "office XYZ (no such office)");
        write(dir + "letter_barcode.png", BarcodeFormat.CODE_128, "T2506120102", 640, 480, 460, 200, "Appointment letter - transaction reference T2506120102");
        write(dir + "tag_qr_A001.png", BarcodeFormat.QR_CODE, "https://portal.example/applies2-services/newtags/tagstatus?Tag=KTO_20250612_ROP_SMARTICS_700501_A001_0905", 600, 600, 300, 300, "e-Tag A001");
        write(dir + "tag_qr_unknown.png", BarcodeFormat.QR_CODE, "https://portal.example/applies2-services/newtags/tagstatus?Tag=KTO_20250612_ROP_SMARTICS_700401_A009_0905", 600, 600, 300, 300, "e-Tag A009 (never issued)");
        write(dir + "other_qr.png", BarcodeFormat.QR_CODE, "https://www.example.com/tagstatus?Tag=KTO_20250612_ROP_SMARTICS_700501_A001_0905", 600, 600, 300, 300, "a QR code of another site");
    }
}
