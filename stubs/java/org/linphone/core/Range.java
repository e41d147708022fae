/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): a port range.
 */
package org.linphone.core;

public class Range {
    private int min;
    private int max;

    Range(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public void setMin(int min) { this.min = min; }
    public void setMax(int max) { this.max = max; }
}
