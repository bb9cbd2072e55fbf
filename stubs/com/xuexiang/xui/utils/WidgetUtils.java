/* Replacement for XUI's WidgetUtils (library not served): a small working version with the members this app calls. */
package com.xuexiang.xui.utils;

import android.content.Context;

import com.xuexiang.xui.widget.dialog.LoadingDialog;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /**
     * 获取加载对话框（默认提示“加载中...”）
     */
    public static LoadingDialog getLoadingDialog(Context context) {
        return new LoadingDialog(context, "加载中...");
    }
}
