// Stand-in for the host's bus event: a user's live state from the channel heartbeat.
package com.yy.mobile.plugin.main.events;

public class IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs {
    private final long uid;
    private final boolean living;

    public IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs(long uid, boolean living) {
        this.uid = uid;
        this.living = living;
    }

    public long getUid() {
        return uid;
    }

    public boolean getLiving() {
        return living;
    }
}
