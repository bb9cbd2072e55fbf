package com.dratetro.camerascan.utils;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

public final class XToastUtils {

    static {
        XToast.Config.a()
                .a(200)
                .a(false);

    }

    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void showToast(CharSequence charSequence) {
        XToast.a(XUI.getContext(), charSequence).show();
    }

    public static void showError(Throwable throwable) {
        XToast.d(XUI.getContext(), throwable.getMessage()).show();
    }

    public static void showWarning(CharSequence charSequence) {
        XToast.d(XUI.getContext(), charSequence).show();
    }

    public static void showSuccess(CharSequence charSequence) {
        XToast.c(XUI.getContext(), charSequence).show();
    }

    public static void showInfo(CharSequence charSequence) {
        XToast.b(XUI.getContext(), charSequence).show();
    }

    public static void showToast(CharSequence charSequence, int duration) {
        XToast.a(XUI.getContext(), charSequence, duration).show();
    }
}
