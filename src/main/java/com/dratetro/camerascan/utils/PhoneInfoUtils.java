/*
 * Returns the ANDROID_ID through XUtil's DeviceUtils; the context parameter is not used.
 */
package com.dratetro.camerascan.utils;

import android.content.Context;

import com.xuexiang.xutil.system.DeviceUtils;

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
        return DeviceUtils.getAndroidID();
    }
}
