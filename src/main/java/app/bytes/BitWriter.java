/*
 * Builds a byte array holding one byte per bit, each 1 or 0, written in runs from a moving
 * position. stretch then repeats every byte factor times, so [1,0] with factor 2 gives [1,1,0,0].
 */
package app.bytes;

final class BitWriter {

    private final byte[] bytes;
    private int position;

    BitWriter(int size) {
        bytes = new byte[size];
        position = 0;
    }

    void writeBits(boolean on, int numBits) {
        int endIndex = position + numBits;
        while (position < endIndex) {
            setBit(position++, on);
        }
    }

    byte[] stretch(int factor) {
        int length = bytes.length * factor;
        byte[] stretchedBytes = new byte[length];
        for (int i = 0; i < length; i++) {
            stretchedBytes[i] = bytes[i / factor];
        }
        return stretchedBytes;
    }

    void setBit(int position, boolean b) {
        bytes[position] = (byte) (b ? 1 : 0);
    }
}
