/* Replacement for XUtil's XUtil entry class (library not served): a small working version with the members this app calls.
 * exitApp() finishes every open activity of the app; it does not kill the process (so it also runs under Robolectric). */
package com.xuexiang.xutil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具类入口：保存 Application，并记录打开着的 Activity（供 ActivityUtils 和 exitApp 使用）
 */
public final class XUtil {

    private static Application sContext;
    private static final List<Activity> sActivities = new ArrayList<>();

    private XUtil() {
    }

    /**
     * 初始化（在 Application.onCreate 中调用）
     */
    public static void init(Application application) {
        sContext = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // 最近回到前台的放在最后
                sActivities.remove(activity);
                sActivities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }
        });
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("请先在全局Application中调用 XUtil.init() 初始化！");
        }
        return sContext;
    }

    /**
     * 最上面（最近回到前台）的、未结束的 Activity，没有则为 null
     */
    public static Activity getTopActivity() {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity activity = sActivities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 退出应用：结束所有打开着的 Activity
     */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }
}
