/*
 * Holds the logging library's application context and a registry of named loggers. init() must run
 * first: it stores the context and initializes the CrashHandler singleton with it. getContext()
 * throws until then. getInstance() creates the single XLog lazily under a class lock.
 */
package com.xuexiang.xlog;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xlog.crash.CrashHandler;
import com.xuexiang.xlog.logger.ILogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日志
 */
public class XLog implements ILogger {

    private XLog() {
    }

    public static void init(Application application) {
        // The application context is stored rather than the Application itself.
        XLog.context = application.getApplicationContext();
        CrashHandler.getInstance().init(XLog.context);
    }

    private static Context context;

    public static Context getContext() {
        checkInitialized();
        return context;
    }

    private static void checkInitialized() {
        if (context == null) {
            // The error is thrown on every getContext() call until init() has run.
            throw new ExceptionInInitializerError("请先在全局Application中调用 XLog.init() 初始化！");
        }
    }

    /**
     * 单例
     */
    private static XLog instance;

    public static XLog getInstance() {
        if (instance == null) {
            synchronized (XLog.class) {
                if (instance == null) {
                    instance = new XLog();
                }
            }
        }
        return instance;
    }

    /**
     * 已注册的Logger
     */
    private final Map<String, ILogger> loggers = new ConcurrentHashMap<>();

    /**
     * ConcurrentHashMap rejects null keys and values, so a logger whose getName() returns null
     * makes put throw NullPointerException.
     */
    public void register(ILogger logger) {
        // Loggers are keyed by getName(), so a second logger with the same key replaces the first.
        loggers.put(logger.getName(), logger);
    }

    @Override
    public String getName() {
        return "XLog";
    }
}
