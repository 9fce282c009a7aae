// Stand-in for the PullToRefresh library's list: a ListView whose one header row is the pull indicator.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The pull indicator of this stub is one plain text header that is only shown or hidden, unlike
 * the library's animated loading layouts, and only three list setters are forwarded to the inner
 * ListView.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private final TextView mIndicator;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicator = new TextView(context);
        mIndicator.setGravity(Gravity.CENTER);
        mIndicator.setText("下拉刷新");
        mIndicator.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mIndicator.setVisibility(GONE);
        getRefreshableView().addHeaderView(mIndicator, null, false);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPull() {
        ListView list = getRefreshableView();
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    protected void updateIndicator(boolean pulling, boolean refreshing) {
        boolean shown = pulling || refreshing;
        mIndicator.setText(refreshing ? "正在刷新……" : "下拉刷新");
        mIndicator.setVisibility(shown ? VISIBLE : GONE);
        ViewGroup.LayoutParams params = mIndicator.getLayoutParams();
        params.height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        mIndicator.setLayoutParams(params);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
