/*
 * Three colour choices whose names SoftphoneServiceUtil stores in a UiPreference, defaulting to
 * blue.
 */
package com.torsaza.ctilsoftphoneservice.configUtil;

public enum Color {
    blue,
    red,
    green
}
