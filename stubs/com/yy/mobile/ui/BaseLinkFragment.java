// Stand-in for the host SDK's base fragment: network checks, a main-thread handler and loading/reload/no-data overlays.
package com.yy.mobile.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.NetworkUtils;

public class BaseLinkFragment extends Fragment {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The one status overlay shown, or null. */
    private View mStatusView;

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkStrictlyAvailable(getContext());
    }

    /** False, with a toast, when there is no network. */
    public boolean checkNetToast() {
        if (!isNetworkAvailable()) {
            Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public boolean checkActivityValid() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    public Handler getHandler() {
        return mHandler;
    }

    /** Listener of the reload overlay; subclasses return theirs. */
    public View.OnClickListener getLoadListener() {
        return null;
    }

    /** Loading overlay; 0 for either resource means none / the default text. */
    public void showLoading(View root, int drawableRes, int stringRes) {
        showStatus(root, drawableRes, stringRes != 0 ? root.getContext().getString(stringRes) : "加载中……", false);
    }

    public void showReload(View root, int drawableRes, int stringRes) {
        showStatus(root, drawableRes, root.getContext().getString(stringRes), true);
    }

    public void showReload(int drawableRes, int stringRes) {
        showReload(getView(), drawableRes, stringRes);
    }

    public void showNoData(int drawableRes, String text) {
        showStatus(getView(), drawableRes, text, false);
    }

    public void hideStatus() {
        if (mStatusView != null) {
            ViewGroup parent = (ViewGroup) mStatusView.getParent();
            if (parent != null) {
                parent.removeView(mStatusView);
            }
            mStatusView = null;
        }
    }

    /** Covers the root's StatusLayout (or the root itself) with one opaque text view. */
    private void showStatus(View root, int drawableRes, CharSequence text, boolean reload) {
        hideStatus();
        ViewGroup container = findStatusLayout(root);
        if (container == null) {
            container = (ViewGroup) root;
        }
        TextView status = new TextView(root.getContext());
        status.setGravity(Gravity.CENTER);
        status.setBackgroundColor(Color.WHITE);
        status.setTextColor(0xFF999999);
        status.setText(text);
        status.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        status.setClickable(true);
        if (reload) {
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View.OnClickListener listener = getLoadListener();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
        container.addView(status, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mStatusView = status;
    }

    private static StatusLayout findStatusLayout(View view) {
        if (view instanceof StatusLayout) {
            return (StatusLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                StatusLayout found = findStatusLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
