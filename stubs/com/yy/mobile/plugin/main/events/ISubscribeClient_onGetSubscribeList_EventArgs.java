// Stand-in for the host's bus event: a page of the anchors that a user follows.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.subscribe.SubscribeInfo;

import java.util.List;

public class ISubscribeClient_onGetSubscribeList_EventArgs {
    private final long uid;
    private final List<SubscribeInfo> list;
    private final boolean isLastPage;

    public ISubscribeClient_onGetSubscribeList_EventArgs(long uid, List<SubscribeInfo> list, boolean isLastPage) {
        this.uid = uid;
        this.list = list;
        this.isLastPage = isLastPage;
    }

    public long getUid() {
        return uid;
    }

    public List<SubscribeInfo> getList() {
        return list;
    }

    public boolean isLastPage() {
        return isLastPage;
    }
}
