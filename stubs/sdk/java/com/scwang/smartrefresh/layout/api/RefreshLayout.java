// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): the old name of refresh-layout-kernel 2.1.0's RefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
