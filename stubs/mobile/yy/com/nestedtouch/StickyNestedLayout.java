// Stand-in for the host's sticky layout: a vertical layout whose head (first child) scrolls away until the sticky offset, reporting each scroll.
package mobile.yy.com.nestedtouch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class StickyNestedLayout extends LinearLayout {
    public interface OnScrollListener {
        void onScroll(StickyNestedLayout view, int scrollX, int scrollY);
    }

    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private int mStickyOffsetHeight;
    private float mLastY;

    public StickyNestedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public int getHeadViewHeight() {
        return getChildAt(0).getHeight();
    }

    /** Height kept at the top (e.g. a title bar) when the head has scrolled away. */
    public void setStickyOffsetHeight(int height) {
        mStickyOffsetHeight = height;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    @Override
    public void scrollTo(int x, int y) {
        int max = Math.max(0, getHeadViewHeight() - mStickyOffsetHeight);
        y = Math.max(0, Math.min(y, max));
        super.scrollTo(x, y);
        for (OnScrollListener listener : mScrollListeners) {
            listener.onScroll(this, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (mLastY - event.getY()));
                mLastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
