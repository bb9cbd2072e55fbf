/* Replacement for XHttp2's SimpleCallBack (library not served): a CallBack with empty start/complete hooks. */
package com.xuexiang.xhttp2.callback;

/**
 * 只需实现 onSuccess / onError 的回调
 */
public abstract class SimpleCallBack<T> extends CallBack<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
