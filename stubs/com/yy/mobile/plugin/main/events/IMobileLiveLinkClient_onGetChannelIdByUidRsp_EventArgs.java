// Stand-in for the host's bus event: the channel id of a user.
package com.yy.mobile.plugin.main.events;

public class IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs {
    private final long uid;
    private final long cid;

    public IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs(long uid, long cid) {
        this.uid = uid;
        this.cid = cid;
    }

    public long getUid() {
        return uid;
    }

    public long getCid() {
        return cid;
    }
}
