/*
 * A request callback base that leaves onSuccess to subclasses. On failure it shows an error toast
 * and logs the display message together with the exception.
 */
package com.dratetro.camerascan.core.http.callback;

import android.util.Log;

import com.dratetro.camerascan.utils.XToastUtils;
import com.xuexiang.xhttp2.callback.CallBack;
import com.xuexiang.xhttp2.exception.ApiException;

/**
 * 带错误提示的网络请求回调：出错时弹出错误提示并记录日志
 */
public abstract class TipCallBack<T> extends CallBack<T> {

    private static final String TAG = "TipCallBack";

    public TipCallBack() {
    }

    /**
     * Start and completion need no handling here; subclasses may override them.
     */
    @Override
    public void onStart() {

    }

    @Override
    public abstract void onSuccess(T response) throws Throwable;

    @Override
    public void onError(ApiException e) {
        XToastUtils.showError(e);
        Log.e(TAG, "网络请求失败：" + e.getDisplayMessage(), e);
    }

    @Override
    public void onCompleted() {

    }
}
