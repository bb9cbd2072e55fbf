package com.xuexiang.xlog.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc 日志分段打印处理
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LogSegment {
}
