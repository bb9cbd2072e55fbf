/*
 * Static entry point that only forwards the given context to TTAdManagerHolder.init and holds no
 * state.
 */
package com.dratetro.camerascan.utils.sdkinit;

import android.content.Context;

import com.dratetro.camerascan.config.TTAdManagerHolder;

/**
 * 广告 SDK 初始化（用户同意隐私政策后调用）
 */
public final class TTAdInit {

    private TTAdInit() {
    }

    public static void init(Context context) {
        TTAdManagerHolder.init(context);
    }
}
