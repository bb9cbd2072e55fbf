/* Replacement for XUI's BottomSheetItemView (library not served): a small working version with the members this app calls. */
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;

/**
 * 宫格底部弹窗的一项：图标 + 文字（tag 为 addItem 传入的 tag）
 */
public class BottomSheetItemView extends LinearLayout {

    private final ImageView mIcon;
    private final TextView mText;

    public BottomSheetItemView(Context context) {
        this(context, null);
    }

    public BottomSheetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DensityUtils.dp2px(context, 12);
        setPadding(0, padding, 0, padding);
        int size = DensityUtils.dp2px(context, 48);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(size, size));
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setPadding(0, padding / 2, 0, 0);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getImageView() {
        return mIcon;
    }

    public TextView getTextView() {
        return mText;
    }
}
