/*
 * Pluggable sink for log lines. The DEFAULT instance ignores the tag and passes the message and
 * level to OkHttp's platform logger.
 */
package com.example.myapplication.httpunits.interceptor.logging;

import okhttp3.internal.platform.Platform;

public interface Logger {
    void log(int level, String tag, String msg);

    Logger DEFAULT = new Logger() {
        @Override
        public void log(int level, String tag, String msg) {
            Platform.get().log(msg, level, null);
        }
    };


}
