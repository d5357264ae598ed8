/*
 * Routes diagnostics through java.util.logging from one shared instance. Messages go at INFO to a
 * logger named by the tag, and exceptions go at WARNING to one fixed logger with the stack trace
 * attached.
 */
package com.ixvevio.core.utility;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes the library's diagnostics to java.util.logging; it never throws.
 */
public final class IxveVioDebugLogger
{
    private static final IxveVioDebugLogger INSTANCE = new IxveVioDebugLogger();

    private IxveVioDebugLogger() {}

    public static IxveVioDebugLogger instance()
    {
        return INSTANCE;
    }

    public void writeLine(String tag, String message)
    {
        Logger.getLogger(tag).info(message);
    }

    public void handleException(Throwable e)
    {
        Logger.getLogger("IxveVio").log(Level.WARNING, String.valueOf(e), e);
    }
}
