/* Replacement for XUI's StatefulLayout (library not served): a small working version with the members this app calls. */
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 状态布局：showContent 显示布局里的内容，showEmpty 隐藏内容并显示“暂无数据”
 */
public class StatefulLayout extends FrameLayout {

    private TextView mEmptyView;

    public StatefulLayout(Context context) {
        super(context);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        setContentVisible(true);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = new TextView(getContext());
            mEmptyView.setGravity(Gravity.CENTER);
            mEmptyView.setText("暂无数据");
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setContentVisible(false);
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mEmptyView) {
                child.setVisibility(visible ? GONE : VISIBLE);
            } else {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }
}
