/*
 * Declares an empty final class with no fields or methods.
 */
package com.yahoo.search.android.trending;

public final class b_2 {
}
