/* Replacement for XLog's ILogger (library not served): the member the in-tree XLog calls (getName(), the logger's name). */
package com.xuexiang.xlog.logger;

/**
 * 日志器
 */
public interface ILogger {

    /**
     * 日志器的名称（注册时的键）
     */
    String getName();
}
