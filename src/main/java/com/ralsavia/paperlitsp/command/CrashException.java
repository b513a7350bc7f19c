/*
 * Unchecked exception carrying only a message. Its package-private constructor limits creation to
 * this package.
 */
package com.ralsavia.paperlitsp.command;

public class CrashException extends RuntimeException {
    CrashException(String message) {
        super(message);
    }
}
