/*
 * Decrypts a Base64 string made of an initialization vector followed by AES-CBC ciphertext with
 * PKCS7 padding, and returns the plaintext read as UTF-8. The string overload decodes the input,
 * splits it with getIV and getCipherTextWithoutIv, and turns the text key into exactly the key
 * length in bytes with getKeyByte and getSizedBuffer. It then hands all three to the byte-array
 * overload. The two lengths are fixed at construction and are used by every split and resize.
 */
package com.torsaza.ctilsoftphoneservice.util;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Aes256Decryption {

    private int CBC_IV_LENGTH;
    private int CBC_KEY_LENGTH;

    public Aes256Decryption(int aCBC_IV_LENGTH, int aCBC_KEY_LENGTH) {
        CBC_IV_LENGTH = aCBC_IV_LENGTH;
        CBC_KEY_LENGTH = aCBC_KEY_LENGTH;
    }

    /**
     * Sixteen bytes is the AES block size used for the IV, and a 32-byte key selects AES-256.
     */
    public static Aes256Decryption createAes256Cbc(){
        return new Aes256Decryption(16, 32);
    }

    public String decrypt(String encString, String key) throws Exception{
        byte[] allBytes = Base64.decode(encString, 0);
        // The ciphertext argument is evaluated first, so input shorter than the IV length fails in
        // copyOfRange with IllegalArgumentException before the IV is read.
        return decrypt(getCipherTextWithoutIv(allBytes),
                getIV(allBytes),
                getSizedBuffer(getKeyByte(key), 0, CBC_KEY_LENGTH),
                null);
    }

    public final String decrypt(byte[] ciphertext, byte[] iv, byte[] key, byte[] aad) throws Exception {

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

        final SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        final IvParameterSpec ivSpec = new IvParameterSpec(iv);

        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        if (aad != null) {
            cipher.updateAAD(aad);
        }

        byte [] decryptedBytes = cipher.doFinal(ciphertext);

        return getDecryptionOutput(decryptedBytes);
    }

    public byte[] getCipherTextWithoutIv(byte[] allBytes) {
        return Arrays.copyOfRange(allBytes, CBC_IV_LENGTH, allBytes.length);
    }

    public String getDecryptionOutput(byte[] decryptedBytes) {

        String plainText = new String(decryptedBytes, StandardCharsets.UTF_8);

        return plainText;
    }

    public byte[] getIV(byte[] allBytes){
        return Arrays.copyOfRange(allBytes, 0, CBC_IV_LENGTH); // IV length
    }

    public byte[] getKeyByte(String key) {
        return key.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * For example, a 5-character ASCII key becomes 5 bytes and is zero-padded to 32, a 40-byte key
     * is cut to its first 32 bytes, and a 32-byte key comes back as the same array. The catch
     * retries from index 0 when start is past length.
     */
    public byte[] getSizedBuffer(byte[] buffer, int start, int length) {
        byte[] buffer2;
        if (buffer.length > length) {
            try {
                buffer2 = Arrays.copyOfRange(buffer, start, length);
            } catch (ArrayIndexOutOfBoundsException|IllegalArgumentException ex) {
                buffer2 = Arrays.copyOfRange(buffer, 0, length);
            }
        } else if (buffer.length < length) {
            // pad with zeros up to the requested length
            final ByteBuffer bb = ByteBuffer.allocate(length);
            bb.put(buffer);
            buffer2 = bb.array();
        } else {
            buffer2 = buffer;
        }
        return buffer2;
    }

}
