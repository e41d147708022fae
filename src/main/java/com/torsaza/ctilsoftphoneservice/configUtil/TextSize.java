package com.torsaza.ctilsoftphoneservice.configUtil;

/**
 * Constant names become preference strings through name(), so renaming them alters stored values.
 */
public enum TextSize {
    big,
    medium,
    small
}
