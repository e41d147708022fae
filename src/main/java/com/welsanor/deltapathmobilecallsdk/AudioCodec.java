/*
 * Lists the four audio codec choices; the constants carry no data.
 */
package com.welsanor.deltapathmobilecallsdk;

public enum AudioCodec {
    G711_U,
    G711_A,
    G722,
    DVC_2
}
