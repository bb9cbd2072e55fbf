/* Replacement for XPage's CoreAnim (library not served): a small working version with the constants this app uses. */
package com.xuexiang.xpage.enums;

/**
 * 页面切换动画
 */
public enum CoreAnim {
    /**
     * 没有动画
     */
    none,
    /**
     * 滑动
     */
    slide
}
