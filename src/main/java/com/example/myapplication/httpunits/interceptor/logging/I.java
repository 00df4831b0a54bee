/*
 * Sends log messages to java.util.logging, under a logger named after the tag. Only the INFO
 * priority is logged as INFO; every other priority is logged as WARNING.
 */
package com.example.myapplication.httpunits.interceptor.logging;

import okhttp3.internal.platform.Platform;

class I {
    protected I() {
        throw new UnsupportedOperationException();
    }

    static void log(int priority, String tag, String message) {
        final java.util.logging.Logger logger = java.util.logging.Logger.getLogger(tag);
        switch (priority) {
            case Platform.INFO:
                logger.log(java.util.logging.Level.INFO, message);
                break;
            default:
                logger.log(java.util.logging.Level.WARNING, message);
        }
    }
}
