/*
 * Sets up the UI, utility, key-value storage, HTTP, page and logging libraries once per process
 * when the app starts. The HTTP client gets its base address and an interceptor that adds the
 * stored login token to each request.
 */
package com.dratetro.camerascan;

import android.app.Application;

import com.dratetro.camerascan.utils.MMKVUtils;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xlog.XLog;
import com.xuexiang.xpage.AppPageConfig;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;

/**
 * Application：初始化各个库
 */
public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        XUI.init(this);
        XUtil.init(this);
        // MMKV is ready before the interceptor is registered. The interceptor reads the token anew
        // for every request, so a token saved after login is sent from the next request on, and a
        // missing one is sent as an empty header.
        MMKV.initialize(this);
        // 后端地址（测试与启动命令用系统属性 camerascan.server 指定）
        XHttpSDK.setBaseUrl(System.getProperty("camerascan.server", "http://127.0.0.1:8080"));
        // 每个请求带上登录令牌（请求头 token）
        XHttpSDK.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("token", MMKVUtils.getString("xc_access_token", ""))
                .build()));
        // Registers every page collected by AppPageConfig with the page framework.
        PageConfig.getInstance().init(AppPageConfig.getInstance().getPages());
        XLog.init(this);
    }
}
