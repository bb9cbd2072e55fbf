/* Replacement for XUtil's ClickUtils (library not served): a small working version with the members this app calls. */
package com.xuexiang.xutil.common;

import android.os.SystemClock;

/**
 * 点击工具：连按两次退出
 */
public final class ClickUtils {

    /**
     * 上一次（第一次）点击的时间，-1 表示没有
     */
    private static long sFirstClickTime = -1;

    private ClickUtils() {
    }

    /**
     * 第一次点击调 onRetry；在 intervalMillis 内再点一次调 onExit
     */
    public static void exitBy2Click(long intervalMillis, OnClick2ExitListener listener) {
        long now = SystemClock.uptimeMillis();
        if (sFirstClickTime >= 0 && now - sFirstClickTime <= intervalMillis) {
            sFirstClickTime = -1;
            listener.onExit();
        } else {
            sFirstClickTime = now;
            listener.onRetry();
        }
    }

    /**
     * 连按两次退出的监听
     */
    public interface OnClick2ExitListener {
        /**
         * 第一次点击（提示再点一次）
         */
        void onRetry();

        /**
         * 在指定时间内第二次点击
         */
        void onExit();
    }
}
