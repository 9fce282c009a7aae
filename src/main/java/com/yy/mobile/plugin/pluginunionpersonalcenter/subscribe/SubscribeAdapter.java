/*
 * Feeds a list view with followed anchors and relays row taps to the fragment. The fragment fills
 * the backing list, switches edit mode and supplies two listeners: the more control reports
 * through the UniversalCallback and the delete control through SubscribeBtnClickAction. Once an
 * unfollow succeeds, onUnSubscribe drops the row and tells the callback whether any row is left.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yymobile.core.subscribe.SubscribeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the followed anchors: picture, name, a live mark, and on one's own list a "···" menu
 * (normal mode) or a delete control (edit mode).
 */
public class SubscribeAdapter extends BaseAdapter {

    public interface SubscribeBtnClickAction {
        void onUnsubscribe(long anchorUid);
    }

    private Context mContext;
    private boolean mIsMyself;
    private boolean mEditMode = false;
    private List<SubscribeInfo> mData = new ArrayList<>();
    private SubscribeBtnClickAction mSubscribeBtnClickAction;
    private UniversalCallback<Integer> mCallback;

    public SubscribeAdapter(Context context, long uid) {
        mContext = context;
        // Decided once here: the list counts as the viewer's own when its uid equals the logged-in
        // uid at construction.
        mIsMyself = uid == LoginUtil.getUid();
    }

    public void setSubscribeBtnClickAction(SubscribeBtnClickAction action) {
        mSubscribeBtnClickAction = action;
    }

    public void setOnUniversalCallback(UniversalCallback<Integer> callback) {
        mCallback = callback;
    }

    public void setEditMode(boolean editMode) {
        // Only stores the flag; rows show the new mode after the list is redrawn, such as after
        // notifyDataSetChanged.
        mEditMode = editMode;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    /**
     * The backing list itself; the fragment clears and fills it, then calls notifyDataSetChanged.
     */
    public List<SubscribeInfo> getData() {
        return mData;
    }

    /**
     * Drops the row of the unfollowed anchor, then reports TYPE_CALLBACK_REMOVEITEM, or
     * TYPE_CALLBACK_DATACLEAR when no row is left.
     */
    public void onUnSubscribe(long anchorUid) {
        // Only the first row with that uid is removed; with no match nothing changes and the
        // callback is not called.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).uid == anchorUid) {
                mData.remove(i);
                notifyDataSetChanged();
                if (mCallback != null) {
                    // For example, with two rows, removing one reports REMOVEITEM; removing the
                    // last one then reports DATACLEAR.
                    mCallback.onCallback(mData.isEmpty() ? SubscribeFragment.TYPE_CALLBACK_DATACLEAR
                            : SubscribeFragment.TYPE_CALLBACK_REMOVEITEM, null);
                }
                return;
            }
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public SubscribeInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.personalcenter_item_subscribe, parent, false);
        }
        final SubscribeInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.name);
        convertView.findViewById(R.id.tv_living).setVisibility(info.living ? View.VISIBLE : View.GONE);

        View more = convertView.findViewById(R.id.tv_more);
        // The more control shows only on one's own list outside edit mode; the delete control
        // shows in edit mode whoever owns the list.
        more.setVisibility(mIsMyself && !mEditMode ? View.VISIBLE : View.GONE);
        // Listeners are set anew on each bind, so a recycled row reports the anchor it now shows,
        // not the one it showed before.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onCallback(SubscribeFragment.TYPE_CALLBACK_MORE_MENU_CLICKED, info);
                }
            }
        });

        View delete = convertView.findViewById(R.id.tv_delete);
        delete.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete only asks the action to unfollow; the row stays until onUnSubscribe is
                // called.
                if (mSubscribeBtnClickAction != null) {
                    mSubscribeBtnClickAction.onUnsubscribe(info.uid);
                }
            }
        });
        return convertView;
    }
}
