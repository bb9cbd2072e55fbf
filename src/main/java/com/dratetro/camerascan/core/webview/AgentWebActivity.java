/*
 * Hosts a web view that fills the container below a title bar and loads the address passed under
 * KEY_URL. Lifecycle events go to the web wrapper, so the page pauses, resumes and is torn down
 * with the activity, and the back key goes to the page first.
 */
package com.dratetro.camerascan.core.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dratetro.camerascan.R;
import com.just.agentweb.core.AgentWeb;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 网页：显示 KEY_URL 指定的地址
 */
public class AgentWebActivity extends AppCompatActivity {

    /**
     * Callers must put the address under this exact extra name.
     */
    public static final String KEY_URL = "com.xuexiang.xuidemo.base.webview.key_url";

    private AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_web);
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setLeftClickListener(v -> finish());
        LinearLayout container = findViewById(R.id.container);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    protected void onResume() {
        // mAgentWeb is assigned in onCreate, so it already exists when onResume, onPause and
        // onDestroy forward to it.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    /**
     * 返回键先在网页内后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the page takes the key, for example to go back in its own history, the activity
        // stays. Otherwise default handling applies and may close it.
        return mAgentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
