// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), whose served build cannot run
// here: how often to report. The level and the GPS switch choose which details a fix carries, and
// the stand-in's fixes carry none, so only the interval matters.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    private long interval = 10000;
    private int requestLevel;
    private boolean allowGPS = true;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** Milliseconds between two fixes. */
    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        this.allowGPS = allowGPS;
        return this;
    }
}
