// Stand-in for the host's status container: a FrameLayout around a list, over which the base fragment shows its status views.
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StatusLayout extends FrameLayout {
    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
