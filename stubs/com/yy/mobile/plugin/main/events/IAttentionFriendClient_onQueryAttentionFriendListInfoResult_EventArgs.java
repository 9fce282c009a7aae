// Stand-in for the host's bus event: a page of the users that a user follows.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.subscribe.AttentionFriendInfo;

import java.util.List;

public class IAttentionFriendClient_onQueryAttentionFriendListInfoResult_EventArgs {
    private final long uid;
    private final List<AttentionFriendInfo> list;
    private final int pageNum;
    private final boolean isLastPage;

    public IAttentionFriendClient_onQueryAttentionFriendListInfoResult_EventArgs(long uid, List<AttentionFriendInfo> list, int pageNum, boolean isLastPage) {
        this.uid = uid;
        this.list = list;
        this.pageNum = pageNum;
        this.isLastPage = isLastPage;
    }

    public long getUid() {
        return uid;
    }

    public List<AttentionFriendInfo> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean getIsLastPage() {
        return isLastPage;
    }
}
