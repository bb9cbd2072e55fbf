/*
 * Thin wrapper over MMKV's default instance. put stores ints and booleans natively and anything
 * else as its toString. Each getter returns the given default when the key is missing.
 */
package com.dratetro.camerascan.utils;

import com.tencent.mmkv.MMKV;

/**
 * 本地键值存储
 */
public final class MMKVUtils {

    private MMKVUtils() {
    }

    /**
     * 保存：Integer、Boolean 按原类型，其余按字符串
     */
    public static void put(String key, Object value) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (value instanceof Integer) {
            // The cast unboxes to int, so MMKV's int overload is chosen; such a key must later be
            // read with getInt.
            mmkv.encode(key, (int) (Integer) value);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (boolean) (Boolean) value);
        } else {
            // Longs, floats and any other objects land here as text and come back only through
            // getString; a null value is passed on as a null string.
            mmkv.encode(key, value == null ? null : value.toString());
        }
    }

    public static String getString(String key, String defaultValue) {
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return MMKV.defaultMMKV().decodeInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }
}
