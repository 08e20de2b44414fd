package com.yahoo.search.android.trending;

/**
 * Global Flag for logging info
 */

public final class LogFlag {
	public static final Boolean ENABLED = false;
	
}
