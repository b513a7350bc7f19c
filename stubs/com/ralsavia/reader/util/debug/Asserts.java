// Stand-in for the reader SDK's debug assertions (outside code, not in this project).
package com.ralsavia.reader.util.debug;

public final class Asserts {
    private Asserts() {
    }

    public static void notNull(Object value) {
        if (value == null) {
            throw new IllegalStateException("Asserts.notNull: the value is null");
        }
    }
}
