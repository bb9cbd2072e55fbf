/* Stand-in for the ad SDK (not rebuilt): plain classes with the members this app calls. The SDK serves one blank
 * splash ad (a blank View that reports show when shown, click when tapped, then time-over) and no native ads. */
package com.bytedance.sdk.openadsdk;

/**
 * SDK 配置（替身不使用）
 */
public class TTAdConfig {

    TTAdConfig() {
    }

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
