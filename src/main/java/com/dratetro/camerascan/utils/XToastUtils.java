/*
 * Static shortcuts that show XToast messages in normal, error, success and info styles, always
 * using XUI's global context. The static block sets the shared XToast config once, when the class
 * is first loaded: alpha 200 and no queueing of toasts.
 */
package com.dratetro.camerascan.utils;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

public final class XToastUtils {

    static {
        XToast.Config.get()
                .setAlpha(200)
                .allowQueue(false);

    }

    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void showToast(CharSequence charSequence) {
        XToast.normal(XUI.getContext(), charSequence).show();
    }

    /**
     * Only the throwable's message is shown, and getMessage() may be null.
     */
    public static void showError(Throwable throwable) {
        XToast.error(XUI.getContext(), throwable.getMessage()).show();
    }

    public static void showWarning(CharSequence charSequence) {
        // Warnings use XToast's error style, the same as showError.
        XToast.error(XUI.getContext(), charSequence).show();
    }

    public static void showSuccess(CharSequence charSequence) {
        XToast.success(XUI.getContext(), charSequence).show();
    }

    public static void showInfo(CharSequence charSequence) {
        XToast.info(XUI.getContext(), charSequence).show();
    }

    public static void showToast(CharSequence charSequence, int duration) {
        // Same as the one-argument form, but passes the duration through to XToast.
        XToast.normal(XUI.getContext(), charSequence, duration).show();
    }
}
