// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): the pull-to-refresh listener under its old name.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
