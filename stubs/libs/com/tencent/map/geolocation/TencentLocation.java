// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), whose served build cannot run
// here: one location fix. The app reads nothing from it (each fix is only a heartbeat), so it
// declares no members.
package com.tencent.map.geolocation;

public interface TencentLocation {
}
