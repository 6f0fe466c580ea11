// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: what a refresh or load-more callback gets.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /**
     * Only this method in this stub; the library's RefreshLayout also offers finishRefresh and
     * finishLoadMore.
     */
    void setEnableLoadMore(boolean enabled);
}
