// Stand-in for part of the Tencent location SDK's engine (c.t.m.g), which ships only encrypted in the
// served build: the timer behind TencentLocationManager. Each tick does what c.t.m.g.u does:
// access$4900() takes the fix for this tick into b and schedules the next tick, then z.a(c_4, b)
// hands the fix to the listener c_4.
package c.t.m.g;

import android.os.Handler;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationRequest;

public final class q_2 {

    /** The listener the fixes go to. */
    static TencentLocationListener c_4;
    /** The latest fix. */
    static TencentLocation b;

    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            access$4900();
            z.a(c_4, b);
        }
    };
    private static Handler handler;
    private static long interval;

    private q_2() {
    }

    /** Reports to {@code listener} every interval of {@code request}, replacing an earlier request. */
    public static synchronized void start(TencentLocationRequest request, TencentLocationListener listener) {
        if (handler != null) {
            handler.removeCallbacks(TICK);
        }
        handler = new Handler(Looper.getMainLooper());
        interval = request.getInterval();
        c_4 = listener;
        handler.postDelayed(TICK, interval);
    }

    /** Stops the fixes if they go to {@code listener}. */
    public static synchronized void stop(TencentLocationListener listener) {
        if (c_4 == listener && handler != null) {
            handler.removeCallbacks(TICK);
            c_4 = null;
        }
    }

    /** Takes this tick's fix and schedules the next tick. */
    static synchronized void access$4900() {
        b = new TencentLocation() {
        };
        handler.postDelayed(TICK, interval);
    }
}
