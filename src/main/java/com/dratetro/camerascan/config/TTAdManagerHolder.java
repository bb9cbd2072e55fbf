/*
 * Starts the ad SDK at most once per process and returns its ad manager.
 */
package com.dratetro.camerascan.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dratetro.camerascan.R;

/**
 * 广告 SDK 的初始化与入口
 */
public final class TTAdManagerHolder {

    /**
     * Set only after TTAdSdk.init returns, so if init throws, a later call tries again.
     */
    private static boolean sInit;

    private TTAdManagerHolder() {
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化广告 SDK（只做一次）
     */
    public static void init(Context context) {
        if (sInit) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("YOUR_TT_APP_ID")
                .appName(context.getString(R.string.app_name))
                .build());
        sInit = true;
    }
}
