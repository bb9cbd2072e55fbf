/* Replacement for XUI's XToast (library not served): a small working version with the members this app calls.
 * Plain system text toasts: the type only names the call; allowQueue(false) cancels the previous toast first. */
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.widget.Toast;

public final class XToast {

    private static Toast sLastToast;

    private XToast() {
    }

    public static Toast normal(Context context, CharSequence message) {
        return normal(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return custom(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message) {
        return custom(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message) {
        return custom(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message) {
        return custom(context, message, Toast.LENGTH_SHORT);
    }

    private static Toast custom(Context context, CharSequence message, int duration) {
        if (!Config.get().allowQueue && sLastToast != null) {
            sLastToast.cancel();
        }
        sLastToast = Toast.makeText(context, message, duration);
        return sLastToast;
    }

    /**
     * 全局配置
     */
    public static class Config {

        private static final Config INSTANCE = new Config();

        private boolean allowQueue = true;

        private Config() {
        }

        public static Config get() {
            return INSTANCE;
        }

        /**
         * This stub ignores the alpha, so toasts keep the system look. In XUI's XToast it sets how
         * transparent the toast background is.
         */
        public Config setAlpha(int alpha) {
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }
    }
}
