/*
 * An object exposed to page scripts, built from an AgentWeb instance and its host activity.
 */
package com.dratetro.camerascan.activity.webview;

import android.app.Activity;

import com.just.agentweb.core.AgentWeb;

/**
 * 网页可调用的 JS 接口（注册名 ztfunc）
 */
public class AndroidInterfaceWeb {

    public AndroidInterfaceWeb(AgentWeb agentWeb, Activity activity) {
    }
}
