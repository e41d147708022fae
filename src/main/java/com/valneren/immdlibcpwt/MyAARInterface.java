/*
 * Declares the single callback for setting an action bar title.
 */
package com.valneren.immdlibcpwt;

public interface MyAARInterface {

    void setActionBarTitle(String text);
}
