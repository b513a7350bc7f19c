package com.ralsavia.paperlitcore.util;

import java.util.Map;

/**
 * An error worth reporting, told by its parameters.
 */
public abstract class ErrorReport {
    /**
     * ErrorReporter logs this map's toString; a null map prints as null.
     */
    public abstract Map<String, String> getParams();
}
