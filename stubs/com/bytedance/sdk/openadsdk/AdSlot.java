/* Stand-in for the ad SDK (not rebuilt): plain classes with the members this app calls. The SDK serves one blank
 * splash ad (a blank View that reports show when shown, click when tapped, then time-over) and no native ads. */
package com.bytedance.sdk.openadsdk;

/**
 * 广告位请求参数（替身不使用）
 */
public class AdSlot {

    AdSlot() {
    }

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder supportRenderControl() {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
