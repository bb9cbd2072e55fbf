/* Replacement for XUI's TitleBar (library not served): a small working version with the members this app calls. */
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;

/**
 * 标题栏：左侧返回按钮 + 居中标题（右侧留同宽空位使标题居中）
 */
public class TitleBar extends LinearLayout {

    private final TextView mLeftText;
    private final TextView mCenterText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        // Only LinearLayout's own attributes take effect here, whereas XUI's TitleBar also reads
        // its title-bar attributes from the layout, such as the title text; the title must be set
        // in code.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DensityUtils.dp2px(context, 48));
        int side = DensityUtils.dp2px(context, 48);

        mLeftText = new TextView(context);
        mLeftText.setText("\u2190");
        mLeftText.setGravity(Gravity.CENTER);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mLeftText.setClickable(true);
        addView(mLeftText, new LayoutParams(side, LayoutParams.MATCH_PARENT));

        mCenterText = new TextView(context);
        mCenterText.setGravity(Gravity.CENTER);
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCenterText.setSingleLine();
        mCenterText.setEllipsize(TextUtils.TruncateAt.END);
        addView(mCenterText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        addView(new TextView(context), new LayoutParams(side, LayoutParams.MATCH_PARENT));
    }

    public TitleBar setTitle(CharSequence title) {
        mCenterText.setText(title);
        return this;
    }

    public TitleBar setLeftClickListener(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }
}
