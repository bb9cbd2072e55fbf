/* Replacement for XPage's Page annotation (library not served): a small working version with the members this app uses. */
package com.xuexiang.xpage.annotation;

import com.xuexiang.xpage.enums.CoreAnim;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面注解：页面名与切换动画（页面表由 AppPageConfig 提供）
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Page {

    String name() default "";

    CoreAnim anim() default CoreAnim.slide;
}
