/*
 * Stand-in for the ZBar Android bindings (net.sourceforge.zbar): one decoded barcode.
 */
package net.sourceforge.zbar;

public class Symbol {
    public static final int NONE = 0;
    public static final int QRCODE = 64;

    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
