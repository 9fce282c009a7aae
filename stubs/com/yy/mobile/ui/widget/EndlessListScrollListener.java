// Stand-in for the host's endless-list listener: asks for the next page when the last row shows.
package com.yy.mobile.ui.widget;

import android.widget.AbsListView;
import android.widget.ListView;

public class EndlessListScrollListener implements AbsListView.OnScrollListener {
    public interface EndlessListener {
        void onLoadData();

        boolean shouldLoadData();
    }

    private EndlessListener mListener;
    private AbsListView.OnScrollListener mParentListener;
    /** True from onLoadData until onLoadComplete. */
    private boolean mLoading;

    public EndlessListScrollListener(StatusLayout statusLayout) {
    }

    public void setListener(EndlessListener listener) {
        mListener = listener;
    }

    public void setParentOnScrollListener(AbsListView.OnScrollListener listener) {
        mParentListener = listener;
    }

    public void onLoadComplete() {
        mLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mParentListener != null) {
            mParentListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mParentListener != null) {
            mParentListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Header and footer rows (the pull indicator) are not data: an empty list asks for nothing.
        int rows = totalItemCount;
        if (view instanceof ListView) {
            rows -= ((ListView) view).getHeaderViewsCount() + ((ListView) view).getFooterViewsCount();
        }
        if (!mLoading && mListener != null && rows > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && mListener.shouldLoadData()) {
            mLoading = true;
            mListener.onLoadData();
        }
    }
}
