/* Replacement for XUtil's DeviceUtils (library not served): a small working version with the members this app calls. */
package com.xuexiang.xutil.system;

import android.os.Build;
import android.provider.Settings;

import com.xuexiang.xutil.XUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 设备信息
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * 设备的几项基本信息（Build 里的值）
     */
    public static Map<String, String> getDeviceInfos() {
        Map<String, String> infos = new LinkedHashMap<>();
        infos.put("BRAND", Build.BRAND);
        infos.put("MANUFACTURER", Build.MANUFACTURER);
        infos.put("MODEL", Build.MODEL);
        infos.put("DEVICE", Build.DEVICE);
        infos.put("PRODUCT", Build.PRODUCT);
        infos.put("RELEASE", Build.VERSION.RELEASE);
        infos.put("SDK_INT", String.valueOf(Build.VERSION.SDK_INT));
        return infos;
    }

    /**
     * Settings.Secure.ANDROID_ID
     */
    public static String getAndroidID() {
        return Settings.Secure.getString(XUtil.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
