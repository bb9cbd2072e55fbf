package com.xuexiang.xlog.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc 日志等级
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LogLevel {
}
