// Replacement for the artist server: a user's fans page by page and the fans counts of users, from ServerStore.
package com.yymobile.core.server;

import com.yy.mobile.plugin.main.events.IArtistClient_onBatchQueryFansNumRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IArtistClient_onUserFansListRsp_EventArgs;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.artist.IArtistCore;
import com.yymobile.core.ent.artist.IPQueryUserFansListRsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerArtistCore implements IArtistCore {
    private final ServerStore store = ServerStore.get();

    @Override
    public void queryUserFansList(long uid, int pageNo, int pageSize) {
        List<Map<Uint32, String>> list = new ArrayList<>();
        if (store.fansListResult != 0) {
            ServerCores.answer(new IArtistClient_onUserFansListRsp_EventArgs(store.fansListResult, uid, list, pageNo, 0));
            return;
        }
        List<Long> fans = store.fansOf(uid);
        for (long fan : ServerCores.page(fans, pageNo, pageSize)) {
            UserRecord record = store.user(fan);
            Map<Uint32, String> item = new HashMap<>();
            item.put(IPQueryUserFansListRsp.ITEM_FRIEND_UID, String.valueOf(fan));
            item.put(IPQueryUserFansListRsp.ITEM_FRIEND_IS_ANCHOR, record != null && record.anchor ? "1" : "0");
            if (record != null && record.authV > 0) {
                item.put(IPQueryUserFansListRsp.ITEM_FRIEND_AUTH_V, String.valueOf(record.authV));
            }
            list.add(item);
        }
        ServerCores.answer(new IArtistClient_onUserFansListRsp_EventArgs(0, uid, list, pageNo, fans.size()));
    }

    @Override
    public void batchQueryFansNum(long uid, List<Uint32> uids) {
        Map<Uint32, Uint32> counts = new LinkedHashMap<>();
        for (Uint32 u : uids) {
            counts.put(u, new Uint32(store.fansOf(u.longValue()).size()));
        }
        ServerCores.answer(new IArtistClient_onBatchQueryFansNumRsp_EventArgs(0, uid, counts));
    }
}
