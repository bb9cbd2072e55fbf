/* Replacement for SmartRefreshLayout's OnRefreshListener (library not served): the interface as the library declares it. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 刷新监听
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
