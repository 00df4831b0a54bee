// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), whose served build cannot run
// here (its classes fail the JVM's verifier and its native library does not load): a plain device
// that reports a fix to the listener every request interval on the main looper. One listener at a
// time, as a new request replaces the previous one; the engine is c.t.m.g.q_2.
package com.tencent.map.geolocation;

import android.content.Context;

import c.t.m.g.q_2;

public class TencentLocationManager {

    private static TencentLocationManager instance;

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** Starts the fixes for {@code listener}; returns 0, the code for a request that was accepted. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        q_2.start(request, listener);
        return 0;
    }

    /** Stops the fixes for {@code listener}. */
    public void removeUpdates(TencentLocationListener listener) {
        q_2.stop(listener);
    }
}
