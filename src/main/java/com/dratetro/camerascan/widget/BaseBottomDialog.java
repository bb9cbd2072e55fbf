/*
 * Dialog that remembers its content view in rootView. Each time it is shown, it restyles its
 * window to sit full width at the bottom of the screen, with a transparent background, so only the
 * content's own background shows.
 */
package com.dratetro.camerascan.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 底部弹窗：铺满宽度、贴在屏幕底部
 */
public class BaseBottomDialog extends Dialog {

    /**
     * setContentView 设置的内容视图
     */
    protected View rootView;

    public BaseBottomDialog(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        // Only the View overload is overridden, so setContentView with a layout id leaves rootView
        // null.
        rootView = view;
        super.setContentView(view);
    }

    @Override
    public void show() {
        super.show();
        // This runs on every show, after super.show(), and adjusts the window the dialog is
        // displayed in.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
