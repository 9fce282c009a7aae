// Stand-in for the host's tab strip: one text tab per page title of a ViewPager; a click selects the page, the selected tab is highlighted.
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFFFF8800;
    private static final int NORMAL_COLOR = 0xFF666666;

    private int mTextSize;
    private Typeface mTypeface;
    private int mTypefaceStyle = Typeface.NORMAL;
    private boolean mShouldExpand;
    private boolean mUseFadeEffect;
    private boolean mFadeEnabled;
    private float mZoomMax;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager pager) {
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            styleTab(tab);
            addView(tab, mShouldExpand ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private void styleTab(TextView tab) {
        if (mTextSize > 0) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
        tab.setTypeface(mTypeface, mTypefaceStyle);
    }

    /** In pixels. */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        for (int i = 0; i < getChildCount(); i++) {
            styleTab((TextView) getChildAt(i));
        }
    }

    public void setTypeface(Typeface typeface, int style) {
        mTypeface = typeface;
        mTypefaceStyle = style;
        for (int i = 0; i < getChildCount(); i++) {
            styleTab((TextView) getChildAt(i));
        }
    }

    /** Tabs share the width equally (applies to tabs built afterwards). */
    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
    }

    public void setUseFadeEffect(boolean useFadeEffect) {
        mUseFadeEffect = useFadeEffect;
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        mFadeEnabled = fadeEnabled;
    }

    public void setZoomMax(float zoomMax) {
        mZoomMax = zoomMax;
    }
}
