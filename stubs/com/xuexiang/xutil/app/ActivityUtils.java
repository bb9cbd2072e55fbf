/* Replacement for XUtil's ActivityUtils (library not served): a small working version with the members this app calls. */
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

/**
 * Activity 工具
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * 从最上面的 Activity 打开页面（没有 Activity 时用 Application 并加 NEW_TASK）
     *
     * @return 是否已发出
     */
    public static boolean startActivity(Class<? extends Activity> clazz) {
        Context context = XUtil.getTopActivity();
        if (context == null) {
            context = XUtil.getContext();
        }
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
