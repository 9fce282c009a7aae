// Stand-in for the host protocol's fans-list answer: the keys of each fan's Map<Uint32, String>.
package com.yymobile.core.ent.artist;

import com.yy.mobile.yyprotocol.core.Uint32;

public class IPQueryUserFansListRsp {
    public static final Uint32 ITEM_FRIEND_UID = new Uint32(1);
    public static final Uint32 ITEM_FRIEND_IS_ANCHOR = new Uint32(2);
    public static final Uint32 ITEM_FRIEND_AUTH_V = new Uint32(3);
}
