/* Replacement for XRouter's TextUtils (library not served): a small working version with the members this app calls. */
package com.xuexiang.xrouter.utils;

/**
 * 文本工具
 */
public final class TextUtils {

    private TextUtils() {
    }

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
