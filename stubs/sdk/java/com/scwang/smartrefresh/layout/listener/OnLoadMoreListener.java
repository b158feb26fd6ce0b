// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): the load-more listener under its old name.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
