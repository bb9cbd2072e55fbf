package com.dratetro.camerascan.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public final class PhoneInfoUtils {

    private PhoneInfoUtils() {
    }

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
