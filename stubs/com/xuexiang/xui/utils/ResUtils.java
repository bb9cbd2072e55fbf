/* Replacement for XUI's ResUtils (library not served): a small working version with the members this app calls. */
package com.xuexiang.xui.utils;

import android.content.res.Resources;

import androidx.annotation.StringRes;

import com.xuexiang.xui.XUI;

/**
 * 资源读取（基于 XUI.init 传入的 Application）
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static Resources getResources() {
        return XUI.getContext().getResources();
    }

    public static String getString(@StringRes int resId) {
        return getResources().getString(resId);
    }
}
