// Stand-in for the reader SDK's logger (outside code, not in this project): writes to android.util.Log.
package com.ralsavia.reader.util.debug;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Ralsavia";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
