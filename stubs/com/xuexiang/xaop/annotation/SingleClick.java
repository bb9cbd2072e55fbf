/* Replacement for XAOP's @SingleClick (library not served): a plain annotation. Nothing weaves it here, so
 * repeated clicks are not filtered. */
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记防重复点击的方法（此处不过滤）
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface SingleClick {
}
