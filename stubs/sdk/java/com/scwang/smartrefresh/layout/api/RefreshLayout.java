// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): the old name of the RefreshLayout of refresh-layout-kernel 3.0.0-alpha (its AndroidX build).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
