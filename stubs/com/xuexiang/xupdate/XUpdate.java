/* Replacement for XUpdate's XUpdate entry class (library not served): a small working version with the members this
 * app calls. The check itself is in UpdateManager (the JSON shape it reads is described there). */
package com.xuexiang.xupdate;

import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

/**
 * 版本更新入口
 */
public final class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    private OnUpdateFailureListener mOnUpdateFailureListener;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    /**
     * 新建一次版本检查
     */
    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    /**
     * 设置更新出错的监听（检查失败、已是最新版本、下载失败等）
     */
    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mOnUpdateFailureListener = listener;
        return this;
    }

    /**
     * 把错误交给当前的出错监听；没有监听时只写日志
     */
    static void onUpdateError(UpdateError error) {
        OnUpdateFailureListener listener = INSTANCE.mOnUpdateFailureListener;
        if (listener != null) {
            listener.onFailure(error);
        } else {
            Log.e("XUpdate", error.toString());
        }
    }
}
