/*
 * Keeps its own list of AttentionFriendInfo, which setData replaces, addData extends and
 * onUnSubscribe trims by uid. Each change calls notifyDataSetChanged so the ListView redraws.
 * getView rebinds name, button visibility and click listener on every call, so the setIsMySelf
 * flag and the callback take effect on the next redraw.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yymobile.core.subscribe.AttentionFriendInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the followed users: picture, name, and on one's own list a "···" menu that reports
 * type 1 with the row's AttentionFriendInfo. Type 0 is reported when the last row is removed.
 */
public class SubscribeYFriendAdapter extends BaseAdapter {

    public interface UnSubscribeBtnClickAction {
        void onUnsubscribe(long anchorUid);
    }

    private Context mContext;
    private boolean mIsMySelf = false;
    /**
     * The adapter owns this list. getData returns this same list, so changes made through it
     * bypass notifyDataSetChanged.
     */
    private List<AttentionFriendInfo> mData = new ArrayList<>();
    private UniversalCallback<Integer> mCallback;

    public SubscribeYFriendAdapter(Context context, long uid) {
        mContext = context;
    }

    public void setIsMySelf(boolean isMySelf) {
        mIsMySelf = isMySelf;
    }

    public void setOnUniversalCallback(UniversalCallback<Integer> callback) {
        mCallback = callback;
    }

    public List<AttentionFriendInfo> getData() {
        return mData;
    }

    public void setData(List<AttentionFriendInfo> list) {
        // The elements are copied into mData, so later changes to the argument list do not reach
        // the adapter.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<AttentionFriendInfo> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void onUnSubscribe(long anchorUid) {
        // Only the first entry with a matching uid is removed, and an unknown uid reports nothing.
        // For example, with uids [5, 7], onUnSubscribe(7) removes 7 and stops; a second call with
        // 7 finds nothing.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).uid == anchorUid) {
                mData.remove(i);
                notifyDataSetChanged();
                // Code 0 fires only when this removal empties the list, not when setData is given
                // an empty list.
                if (mData.isEmpty() && mCallback != null) {
                    mCallback.onCallback(0, null);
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
    public AttentionFriendInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when a row above is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; everything below is rebound so it shows this position's
        // data.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.personalcenter_item_subscribe_yfriend, parent, false);
        }
        final AttentionFriendInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.name);

        View more = convertView.findViewById(R.id.tv_more);
        more.setVisibility(mIsMySelf ? View.VISIBLE : View.GONE);
        // A fresh listener is set on each bind, so a click reports the info last bound to this
        // view, not the row the view was first inflated for.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onCallback(1, info);
                }
            }
        });
        return convertView;
    }
}
