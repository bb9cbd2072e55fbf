/* Replacement for XHttp2's XHttpSDK (library not served): a small working version with the members this app calls. */
package com.xuexiang.xhttp2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * 全局设置：基础地址与拦截器
 */
public final class XHttpSDK {

    private static String sBaseUrl = "";
    private static final List<Interceptor> sInterceptors = new ArrayList<>();

    private XHttpSDK() {
    }

    /**
     * 设置全局基础地址，相对路径的请求都拼在它后面
     */
    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    /**
     * 添加全局拦截器（例如往每个请求加 token 头）
     */
    public static synchronized void addInterceptor(Interceptor interceptor) {
        sInterceptors.add(interceptor);
        XHttp.resetOkHttpClient();
    }

    static synchronized List<Interceptor> getInterceptors() {
        return new ArrayList<>(sInterceptors);
    }
}
