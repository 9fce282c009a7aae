// Stand-in for the host's view pager: the support ViewPager.
package com.yy.mobile.ui.widget.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SelectedViewPager extends ViewPager {
    public SelectedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
