/*
 * Reads access flags from MMKV. Login and privacy consent are booleans, and VIP is an int where
 * any nonzero value counts. A missing key reads as logged out, not VIP and not agreed, so
 * isRestricted is then true.
 */
package com.dratetro.camerascan.utils;

/**
 * 权限判断（登录、会员、隐私同意）
 */
public final class JurisdictionUtils {

    private JurisdictionUtils() {
    }

    public static boolean isLogin() {
        return MMKVUtils.getBoolean("is_login", false);
    }

    public static boolean isVip() {
        return MMKVUtils.getInt("is_vip", 0) != 0;
    }

    public static boolean isPrivacyAgreed() {
        return MMKVUtils.getBoolean("key_agree_privacy", false);
    }

    /**
     * 是否受限：未同意隐私政策时不能使用广告等第三方服务（广告 SDK 只在同意后初始化）
     */
    public static boolean isRestricted() {
        return !isPrivacyAgreed();
    }
}
