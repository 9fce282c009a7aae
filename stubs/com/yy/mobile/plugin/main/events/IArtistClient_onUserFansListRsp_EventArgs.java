// Stand-in for the host's bus event: a page of a user's fans.
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

public class IArtistClient_onUserFansListRsp_EventArgs {
    private final int result;
    private final long uid;
    private final List<Map<Uint32, String>> userList;
    private final int offset;
    private final int listSize;

    public IArtistClient_onUserFansListRsp_EventArgs(int result, long uid, List<Map<Uint32, String>> userList, int offset, int listSize) {
        this.result = result;
        this.uid = uid;
        this.userList = userList;
        this.offset = offset;
        this.listSize = listSize;
    }

    public int getResult() {
        return result;
    }

    public long getUid() {
        return uid;
    }

    public List<Map<Uint32, String>> getUserList() {
        return userList;
    }

    public int getOffset() {
        return offset;
    }

    public int getListSize() {
        return listSize;
    }
}
