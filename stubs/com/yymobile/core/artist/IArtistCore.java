// Stand-in for the host's artist core: fans lists and fans counts, answered later on the bus (IArtistClient_*).
package com.yymobile.core.artist;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;

public interface IArtistCore {
    void queryUserFansList(long uid, int pageNo, int pageSize);

    void batchQueryFansNum(long uid, List<Uint32> uids);
}
