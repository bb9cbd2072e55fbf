package com.xuexiang.xlog.logger;

/**
 * 日志器
 */
public interface ILogger {

    /**
     * 日志器的名称（注册时的键）
     */
    String c();
}
