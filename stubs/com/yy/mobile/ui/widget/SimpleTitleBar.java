// Stand-in for the host SDK's title bar widget: a left button, a centre title and a right area.
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class SimpleTitleBar extends FrameLayout {
    private final ImageView mLeftBtn;
    private final TextView mCenterTitle;
    private final FrameLayout mRightLayout;

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMinimumHeight(padding * 4);
        mLeftBtn = new ImageView(context);
        mLeftBtn.setPadding(padding, 0, padding, 0);
        mLeftBtn.setVisibility(GONE);
        addView(mLeftBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        mCenterTitle = new TextView(context);
        mCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mCenterTitle.setTextColor(0xFF333333);
        addView(mCenterTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRightLayout = new FrameLayout(context);
        mRightLayout.setPadding(padding, 0, padding, 0);
        addView(mRightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setTitlte(String title) {
        mCenterTitle.setText(title);
    }

    public void setBg(int color) {
        setBackgroundColor(color);
    }

    public void setLeftBtn(int drawableRes, View.OnClickListener listener) {
        mLeftBtn.setImageResource(drawableRes);
        mLeftBtn.setOnClickListener(listener);
        mLeftBtn.setVisibility(VISIBLE);
    }

    public void setRightView(View view) {
        mRightLayout.removeAllViews();
        mRightLayout.addView(view);
    }

    /** Inflates the layout into the right area, so findViewById on the bar finds its views. */
    public void setRightLayout(int layoutRes) {
        mRightLayout.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, mRightLayout, true);
    }

    public TextView getCenterTitleTextView() {
        return mCenterTitle;
    }
}
