/* Replacement for XUI's XUI entry class (library not served): a small working version with the members this app calls. */
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

/**
 * UI 框架入口：保存 Application，供 XToast、ResUtils 等取 Context。
 */
public final class XUI {

    private static Application sContext;

    private XUI() {
    }

    /**
     * 初始化（在 Application.onCreate 中调用）
     */
    public static void init(Application context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
