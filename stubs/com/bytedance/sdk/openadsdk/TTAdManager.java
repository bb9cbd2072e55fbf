/* Stand-in for the ad SDK (not rebuilt): plain classes with the members this app calls. The SDK serves one blank
 * splash ad (a blank View that reports show when shown, click when tapped, then time-over) and no native ads. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * 广告管理
 */
public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
