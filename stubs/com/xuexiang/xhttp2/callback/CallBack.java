/* Replacement for XHttp2's CallBack (library not served): a small working version with the members this app calls. */
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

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

    /**
     * 数据类型，取自匿名子类的泛型父类，例如 new TipCallBack&lt;List&lt;Banner&gt;&gt;(){} 得 List&lt;Banner&gt;
     */
    public Type getType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type type = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (type instanceof Class || type instanceof ParameterizedType) {
                return type;
            }
        }
        return Object.class;
    }
}
