/* Replacement for XAOP's @IOThread (library not served): a plain annotation. Nothing weaves it here, so an
 * annotated method runs on its caller's thread. */
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记应在 IO 线程执行的方法（此处不切换线程）
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface IOThread {
}
