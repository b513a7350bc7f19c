/*
 * Logs each report's parameter map at error level and sends it nowhere else.
 */
package com.ralsavia.paperlitcore.util;

import com.ralsavia.reader.util.debug.Logger;

public class ErrorReporter {
    public void report(ErrorReport report) {
        Logger.error("ErrorReporter - " + report.getParams());
    }
}
