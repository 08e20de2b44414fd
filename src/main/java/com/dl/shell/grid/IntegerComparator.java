/*
 * Orders Integer objects ascending by subtracting their int values; the casts reject non-Integer
 * arguments.
 */
package com.dl.shell.grid;

import java.util.Comparator;

final class IntegerComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        return compareIntegers((Integer) first, (Integer) second);
    }

    public int compareIntegers(Integer a, Integer b) {
        return a.intValue() - b.intValue();
    }
}
