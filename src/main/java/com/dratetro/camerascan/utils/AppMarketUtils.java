/*
 * Static helpers that read the app's version name and open its store page, showing a toast when no
 * market app can handle the intent.
 */
package com.dratetro.camerascan.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xuexiang.xutil.app.AppUtils;

/**
 * 应用版本与应用市场
 */
public final class AppMarketUtils {

    private AppMarketUtils() {
    }

    /**
     * 版本名，取不到为空串
     */
    public static String getVersionName(Context context) {
        // The context argument is not used; the version comes from XUtil's AppUtils.
        return AppUtils.getAppVersionName();
    }

    /**
     * 打开应用市场中本应用的详情页
     */
    public static void goToMarket(Activity activity) {
        // The market URI carries the package name the app is running under, so the page opened
        // follows the installed package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            XToastUtils.showToast("没有找到应用市场");
        }
    }
}
