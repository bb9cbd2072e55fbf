package com.dratetro.camerascan.activity.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.dratetro.camerascan.utils.MMKVUtils;
import com.just.agentweb.core.AgentWeb;

/**
 * 网页可调用的 JS 接口（注册名 ztfunc）
 */
public class AndroidInterfaceWeb {

    private final Activity mActivity;

    /**
     * @param agentWeb 注册本接口的网页（这两个方法用不到它）
     */
    public AndroidInterfaceWeb(AgentWeb agentWeb, Activity activity) {
        mActivity = activity;
    }

    /**
     * 当前登录令牌，未登录为空串
     */
    @JavascriptInterface
    public String getToken() {
        return MMKVUtils.getString("xc_access_token", "");
    }

    /**
     * 关闭网页
     */
    @JavascriptInterface
    public void closePage() {
        mActivity.runOnUiThread(mActivity::finish);
    }
}
