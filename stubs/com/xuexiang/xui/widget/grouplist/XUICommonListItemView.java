/* Replacement for XUI's XUICommonListItemView (library not served): a small working version with the members this app calls. */
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;

/**
 * 分组列表的一行：文字
 */
public class XUICommonListItemView extends LinearLayout {

    private final TextView mTextView;

    public XUICommonListItemView(Context context) {
        this(context, null);
    }

    public XUICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DensityUtils.dp2px(context, 56));
        int padding = DensityUtils.dp2px(context, 16);
        setPadding(padding, 0, padding, 0);
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // This stub builds only one text view. XUI's item also holds an image, a detail text and
        // an accessory view.
        addView(mTextView);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }
}
