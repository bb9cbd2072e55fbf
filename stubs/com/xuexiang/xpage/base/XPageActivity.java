/* Replacement for XPage's XPageActivity (library not served): a small working version, the page container that
 * openPage starts. It has no layout: the page goes into the window's content FrameLayout. */
package com.xuexiang.xpage.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * 页面容器：显示 intent 中类名对应的页面
 */
public class XPageActivity extends AppCompatActivity {

    public static final String KEY_PAGE_CLASS = "com.xuexiang.xpage.key_page_class";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时 FragmentManager 自己恢复页面
        if (savedInstanceState == null) {
            Fragment page = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(KEY_PAGE_CLASS));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        }
    }
}
