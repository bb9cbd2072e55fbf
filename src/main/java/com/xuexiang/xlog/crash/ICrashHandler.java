/*
 * A marker interface with no methods, passed to OnCrashListener as the current handler.
 */
package com.xuexiang.xlog.crash;

public interface ICrashHandler {
}
