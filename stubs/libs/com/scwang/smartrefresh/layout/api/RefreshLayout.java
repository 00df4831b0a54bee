// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// the refresh container's interface. The app only uses it as a parameter type
// (utils.OnLoadMoreClick.showmore), so it declares no members.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
