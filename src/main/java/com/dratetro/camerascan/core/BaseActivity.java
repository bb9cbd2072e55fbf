/*
 * A base activity that, when a subclass supplies a layout id, sets that layout and binds its
 * views.
 */
package com.dratetro.camerascan.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Activity 基类：有布局时设置布局并绑定控件
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 布局 id，0 表示子类自己设置布局
     */
    protected int getLayoutId() {
        // Returning 0 skips both setContentView and binding, so such a subclass must do both
        // itself.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            // Binding needs the views to exist, so it comes after setContentView.
            ButterKnife.bind(this);
        }
    }
}
