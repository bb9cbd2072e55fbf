/*
 * Holds app-wide constants; the private constructor prevents instances.
 */
package com.dratetro.camerascan.common;

/**
 * 常量
 */
public final class Constants {

    private Constants() {
    }

    /**
     * 广告展示/点击上报地址
     */
    public static final String AD_CLICK_URL = "/api/Home/AdClick";
}
