package com.belletia.base.util;

import java.util.UUID;

/**
 * Random ids for the performance records.
 */
public class UUIDGenerator {
	/**
	 * A random version 4 UUID of 36 characters, new on each call.
	 */
	public static String getUUID() {
		return UUID.randomUUID().toString();
	}
}
