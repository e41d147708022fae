/*
 * Holds tables that turn enum ordinals into small case numbers: 1 to 4 for the value types INT,
 * LONG, STRING and BOOLEAN, and 1 to 2 for the MISC_CONFIG and PLUGIN_CONFIG config types. Any
 * constant without an entry maps to 0. Each NoSuchFieldError catch lets class loading continue if
 * that constant is absent from the enum at runtime.
 */
package com.xiaomi.push.service;

import common.ConfigType;
import common.ConfigValueType;

abstract class EnumSwitchMaps {
	static final int[] configValueTypeSwitchMap = new int[ConfigValueType.values().length];
	static final int[] configTypeSwitchMap;

	static {
		try {
			configValueTypeSwitchMap[ConfigValueType.INT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}

		try {
			configValueTypeSwitchMap[ConfigValueType.LONG.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}

		try {
			configValueTypeSwitchMap[ConfigValueType.STRING.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}

		try {
			configValueTypeSwitchMap[ConfigValueType.BOOLEAN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}

		// Sized from the current ConfigType constants, so every ordinal has a slot.
		configTypeSwitchMap = new int[ConfigType.values().length];
		try {
			configTypeSwitchMap[ConfigType.MISC_CONFIG.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}

		try {
			configTypeSwitchMap[ConfigType.PLUGIN_CONFIG.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}

	}
}
