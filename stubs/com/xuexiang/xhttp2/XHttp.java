/* Replacement for XHttp2's XHttp (library not served): a small working version over OkHttp 3 + Gson with the
 * members this app calls.
 * Addresses: a relative url is resolved against XHttpSDK.getBaseUrl(); an absolute url is used as is, except
 * that the hosts static.example and api.weixin.qq.com are sent to the base url's scheme/host/port (path and
 * query kept): there is no outside network here, the stand-in server answers for them. */
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xhttp2.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 请求入口
 */
public final class XHttp {

    private static OkHttpClient sOkHttpClient;

    private XHttp() {
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            for (Interceptor interceptor : XHttpSDK.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
            sOkHttpClient = builder.build();
        }
        return sOkHttpClient;
    }

    static synchronized void resetOkHttpClient() {
        sOkHttpClient = null;
    }

    /**
     * 把请求地址变成完整地址（见文件头的说明）
     */
    public static HttpUrl resolveUrl(String url) {
        HttpUrl absolute = HttpUrl.parse(url);
        HttpUrl base = HttpUrl.parse(XHttpSDK.getBaseUrl());
        if (absolute == null) {
            if (base == null) {
                throw new IllegalArgumentException("no base url for " + url);
            }
            HttpUrl resolved = base.resolve(url);
            if (resolved == null) {
                throw new IllegalArgumentException("bad url " + url);
            }
            return resolved;
        }
        String host = absolute.host();
        if (base != null && ("static.example".equals(host) || "api.weixin.qq.com".equals(host))) {
            return absolute.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        }
        return absolute;
    }
}
