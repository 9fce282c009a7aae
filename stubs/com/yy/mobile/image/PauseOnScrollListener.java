// Stand-in for the host image loader's scroll listener: there is no image loading to pause, so it only forwards to its delegate.
package com.yy.mobile.image;

import android.widget.AbsListView;

public class PauseOnScrollListener implements AbsListView.OnScrollListener {
    private final AbsListView.OnScrollListener mDelegate;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this(pauseOnScroll, pauseOnFling, null);
    }

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mDelegate != null) {
            mDelegate.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mDelegate != null) {
            mDelegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
