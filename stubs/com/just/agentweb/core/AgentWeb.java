/* Replacement for AgentWeb (library not served): a small working version over android.webkit.WebView with the members
 * this app calls: the builder chain with(activity).setAgentWebParent(..).useDefaultIndicator().createAgentWeb()
 * .ready().go(url), getJsInterfaceHolder(), getWebLifeCycle(), back() and handleKeyEvent(). Pages open inside the
 * WebView, with JavaScript and DOM storage on; the default indicator is a thin progress bar above the page. */
package com.just.agentweb.core;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 网页容器
 */
public final class AgentWeb {

    private final WebView mWebView;
    private final JsInterfaceHolder mJsInterfaceHolder;
    private final WebLifeCycle mWebLifeCycle;

    AgentWeb(WebView webView, WebLifeCycle webLifeCycle) {
        mWebView = webView;
        mWebLifeCycle = webLifeCycle;
        mJsInterfaceHolder = new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String k, Object v) {
                mWebView.addJavascriptInterface(v, k);
                return this;
            }
        };
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /**
     * 给网页注入 Java 对象（window.名字）
     */
    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    /**
     * 跟随 Activity 生命周期的 onResume / onPause / onDestroy
     */
    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    /**
     * 网页能后退时后退
     *
     * @return 是否后退了
     */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 处理返回键：网页能后退时后退
     *
     * @return 是否处理了
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /**
     * 第一步：指定网页的父布局
     */
    public static final class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup v, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(mActivity, v, lp);
        }
    }

    /**
     * 第二步：进度条
     */
    public static final class IndicatorBuilder {
        private final Activity mActivity;
        private final ViewGroup mParent;
        private final ViewGroup.LayoutParams mLayoutParams;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            mActivity = activity;
            mParent = parent;
            mLayoutParams = lp;
        }

        /**
         * 默认进度条：页面上方的细进度条
         */
        public CommonBuilder useDefaultIndicator() {
            return new CommonBuilder(mActivity, mParent, mLayoutParams, true);
        }
    }

    /**
     * 第三步：创建
     */
    public static final class CommonBuilder {
        private final Activity mActivity;
        private final ViewGroup mParent;
        private final ViewGroup.LayoutParams mLayoutParams;
        private final boolean mIndicator;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp, boolean indicator) {
            mActivity = activity;
            mParent = parent;
            mLayoutParams = lp;
            mIndicator = indicator;
        }

        /**
         * 创建 WebView 并放进父布局
         */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(mActivity, mParent, mLayoutParams, mIndicator);
        }
    }
}
