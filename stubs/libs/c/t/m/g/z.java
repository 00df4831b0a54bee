// Stand-in for part of the Tencent location SDK's engine (c.t.m.g), which ships only encrypted in the
// served build: hands a fix to a listener, with error code 0 and reason "ok".
package c.t.m.g;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

final class z {

    private z() {
    }

    static void a(TencentLocationListener listener, TencentLocation location) {
        listener.onLocationChanged(location, 0, "ok");
    }
}
