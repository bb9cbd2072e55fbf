/* Replacement for XLog's CrashHandler (library not served): a small working version with the members the in-tree XLog calls (CrashHandler.getInstance().init(context)). */
package com.xuexiang.xlog.crash;

import android.content.Context;
import android.util.Log;

/**
 * 崩溃处理：作为默认的未捕获异常处理器，记录崩溃日志后交给原来的处理器
 */
public class CrashHandler implements ICrashHandler, Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static volatile CrashHandler sInstance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    /**
     * 获取单例
     */
    public static CrashHandler getInstance() {
        if (sInstance == null) {
            synchronized (CrashHandler.class) {
                if (sInstance == null) {
                    sInstance = new CrashHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * 安装为默认的未捕获异常处理器（重复调用只安装一次）
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "应用崩溃 [" + mContext.getPackageName() + "] thread: " + thread.getName(), throwable);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
