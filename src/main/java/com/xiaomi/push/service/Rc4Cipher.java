/*
 * Implements the RC4 stream cipher. runKeySchedule builds a 256-byte permutation from the key.
 * nextKeyByte walks that permutation to produce keystream bytes, which are XORed with the data.
 * Because of the XOR, the same call both encrypts and decrypts. Each static entry point uses a
 * fresh instance, so no keystream state is shared between calls.
 */
package com.xiaomi.push.service;

import pushcore.EncodingUtils;
import pushlog.Logger;

public class Rc4Cipher {
    /**
     * Set only by a partial key schedule (rounds other than 256) and read only by its debug log; a
     * full schedule leaves it at -666.
     */
    private int outPos = -666;
    private byte[] sBox = new byte[256];
    /**
     * keyPos and counter are RC4's j and i indices, reused by both the key schedule and keystream
     * generation.
     */
    private int keyPos = 0;
    private int counter = 0;

    /**
     * The output has the same length as data. The key must be non-empty, since indexing uses
     * key.length as a modulus and an empty key throws ArithmeticException.
     */
    public static byte[] crypt(byte[] key, byte[] data) {
        byte[] result = new byte[data.length];
        Rc4Cipher cipher = new Rc4Cipher();
        cipher.initKey(key);
        // The key schedule leaves counter at 256 and keyPos at its final j; keystream generation
        // must start from i = j = 0.
        cipher.resetState();
        int index;
        for(index = 0; index < data.length; ++index) {
            result[index] = ((byte)(data[index] ^ cipher.nextKeyByte()));
        }

        return result;
    }

    /**
     * Java bytes are signed, so -1 becomes 255 and 127 stays 127; the result is usable as a 0 to
     * 255 index.
     */
    public static int toUnsigned(byte value) {
        int unsigned = value >= 0 ? value : value + 256;
        return unsigned;
    }

    private void resetState() {
        this.keyPos = 0;
        this.counter = 0;
    }

    /**
     * With 256 rounds this is the standard RC4 key schedule; fewer rounds stop partway. rounds
     * must lie between 0 and 256, or the array reads go out of bounds.
     */
    private void runKeySchedule(int rounds, byte[] key, boolean debug) {
        int keyLength = key.length;
        int index;
        for(index = 0; index < 256; ++index) {
            this.sBox[index] = ((byte)index);
        }

        this.keyPos = 0;
        this.counter = 0;
        while(this.counter < rounds) {
            this.keyPos = (this.keyPos + toUnsigned(this.sBox[this.counter]) + toUnsigned(key[this.counter % keyLength])) % 256;
            Rc4Cipher.swapBytes(this.sBox, this.counter, this.keyPos);
            ++this.counter;
        }

        if(rounds != 256) {
            // The j that the next, not yet performed, round would use; it exists only for the
            // debug output.
            this.outPos = (this.keyPos + toUnsigned(this.sBox[rounds]) + toUnsigned(key[rounds % keyLength])) % 256;
        }

        // logs the state of a partial key schedule
        if(debug) {
            StringBuilder builder = new StringBuilder();
            builder.append("S_").append(rounds - 1).append(":");
            for(index = 0; index <= rounds; ++index) {
                builder.append(" ").append(Rc4Cipher.toUnsigned(this.sBox[index]));
            }

            builder.append("   j_").append(rounds - 1).append("=").append(this.keyPos).append("   j_").append(rounds).append("=").append(this.outPos).append("   S_").append(rounds - 1).append("[j_").append(rounds - 1).append("]=").append(Rc4Cipher.toUnsigned(this.sBox[this.keyPos])).append("   S_").append(rounds - 1).append("[j_").append(rounds).append("]=").append(Rc4Cipher.toUnsigned(this.sBox[this.outPos]));
            if(this.sBox[1] != 0) {
                builder.append("   S[1]!=0");
            }

            Logger.log(builder.toString());
        }
    }

    private static void swapBytes(byte[] array, int first, int second) {
        byte temp = array[first];
        array[first] = array[second];
        array[second] = temp;
    }

    private void initKey(byte[] key) {
        this.runKeySchedule(256, key, false);
    }

    /**
     * The result is the decoded prefix, then byte 95 (ASCII underscore), then the suffix in the
     * platform default charset. Example: a 3-byte prefix and suffix "ab" give 6 bytes, with the
     * underscore at index 3.
     */
    public static byte[] buildKeyedBytes(String encoded, String suffix) {
        byte[] prefix = EncodingUtils.decode(encoded);
        byte[] suffixBytes = suffix.getBytes();
        byte[] result = new byte[prefix.length + 1 + suffixBytes.length];
        int index;
        for(index = 0; index < prefix.length; ++index) {
            result[index] = prefix[index];
        }

        result[prefix.length] = 95;
        for(index = 0; index < suffixBytes.length; ++index) {
            result[prefix.length + 1 + index] = suffixBytes[index];
        }

        return result;
    }

    public static byte[] cryptWithKey(byte[] data, String encodedKey) {
        return Rc4Cipher.crypt(EncodingUtils.decode(encodedKey), data);
    }

    /**
     * If inPlace is true, the bytes in data from start onward are overwritten and data is
     * returned; otherwise a new array of exactly length bytes is returned. Example: start 4 and
     * length 3 on 10 bytes covers data[4..6]. In both modes the keystream starts fresh at the
     * first byte of the range, not at offset start.
     */
    public static byte[] cryptRange(byte[] key, byte[] data, boolean inPlace, int start, int length) {
        byte[] result;
        int offset;
        if(start >= 0 && start <= data.length && start + length <= data.length) {
            if(!inPlace) {
                result = new byte[length];
                offset = 0;
            }
            else {
                result = data;
                offset = start;
            }

            Rc4Cipher cipher = new Rc4Cipher();
            cipher.initKey(key);
            cipher.resetState();
            int index;
            for(index = 0; index < length; ++index) {
                int target = offset + index;
                result[target] = ((byte)(data[start + index] ^ cipher.nextKeyByte()));
            }

            return result;
        }

        throw new IllegalArgumentException("start = " + start + " len = " + length);
    }

    /**
     * One RC4 output step: advance i, add S[i] into j, swap S[i] and S[j], and return S[(S[i] +
     * S[j]) mod 256].
     */
    byte nextKeyByte() {
        this.counter = (this.counter + 1) % 256;
        this.keyPos = (this.keyPos + Rc4Cipher.toUnsigned(this.sBox[this.counter])) % 256;
        Rc4Cipher.swapBytes(this.sBox, this.counter, this.keyPos);
        return this.sBox[(Rc4Cipher.toUnsigned(this.sBox[this.counter]) + Rc4Cipher.toUnsigned(this.sBox[this.keyPos])) % 256];
    }
}
