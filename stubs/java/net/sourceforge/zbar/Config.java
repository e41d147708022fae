/*
 * Stand-in for the ZBar Android bindings (net.sourceforge.zbar), whose native decoder does not load on
 * this host. Scanner settings named by the app's scan screens.
 */
package net.sourceforge.zbar;

public class Config {
    public static final int ENABLE = 0;
    public static final int X_DENSITY = 0x100;
    public static final int Y_DENSITY = 0x101;
}
