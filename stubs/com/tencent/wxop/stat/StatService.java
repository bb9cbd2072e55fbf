/* Stand-in for Tencent's MTA analytics SDK (not rebuilt): plain, with the members this app calls. Nothing is
 * recorded or sent. */
package com.tencent.wxop.stat;

import android.content.Context;

/**
 * 页面统计（不上报）
 */
public final class StatService {

    private StatService() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
