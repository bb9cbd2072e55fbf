/* Replacement for AgentWeb's PreAgentWeb (library not served): a small working version with the members this app calls. */
package com.just.agentweb.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 已创建、待加载的网页容器
 */
public class PreAgentWeb {

    private final WebView mWebView;
    private final FrameLayout mFrame;
    private final ProgressBar mIndicator;

    PreAgentWeb(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp, boolean indicator) {
        mFrame = new FrameLayout(activity);
        mWebView = new WebView(activity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (indicator) {
            mIndicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            mFrame.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            mIndicator = null;
        }
        parent.addView(mFrame, lp);
    }

    /**
     * 设置 WebView：开启 JavaScript 与 DOM storage，链接在本 WebView 内打开，进度显示在进度条上
     */
    @SuppressLint("SetJavaScriptEnabled")
    public PreAgentWeb ready() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient and WebChromeClient keep every link inside this WebView and give
        // no file chooser, whereas AgentWeb's default clients hand links such as tel: or intent:
        // to other apps and support file inputs.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mIndicator != null) {
                    mIndicator.setProgress(newProgress);
                    mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        return this;
    }

    /**
     * 加载网址
     */
    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return new AgentWeb(mWebView, new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
                mWebView.resumeTimers();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
                mWebView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                mWebView.stopLoading();
                ViewGroup parent = (ViewGroup) mFrame.getParent();
                if (parent != null) {
                    parent.removeView(mFrame);
                }
                mWebView.destroy();
            }
        });
    }
}
