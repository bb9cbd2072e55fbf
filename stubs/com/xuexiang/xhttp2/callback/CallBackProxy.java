/* Replacement for XHttp2's CallBackProxy (library not served): a small working version with the members this app calls. */
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 回调代理：声明响应外层包装的类型，写成匿名子类以保留泛型，
 * 例如 new CallBackProxy&lt;CustomApiResult&lt;X&gt;, X&gt;(callBack) {}
 *
 * @param <T> 响应包装类型
 * @param <R> 数据类型
 */
public abstract class CallBackProxy<T extends ApiResult<R>, R> {

    private final CallBack<R> mCallBack;

    public CallBackProxy(CallBack<R> callBack) {
        mCallBack = callBack;
    }

    public CallBack<R> getCallBack() {
        return mCallBack;
    }

    /**
     * 解析响应用的类型：匿名子类的第一个泛型实参（如 CustomApiResult&lt;List&lt;Banner&gt;&gt;）
     */
    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
