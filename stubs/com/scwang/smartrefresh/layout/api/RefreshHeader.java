/* Replacement for SmartRefreshLayout's RefreshHeader (library not served): a small working version with the members
 * this app uses. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * 刷新头：刷新时显示在列表上方的视图
 */
public interface RefreshHeader {

    /**
     * 头部视图
     */
    View getView();
}
