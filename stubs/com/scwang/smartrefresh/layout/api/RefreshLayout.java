/* Replacement for SmartRefreshLayout's RefreshLayout (library not served): a small working version with the members
 * this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 刷新布局
 */
public interface RefreshLayout {

    RefreshLayout setRefreshHeader(RefreshHeader header);

    /**
     * 是否可以上拉加载（设置加载监听时默认打开，除非手动设置过）
     */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * 列表滚到底部时是否自动加载更多
     */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /**
     * 自动刷新（稍后回调刷新监听），正在刷新或加载时为 false
     */
    boolean autoRefresh();

    /**
     * 自动加载更多（稍后回调加载监听），不能加载时为 false
     */
    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /**
     * 结束加载，并标记没有更多数据（不能再上拉加载，直到 resetNoMoreData）
     */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();

    /**
     * 刷新布局本身
     */
    ViewGroup getLayout();
}
