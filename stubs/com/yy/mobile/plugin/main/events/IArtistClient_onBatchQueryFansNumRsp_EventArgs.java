// Stand-in for the host's bus event: the fans counts of several users.
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public class IArtistClient_onBatchQueryFansNumRsp_EventArgs {
    private final int result;
    private final long uid;
    private final Map<Uint32, Uint32> fansnumlist;

    public IArtistClient_onBatchQueryFansNumRsp_EventArgs(int result, long uid, Map<Uint32, Uint32> fansnumlist) {
        this.result = result;
        this.uid = uid;
        this.fansnumlist = fansnumlist;
    }

    public int getResult() {
        return result;
    }

    public long getUid() {
        return uid;
    }

    public Map<Uint32, Uint32> getFansnumlist() {
        return fansnumlist;
    }
}
