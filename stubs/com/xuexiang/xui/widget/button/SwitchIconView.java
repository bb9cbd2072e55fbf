/* Replacement for XUI's SwitchIconView (library not served): a small working version with the members this app calls. */
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可开关的图标：开启时不透明且 selected，关闭时半透明。
 * 初始状态取 android:checked（默认开启）。
 */
public class SwitchIconView extends AppCompatImageView {

    private boolean mIconEnabled;

    public SwitchIconView(Context context) {
        this(context, null);
    }

    public SwitchIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.checked});
        boolean enabled = ta.getBoolean(0, true);
        ta.recycle();
        setIconEnabled(enabled);
    }

    public boolean isIconEnabled() {
        return mIconEnabled;
    }

    public void setIconEnabled(boolean enabled) {
        mIconEnabled = enabled;
        setSelected(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }

    /**
     * 切换开关状态
     */
    public void switchState() {
        setIconEnabled(!mIconEnabled);
    }
}
