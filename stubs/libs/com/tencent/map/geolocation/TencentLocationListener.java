// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), whose served build cannot run
// here: receives the fixes on the main thread (error code 0 with reason "ok").
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
