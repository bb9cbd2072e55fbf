/*
 * A single-method callback that receives a context, the active ICrashHandler and the Throwable.
 */
package com.xuexiang.xlog.crash;

import android.content.Context;

/**
 * 程序崩溃时的回调
 */
public interface OnCrashListener {
    void onCrash(Context context, ICrashHandler currentCrashHandler, Throwable throwable);
}
