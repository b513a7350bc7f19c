// Stand-in for the reader SDK's hashing helpers (outside code, not in this project).
package com.ralsavia.reader.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {
    private static final byte[] SALT = "com.ralsavia.reader.salt".getBytes(StandardCharsets.UTF_8);

    private HashUtils() {
    }

    /**
     * The same bytes on every call, so keys derived with them stay the same.
     */
    public static byte[] getSalt() {
        return SALT.clone();
    }

    /**
     * The SHA-256 digest of the text in lower-case hex (64 characters).
     */
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
