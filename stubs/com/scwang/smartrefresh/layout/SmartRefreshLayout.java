/* Replacement for SmartRefreshLayout 1.x (library not served): a small working version with the members this app
 * calls. A FrameLayout around one content view: pulling down when the content is at its top (or autoRefresh())
 * shows the refresh header and calls the refresh listener; pulling up when it is at its bottom (or autoLoadMore(),
 * or scrolling to the bottom with auto load-more on) calls the load-more listener. Listeners run on the main thread. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 下拉刷新、上拉加载布局
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    /**
     * 头部高度，也是触发刷新/加载需要拖动的距离
     */
    private final int mHeaderHeight;

    private View mContent;
    private View mScrollableView;
    private RefreshHeader mRefreshHeader;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private int mState = STATE_NONE;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData = false;

    private float mDownY;
    private boolean mDragging;
    private boolean mDragDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
        }
    }

    //==================设置==================//

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        if (header != null) {
            View view = header.getView();
            // If no header is set, a refresh shows nothing and the content stays in place;
            // SmartRefreshLayout would add its default header and footer. This stub never shows a
            // footer.
            view.setVisibility(mState == STATE_REFRESHING ? VISIBLE : GONE);
            // 放在内容的下面：内容下移时露出
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    //==================刷新、加载==================//

    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE) {
            return false;
        }
        mState = STATE_REFRESHING;
        mHandler.post(this::notifyRefresh);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!canLoadMore()) {
            return false;
        }
        mState = STATE_LOADING;
        mHandler.post(this::notifyLoadMore);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header hides and the content jumps back at once, whereas SmartRefreshLayout animates
        // the header closed after a short delay.
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            showHeader(false);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        // Only a flag is set here, and it blocks further loads until resetNoMoreData(); no footer
        // shows a no-more-data state as the library's footer does.
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    private boolean canLoadMore() {
        return mState == STATE_NONE && mEnableLoadMore && !mNoMoreData;
    }

    private void notifyRefresh() {
        if (mState != STATE_REFRESHING) {
            return;
        }
        showHeader(true);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void notifyLoadMore() {
        if (mState != STATE_LOADING) {
            return;
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void showHeader(boolean show) {
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setVisibility(show ? VISIBLE : GONE);
        }
        View content = getContent();
        if (content != null) {
            content.setTranslationY(show && mRefreshHeader != null ? mHeaderHeight : 0);
        }
    }

    //==================拖动==================//

    private View getContent() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (mRefreshHeader == null || child != mRefreshHeader.getView()) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    /**
     * 内容里第一个可滚动的视图（没有时就是内容本身）；列表滚到底部时用来自动加载更多
     */
    private View getScrollableView() {
        View content = getContent();
        if (mScrollableView == null && content != null) {
            mScrollableView = content;
            Deque<View> views = new ArrayDeque<>();
            views.add(content);
            while (!views.isEmpty()) {
                View view = views.poll();
                if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
                    mScrollableView = view;
                    break;
                }
                if (view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                        views.add(((ViewGroup) view).getChildAt(i));
                    }
                }
            }
            mScrollableView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (mEnableAutoLoadMore && scrollY > oldScrollY && !v.canScrollVertically(1)) {
                    autoLoadMore();
                }
            });
        }
        return mScrollableView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        getScrollableView();
    }

    private boolean startDrag(float dy) {
        View scrollable = getScrollableView();
        if (scrollable == null || mState != STATE_NONE) {
            return false;
        }
        if (dy > mTouchSlop && !scrollable.canScrollVertically(-1)) {
            mDragDown = true;
        } else if (dy < -mTouchSlop && canLoadMore() && !scrollable.canScrollVertically(1)) {
            mDragDown = false;
        } else {
            return false;
        }
        mDragging = true;
        return true;
    }

    /**
     * Drags are found only by intercepting touches here. Unlike SmartRefreshLayout, this stub
     * implements no nested scrolling, so scrolls that a child passes to its parent are not used.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDrag(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDrag(dy)) {
                    return true;
                }
                float offset = mDragDown ? Math.min(Math.max(dy / 2, 0), 2 * mHeaderHeight)
                        : Math.max(Math.min(dy / 2, 0), -2 * mHeaderHeight);
                if (mDragDown && mRefreshHeader != null) {
                    mRefreshHeader.getView().setVisibility(VISIBLE);
                }
                getContent().setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    boolean reached = Math.abs(dy / 2) >= mHeaderHeight && ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (reached && mDragDown) {
                        mState = STATE_REFRESHING;
                        notifyRefresh();
                    } else if (reached) {
                        mState = STATE_LOADING;
                        getContent().setTranslationY(0);
                        notifyLoadMore();
                    } else {
                        // A release short of the threshold drops the content back at once, whereas
                        // the library animates it back.
                        showHeader(false);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
