/* Replacement for XUtil's StringUtils (library not served): a small working version with the members this app calls. */
package com.xuexiang.xutil.common;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null 变成 ""
     */
    public static String getString(String str) {
        return str == null ? "" : str;
    }

    /**
     * null 变成 ""，并去掉首尾空白
     */
    public static String getStringTrim(String str) {
        return getString(str).trim();
    }

    /**
     * 转成 int，不是数字（或 null）时为 defValue
     */
    public static int toInt(String value, int defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
