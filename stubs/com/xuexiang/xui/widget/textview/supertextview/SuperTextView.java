/* Replacement for XUI's SuperTextView (library not served): a small working version with the members this app calls.
 * Without custom attributes, the layout gives the left text as android:text. */
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.xuexiang.xui.utils.DensityUtils;

/**
 * 一行：左图标 + 左文字 + 中间文字 + 右文字。左图标无图片时隐藏。
 */
public class SuperTextView extends LinearLayout {

    private final AppCompatImageView mLeftIcon;
    private final TextView mLeftText;
    private final TextView mCenterText;
    private final TextView mRightText;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DensityUtils.dp2px(context, 48));
        int padding = DensityUtils.dp2px(context, 12);
        setPadding(padding, 0, padding, 0);

        mLeftIcon = new AppCompatImageView(context) {
            @Override
            public void setImageDrawable(Drawable drawable) {
                super.setImageDrawable(drawable);
                setVisibility(drawable == null ? GONE : VISIBLE);
            }
        };
        int iconSize = DensityUtils.dp2px(context, 24);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd(padding);
        mLeftIcon.setLayoutParams(iconParams);
        mLeftIcon.setVisibility(GONE);
        addView(mLeftIcon);

        mLeftText = new TextView(context);
        addView(mLeftText);
        mCenterText = new TextView(context);
        mCenterText.setGravity(Gravity.CENTER);
        addView(mCenterText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightText = new TextView(context);
        addView(mRightText);

        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLeftText.setText(ta.getText(0));
        ta.recycle();
        setClickable(true);
    }

    public SuperTextView setLeftString(CharSequence string) {
        mLeftText.setText(string);
        return this;
    }

    public SuperTextView setCenterString(CharSequence string) {
        mCenterText.setText(string);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        mRightText.setText(string);
        return this;
    }

    public String getCenterString() {
        return mCenterText.getText().toString();
    }

    public ImageView getLeftIconIV() {
        return mLeftIcon;
    }

    public SuperTextView setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(SuperTextView.this);
            }
        });
        return this;
    }

    public interface OnSuperTextViewClickListener {
        void onClick(SuperTextView superTextView);
    }
}
