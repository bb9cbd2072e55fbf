/* Stand-in for the ad SDK (not rebuilt): plain classes with the members this app calls. The SDK serves one blank
 * splash ad (a blank View that reports show when shown, click when tapped, then time-over) and no native ads. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * 开屏广告：一块空白视图。视图显示（加到窗口上、且已设置监听）后报告 onAdShow，
 * 3 秒后报告 onAdTimeOver（视图先被移走则不报）；点击视图报告 onAdClicked。
 */
public class TTSplashAd {

    /**
     * 广告的交互类型：落地页
     */
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    private static final long SHOW_TIME_MS = 3000;

    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdInteractionListener mListener;
    private boolean mShown;

    private final Runnable mTimeOver = new Runnable() {
        @Override
        public void run() {
            mListener.onAdTimeOver();
        }
    };

    TTSplashAd(Context context) {
        mView = new View(context);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked(v, INTERACTION_TYPE_LANDING_PAGE);
            }
        });
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                reportShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mHandler.removeCallbacks(mTimeOver);
            }
        });
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
        if (mView.isAttachedToWindow()) {
            reportShow();
        }
    }

    private void reportShow() {
        if (mShown || mListener == null) {
            return;
        }
        mShown = true;
        mHandler.post(() -> {
            mListener.onAdShow(mView, INTERACTION_TYPE_LANDING_PAGE);
            if (mView.isAttachedToWindow()) {
                mHandler.postDelayed(mTimeOver, SHOW_TIME_MS);
            }
        });
    }

    /**
     * 开屏广告的交互监听
     */
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
