/*
 * Makes ids for packets and shortens long ids before they are logged.
 */
package com.xiaomi.push.service;

import android.text.TextUtils;
import common.AcceptTimeStore;
import logging.Logger;

public abstract class PacketIds {
	private static String idPrefix = "";
	private static long sequence;

	public static String nextId() {
		// The prefix is created once, on first use, and then reused for every later id.
		if (TextUtils.isEmpty(idPrefix)) {
			idPrefix = AcceptTimeStore.randomString(4);
		}

		// The counter starts at 0, so the first id is the prefix followed by 0 and the next is the
		// prefix followed by 1.
		return idPrefix + sequence++;
	}


	// Long ids are shortened before they are written to the log.
	public static String maskBlockId(String packetID) {

		// Null, empty or shorter ids come back unchanged, while a 40-character id becomes BlockId_
		// plus its last 32 characters.
		if (!TextUtils.isEmpty(packetID) && packetID.length() >= 32) {
			try {
				String e = "BlockId_" + packetID.substring(8);
				return e;
			} catch (Exception ex) {
				Logger.warn("Exception occurred when filtering registration packet id for log. " + ex);
				return "UnexpectedId";
			}
		}

		return packetID;
	}


	/**
	 * Asks for a 32-character random string, with no shared prefix or counter.
	 */
	public static String randomId() {
		return AcceptTimeStore.randomString(32);
	}
}
