package com.yahoo.search.android.trending;

/**
 * Global Flag for logging info
 */

public final class a_2 {
	public static final Boolean a = false;
	
}
