/* Stand-in for the ad SDK (not rebuilt): plain classes with the members this app calls. The SDK serves one blank
 * splash ad (a blank View that reports show when shown, click when tapped, then time-over) and no native ads. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * 广告加载：回调都在主线程
 */
public class TTAdNative {

    /**
     * 没有广告填充
     */
    private static final int ERROR_NO_AD = 20001;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        mContext = context;
    }

    /**
     * 加载开屏广告：总是得到一个空白开屏广告
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        mHandler.post(() -> listener.onSplashAdLoad(new TTSplashAd(mContext)));
    }

    /**
     * 加载原生广告：没有原生广告，回调 onError
     */
    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        mHandler.post(() -> listener.onError(ERROR_NO_AD, "no ad"));
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }
}
