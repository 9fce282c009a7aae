/*
 * Feeds a list view with fan rows from a list of UserInfo. The fragment fills the rows with
 * setData or addData and later hands in fans counts through updateFansNums. The counts are kept by
 * uid apart from the rows, so a count can arrive before or after its row and stays across later
 * setData calls. getView reads the rows and the three uid-keyed maps each time a row is drawn.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.fans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of a user's fans: picture, name, the fan's own fans count once known, and an anchor or
 * verified mark. The two mark maps are the fragment's own, assigned before data is set.
 */
public class UserFansListAdapter extends BaseAdapter {

    Map<Long, Integer> isAnchorMap = new HashMap<>();
    Map<Long, Uint32> authVMap = new HashMap<>();

    private Context mContext;
    private List<UserInfo> mData = new ArrayList<>();
    /**
     * Counts keyed by uid as a long; entries are only added or overwritten, never cleared.
     */
    private Map<Long, Long> mFansNums = new HashMap<>();

    public UserFansListAdapter(Context context) {
        mContext = context;
    }

    public List<UserInfo> getData() {
        return mData;
    }

    public void setData(List<UserInfo> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<UserInfo> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Stores each fan's fans count by the fan's uid.
     */
    public void updateFansNums(Map<Uint32, Uint32> fansNums) {
        for (Map.Entry<Uint32, Uint32> entry : fansNums.entrySet()) {
            // Uint32 keys and values are widened to long so they match the UserInfo.userId lookups
            // in getView; a repeated uid keeps the last count.
            mFansNums.put(entry.getKey().longValue(), entry.getValue().longValue());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public UserInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every shown field is set again on each call, so a recycled row keeps nothing from the
        // fan it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.personalcenter_item_user_fans, parent, false);
        }
        UserInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.nickName);

        TextView fansNum = (TextView) convertView.findViewById(R.id.tv_fans_num);
        Long num = mFansNums.get(info.userId);
        // No entry yet gives an empty text; an entry of 15 for this uid shows 粉丝 15.
        fansNum.setText(num == null ? "" : "粉丝 " + num);

        Integer isAnchor = isAnchorMap.get(info.userId);
        // Only a stored value of exactly 1 shows the anchor mark; a missing uid or any other value
        // hides it.
        convertView.findViewById(R.id.tv_anchor_mark).setVisibility(isAnchor != null && isAnchor == 1 ? View.VISIBLE : View.GONE);
        // The verified mark depends only on the uid being present, whatever its Uint32 value.
        convertView.findViewById(R.id.tv_auth_v).setVisibility(authVMap.containsKey(info.userId) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
