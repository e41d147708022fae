/*
 * Single callback that receives one string.
 */
package app.par;

public interface ParTextListener {

    void accept(String txt);

}
