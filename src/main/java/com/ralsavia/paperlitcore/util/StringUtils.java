/*
 * Null-tolerant string checks: isEmpty runs the same test as isNullOrEmpty, and areEqual treats
 * two nulls as equal.
 */
package com.ralsavia.paperlitcore.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(String value) {
        return isNullOrEmpty(value);
    }

    public static boolean areEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
