/*
 * Holds the single handle for a raw resource, which is opened as an unprocessed stream rather than
 * parsed.
 */
package com.dalnetor;

public final class R$raw {
    public static final int picture = 2131755010;

    private R$raw() {
    }
}
