/* Stand-in for the ad SDK (not rebuilt): plain classes with the members this app calls. The SDK serves one blank
 * splash ad (a blank View that reports show when shown, click when tapped, then time-over) and no native ads. */
package com.bytedance.sdk.openadsdk;

/**
 * SDK 自带的"不喜欢"弹窗
 */
public interface TTAdDislike {

    void showDislikeDialog();

    void setDislikeInteractionCallback(DislikeInteractionCallback callback);

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
