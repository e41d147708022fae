/*
 * Declares an empty final class that holds no state or behavior.
 */
package com.welsanor.deltapathmobilesdk.tools;

public final class WelsanorToolsStubB {

}
