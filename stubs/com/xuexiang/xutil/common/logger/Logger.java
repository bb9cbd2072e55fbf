/* Replacement for XUtil's Logger (library not served): a small working version with the members this app calls. */
package com.xuexiang.xutil.common.logger;

import android.util.Log;

/**
 * 日志（写到 android.util.Log）
 */
public final class Logger {

    private static final String TAG = "[Logger]";

    private Logger() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
