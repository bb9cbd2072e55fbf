/*
 * A base page fragment that inflates a subclass layout, binds its views and, unless createTitleBar
 * returns null, places a title bar above it in a vertical layout. Once the view exists, initViews
 * runs before setListeners, so listeners can rely on views that are already set up.
 */
package com.dratetro.camerascan.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Fragment 基类：填充布局并绑定控件，视图创建后先 initViews 再 setListeners
 */
public abstract class BaseFragment extends XPageFragment {

    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected void initViews() {
    }

    /**
     * 设置监听（在 initViews 之后）
     */
    protected void setListeners() {
    }

    /**
     * 标题栏：默认显示页面名、返回键关闭页面；返回 null 则没有标题栏
     */
    protected TitleBar createTitleBar() {
        TitleBar titleBar = new TitleBar(requireContext());
        titleBar.setTitle(getPageName());
        // The back button finishes the whole hosting activity, not just this page.
        titleBar.setLeftClickListener(v -> requireActivity().finish());
        return titleBar;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the content is either returned as is or placed into
        // the wrapper below.
        View content = inflater.inflate(getLayoutId(), container, false);
        // Binding targets the content view, so the bound fields are set before the title bar is
        // built.
        ButterKnife.bind(this, content);
        TitleBar titleBar = createTitleBar();
        if (titleBar == null) {
            return content;
        }
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the content fill the height the title bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setListeners();
    }
}
