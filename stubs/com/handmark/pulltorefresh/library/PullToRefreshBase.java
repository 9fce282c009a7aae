// Stand-in for the PullToRefresh library's base view: holds the refreshable view; a drag down at its start calls the refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * This stub's Mode has only PULL_FROM_START, and setMode ignores its argument. The library
     * also has PULL_FROM_END, BOTH and DISABLED and applies the mode it is given.
     */
    public enum Mode {
        PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** How far (px) a drag must go down to refresh. */
    private static final int PULL_DISTANCE = 60;

    private final T mRefreshableView;
    private final int mTouchSlop;
    private boolean mScrollingWhileRefreshingEnabled;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private boolean mPulling;
    private float mDownY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    /** True when the refreshable view shows its start, so a drag down pulls. */
    protected abstract boolean isReadyForPull();

    /** Shows the pull indicator while pulling or refreshing, hides it otherwise. */
    protected abstract void updateIndicator(boolean pulling, boolean refreshing);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    /** PULL_FROM_START is the only mode, and the one this view always has. */
    public void setMode(Mode mode) {
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        mScrollingWhileRefreshingEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        updateIndicator(false, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mRefreshing) {
            // Without scrolling while refreshing, the content gets no touches until it completes.
            return !mScrollingWhileRefreshingEnabled;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() - mDownY > mTouchSlop && isReadyForPull()) {
                    startPull();
                }
                break;
            default:
                break;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing) {
            return !mScrollingWhileRefreshingEnabled;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when the content did not take the touch: keep the gesture when a pull can start.
                mDownY = event.getY();
                mPulling = false;
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && event.getY() - mDownY > mTouchSlop && isReadyForPull()) {
                    startPull();
                }
                return mPulling;
            case MotionEvent.ACTION_UP:
                if (mPulling && event.getY() - mDownY >= PULL_DISTANCE) {
                    mPulling = false;
                    refresh();
                    return true;
                }
                // fall through: a short pull is dropped
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                updateIndicator(false, false);
                return true;
            default:
                return mPulling;
        }
    }

    private void startPull() {
        mPulling = true;
        updateIndicator(true, false);
    }

    private void refresh() {
        mRefreshing = true;
        updateIndicator(false, true);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            mOnRefreshListener2.onPullDownToRefresh(this);
        }
    }
}
