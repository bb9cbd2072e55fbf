/* Replacement for XHttp2's CallBack (library not served): a small working version with the members this app calls. */
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

/**
 * 请求回调（都在主线程执行）
 *
 * @param <T> 回调的数据类型
 */
public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onSuccess(T response) throws Throwable;

    public abstract void onError(ApiException e);

    public abstract void onCompleted();
}
