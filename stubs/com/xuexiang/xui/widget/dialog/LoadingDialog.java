/* Replacement for XUI's LoadingDialog (library not served): a small working version with the members this app calls. */
package com.xuexiang.xui.widget.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;

/**
 * 加载对话框：旋转的圆弧 + 提示文字。
 * setIconScale 设定圆弧大小（相对 100dp），setLoadingSpeed 设定每帧旋转角度（按 60 帧/秒）。
 */
public class LoadingDialog extends Dialog {

    private static final int BASE_ICON_DP = 100;

    private final ArcView mArcView;
    private final TextView mTvMessage;
    private final ObjectAnimator mAnimator;
    private int mSpeed = 5;

    public LoadingDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context, 16);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DensityUtils.dp2px(context, 8));
        root.setBackground(bg);

        mArcView = new ArcView(context);
        root.addView(mArcView, new LinearLayout.LayoutParams(dp(BASE_ICON_DP / 2f), dp(BASE_ICON_DP / 2f)));
        mTvMessage = new TextView(context);
        mTvMessage.setTextColor(Color.WHITE);
        mTvMessage.setPadding(0, padding / 2, 0, 0);
        mTvMessage.setText(message);
        root.addView(mTvMessage);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        mAnimator = ObjectAnimator.ofFloat(mArcView, "rotation", 0f, 360f);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        updateDuration();
    }

    public LoadingDialog setIconScale(float iconScale) {
        int size = dp(BASE_ICON_DP * iconScale);
        mArcView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return this;
    }

    public LoadingDialog setLoadingSpeed(int speed) {
        mSpeed = Math.max(1, speed);
        updateDuration();
        return this;
    }

    @Override
    public void show() {
        super.show();
        mAnimator.start();
    }

    @Override
    public void dismiss() {
        mAnimator.cancel();
        super.dismiss();
    }

    private void updateDuration() {
        // 一圈 360 度，每帧 mSpeed 度，每帧约 16ms
        mAnimator.setDuration(360L / mSpeed * 16L);
    }

    private int dp(float value) {
        return DensityUtils.dp2px(getContext(), value);
    }

    /**
     * 270 度白色圆弧
     */
    private static class ArcView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();

        ArcView(Context context) {
            super(context);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float stroke = Math.max(2f, getWidth() / 10f);
            mPaint.setStrokeWidth(stroke);
            mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
            canvas.drawArc(mOval, 0, 270, false, mPaint);
        }
    }
}
