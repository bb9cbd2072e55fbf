/*
 * XUpdate failure listener with one flag, fixed at construction, that decides whether the error is
 * shown as a toast or dropped silently.
 */
package com.dratetro.camerascan.utils.update;

import com.dratetro.camerascan.utils.XToastUtils;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

/**
 * 检查更新失败：需要提示时显示错误
 */
public class CustomUpdateFailureListener implements OnUpdateFailureListener {

    private final boolean mNeedErrorTip;

    /**
     * @param needErrorTip 是否提示错误（设置页手动检查时为 true，启动时静默检查为 false）
     */
    public CustomUpdateFailureListener(boolean needErrorTip) {
        mNeedErrorTip = needErrorTip;
    }

    @Override
    public void onFailure(UpdateError error) {
        if (mNeedErrorTip) {
            // The toast text is whatever UpdateError.toString produces in the XUpdate library.
            XToastUtils.showToast(error.toString());
        }
    }
}
