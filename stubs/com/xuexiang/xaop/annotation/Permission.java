/* Replacement for XAOP's @Permission (library not served): a plain annotation. Nothing weaves it here, so no
 * permission is requested for the annotated method; the app asks for its permissions itself. */
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记方法需要的权限（此处不申请）
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Permission {
    /**
     * 需要的权限
     */
    String[] value();
}
