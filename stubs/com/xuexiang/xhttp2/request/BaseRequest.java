/* Replacement for XHttp2's BaseRequest (library not served): a small working version with the members this app
 * calls. The call runs on OkHttp's background threads; every callback runs on the Android main thread. */
package com.xuexiang.xhttp2.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBack;
import com.xuexiang.xhttp2.callback.CallBackProxy;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求基类
 *
 * @param <R> 具体请求类型（链式调用返回自身）
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {

    private static final Gson GSON = new Gson();

    private final String mUrl;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private boolean mKeepJson;

    public BaseRequest(String url) {
        mUrl = url;
    }

    /**
     * 添加请求参数（放在查询串里）
     */
    public R params(String key, Object value) {
        mParams.put(key, String.valueOf(value));
        return (R) this;
    }

    /**
     * 是否保持原始 JSON：为 true 时回调直接收到响应体字符串，不解析外层包装
     */
    public R keepJson(boolean keepJson) {
        mKeepJson = keepJson;
        return (R) this;
    }

    protected abstract Request.Builder method(Request.Builder builder);

    /**
     * 执行请求，响应按 ApiResult 解析（keepJson 时回调收到原始字符串）
     */
    public <T> void execute(CallBack<T> callBack) {
        call(callBack, ApiResult.class);
    }

    /**
     * 执行请求，响应按代理声明的 ApiResult 类型解析
     */
    public <T> void execute(CallBackProxy<? extends ApiResult<T>, T> proxy) {
        call(proxy.getCallBack(), proxy.getType());
    }

    private <T> void call(final CallBack<T> callBack, final Type resultType) {
        final Handler main = new Handler(Looper.getMainLooper());
        HttpUrl.Builder url = XHttp.resolveUrl(mUrl).newBuilder();
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        Request request = method(new Request.Builder().url(url.build())).build();
        main.post(callBack::onStart);
        XHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onError(new ApiException(e, ApiException.ERROR.NETWORK_ERROR)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final T data;
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        throw new ApiException(new Exception("HTTP " + response.code() + " " + response.message()), response.code());
                    }
                    if (mKeepJson) {
                        data = (T) text;
                    } else {
                        ApiResult<T> result = GSON.fromJson(text, resultType);
                        if (result == null) {
                            throw new ApiException(new Exception("empty response"), ApiException.ERROR.PARSE_ERROR);
                        }
                        if (!result.isSuccess()) {
                            throw new ApiException(new Exception(result.getMsg()), result.getCode());
                        }
                        data = result.getData();
                    }
                } catch (ApiException e) {
                    main.post(() -> callBack.onError(e));
                    return;
                } catch (Exception e) {
                    main.post(() -> callBack.onError(new ApiException(e, ApiException.ERROR.PARSE_ERROR)));
                    return;
                }
                main.post(() -> {
                    try {
                        callBack.onSuccess(data);
                    } catch (Throwable t) {
                        callBack.onError(new ApiException(t, ApiException.ERROR.UNKNOWN));
                        return;
                    }
                    callBack.onCompleted();
                });
            }
        });
    }
}
