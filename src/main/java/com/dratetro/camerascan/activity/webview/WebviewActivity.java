/*
 * Shows a web page inside an AgentWeb view placed in the container layout, with the URL, title and
 * token flag taken from the launching intent's extras. onCreate runs initWebView only after
 * super.onCreate, because the titlebar and container fields must already be set when it runs. The
 * resume, pause and destroy callbacks pass on to both StatService and the AgentWeb lifecycle. Key
 * presses and the title bar's back button go to AgentWeb first, so back steps through the web
 * history before the activity closes.
 */
package com.dratetro.camerascan.activity.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.core.AgentWeb;
import com.tencent.wxop.stat.StatService;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.core.BaseActivity;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class WebviewActivity extends BaseActivity {

    /**
     * Null until initWebView builds it; the lifecycle hooks, the back button and onKeyDown all
     * check for null, so events that arrive before then are ignored.
     */
    private AgentWeb agentWeb;

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.container)
    LinearLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
    }

    public void initWebView() {
        String urls = getIntent().getExtras().getString("url");
        String title = getIntent().getExtras().getString("title");
        // The "token" extra defaults to true, so the access token is appended unless the caller
        // explicitly passes false.
        boolean isAddToken = getIntent().getExtras().getBoolean("token", true);
        titlebar.setTitle("" + title);
        // Back goes one page back in the web history; the activity finishes only when AgentWeb
        // reports that there is no earlier page.
        titlebar.setLeftClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (agentWeb != null) {
                            if (!agentWeb.back()) {
                                finish();
                            }
                        }
                    }
                }
        );

        if (isAddToken) {
            if (urls.toLowerCase().contains("?")) {
                urls += "&token=" + MMKVUtils.getString("xc_access_token", "");
            } else {
                urls += "?token=" + MMKVUtils.getString("xc_access_token", "");
            }
        }
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(urls);

        // Makes an AndroidInterfaceWeb object callable from page scripts under the name ztfunc; it
        // is registered after go(urls) has started loading.
        agentWeb.getJsInterfaceHolder().addJavaObject("ztfunc", new AndroidInterfaceWeb(agentWeb, this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before super.onDestroy.
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb handles the key first, for example back with history left; the default activity
        // handling runs only if AgentWeb is null or does not consume the key.
        return null != agentWeb && agentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

}
