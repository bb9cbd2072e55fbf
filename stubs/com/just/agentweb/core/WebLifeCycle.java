/* Replacement for AgentWeb's WebLifeCycle (library not served): a small working version with the members this app calls. */
package com.just.agentweb.core;

/**
 * WebView 跟随 Activity 的生命周期
 */
public interface WebLifeCycle {

    void onResume();

    void onPause();

    /**
     * 从父布局移除并销毁 WebView
     */
    void onDestroy();
}
