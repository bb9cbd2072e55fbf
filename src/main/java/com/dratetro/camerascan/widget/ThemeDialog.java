/*
 * Confirmation dialog built entirely in its constructor: it drops the title bar, inflates
 * dialog_theme, fills in the two texts and wires the buttons. Cancel dismisses the dialog, but the
 * confirm button only calls the listener, so the listener must dismiss the dialog if it should
 * close.
 */
package com.dratetro.camerascan.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dratetro.camerascan.R;

/**
 * 确认弹窗：标题、内容、取消、确定（确定的点击交给监听）
 */
public class ThemeDialog extends Dialog {

    public interface ThemeDialogBtnListener {
        void onBtnClick(View v);
    }

    public ThemeDialog(Context context, String title, String content, ThemeDialogBtnListener listener) {
        super(context);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_theme);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        // listener must not be null, because the method reference evaluates it here and throws at
        // once.
        findViewById(R.id.toDo).setOnClickListener(listener::onBtnClick);
    }
}
