package app.par;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

/** The rules the scanner and the manual input rest on: the QR code's checks, and the form's field checks. */
@RunWith(RobolectricTestRunner.class)
public class ParRulesTest {
    /**
     * Reads a picture from the stubs directory (the "stubs.dir" system property, else "stubs") and
     * returns the text of the QR code in it; decode throws when no code is found, so a bad picture
     * fails the test.
     */
    static String qr(String picture) throws Exception {
        BufferedImage img = ImageIO.read(new File(System.getProperty("stubs.dir", "stubs") + "/data/par/" + picture));
        // Passing null makes getRGB allocate the array, and a scansize of the width gives one row
        // after another, which is the layout RGBLuminanceSource reads.
        int[] pixels = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(img.getWidth(), img.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void qrCodesPassOnlyWithTheirFormAndASignatureOfTheKeyList() throws Exception {
        StubServer.start();
        // the key list as the landing page downloads it
        JSONObject keys = new ValidationRequest("https://static.example/mobileapps/par/pro/qrPageKeyList.json").getJson();
        // Both certificate sets are filled before any validateQrCode call, since the signature
        // checks look keys up in them.
        AppConfig.prfnCerts = ParUtils.parsePrfnCerts(keys);
        AppConfig.prfvCerts = ParUtils.parseFvPublicCerts(keys);

        String par = qr("qr-par-1.png");
        // The signature is everything after the last dot, so the cases below can change one field
        // and keep the rest.
        String signature = par.substring(par.lastIndexOf('.') + 1);
        assertEquals(ParUtils.ResultCode.MA_OK, ParUtils.validateQrCode(par));
        assertEquals(ParUtils.ResultCode.MA_OK, ParUtils.validateQrCode(qr("qr-fv-1.png")));
        // A code signed with a key missing from the list gets the same code as an unknown key
        // number.
        assertEquals(ParUtils.ResultCode.MA1007, ParUtils.validateQrCode(qr("qr-par-foreign.png")));
        assertEquals(ParUtils.ResultCode.MA9999, ParUtils.validateQrCode(qr("qr-par-unsigned.png")));
        assertEquals(ParUtils.ResultCode.MA1001, ParUtils.validateQrCode("https://www.portal.example/par"));
        assertEquals(ParUtils.ResultCode.MA1002, ParUtils.validateQrCode("HKIMX" + par.substring(5)));
        assertEquals(ParUtils.ResultCode.MA1003, ParUtils.validateQrCode(par + "."));
        assertEquals(ParUtils.ResultCode.MA1004, ParUtils.validateQrCode(par + ".x"));
        assertEquals(ParUtils.ResultCode.MA1005, ParUtils.validateQrCode(par.replace("HKIMM.PRFN.", "HKIMM.PRFX.")));
        // Doubling the signature keeps every other field, so only the signature check can reject
        // it.
        assertEquals(ParUtils.ResultCode.MA1006, ParUtils.validateQrCode(par.replace(".1." + signature, ".1." + signature + signature)));
        assertEquals(ParUtils.ResultCode.MA1007, ParUtils.validateQrCode(par.replace(".1." + signature, ".2." + signature))); // no key 2
        // Only the form label changes and the signature is kept, so the form type must be part of
        // what is signed.
        assertEquals(ParUtils.ResultCode.MA1007, ParUtils.validateQrCode(par.replace("HKIMM.PRFN.", "HKIMM.PRFV."))); // signed as PRFN
    }

    @Test
    public void manualInputFieldsFollowTheFormsRules() {
        assertEquals("8", ParUtils.computeCheckDigit("ABCD123456701"));
        // "PIAA" + "0000001" + "16" is "PIAA000000116", so the form's check digit field must equal
        // computeCheckDigit of the other three fields joined, here "0".
        assertEquals("0", ParUtils.computeCheckDigit("PIAA000000116"));
        assertEquals(ParUtils.ResultCode.MA_OK, ParUtils.validateManualInput("PIAA", "0000001", "16", "0"));
        assertEquals(ParUtils.ResultCode.MA2004, ParUtils.validateManualInput("PIA", "0000001", "16", "0"));
        assertEquals(ParUtils.ResultCode.MA2003, ParUtils.validateManualInput("piaa", "0000001", "16", "0"));
        // "1" has the right value but the wrong length, so the number's length is checked, not
        // only that it is numeric.
        assertEquals(ParUtils.ResultCode.MA2006, ParUtils.validateManualInput("PIAA", "1", "16", "0"));
        assertEquals(ParUtils.ResultCode.MA2005, ParUtils.validateManualInput("PIAA", "00000A1", "16", "0"));
        assertEquals(ParUtils.ResultCode.MA2008, ParUtils.validateManualInput("PIAA", "0000001", "6", "0"));
        assertEquals(ParUtils.ResultCode.MA2009, ParUtils.validateManualInput("PIAA", "0000001", "16", ""));
        assertEquals(ParUtils.ResultCode.MA2010, ParUtils.validateManualInput("PIAA", "0000001", "16", "1"));
        assertEquals(ParUtils.ResultCode.MA_OK, ParUtils.validatePassportNo("K1234567"));
        assertEquals(ParUtils.ResultCode.MA2002, ParUtils.validatePassportNo("K123"));
        // A null passport number gets the same code as one that is too short.
        assertEquals(ParUtils.ResultCode.MA2002, ParUtils.validatePassportNo(null));
        assertEquals(ParUtils.ResultCode.MA2001, ParUtils.validatePassportNo("K12-4567"));
        // The placeholder row counts as no choice at all.
        assertEquals(ParUtils.ResultCode.MA2012, ParUtils.validateSelection("- Select -"));
        assertEquals(ParUtils.ResultCode.MA_OK, ParUtils.validateSelection("Indian"));
    }
}
