/* Stand-in for the ad SDK (not rebuilt): plain classes with the members this app calls. The SDK serves one blank
 * splash ad (a blank View that reports show when shown, click when tapped, then time-over) and no native ads. */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 自定义"不喜欢"弹窗的基类：onCreate 里把 getLayoutId() 的布局按 getLayoutParams() 设为内容
 */
public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public TTDislikeDialogAbstract(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setContentView(LayoutInflater.from(getContext()).inflate(getLayoutId(), null), lp);
    }

    /**
     * 弹窗布局
     */
    public abstract int getLayoutId();

    /**
     * 布局里列出"不喜欢"原因的列表的 id
     */
    public abstract int[] getTTDislikeListViewIds();

    /**
     * 布局参数（null 时宽铺满、高自适应）
     */
    public abstract ViewGroup.LayoutParams getLayoutParams();
}
