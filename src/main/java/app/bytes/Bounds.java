/*
 * Holds the four edges of a rectangle as ints, read through getters only; the class defines no
 * setters.
 */
package app.bytes;

public final class Bounds {

    private int bottom;
    private int left;
    private int right;
    private int top;

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public int getRight() {
        return right;
    }
}
