// Stand-in for the host's follow core; answers come later on the bus (ISubscribeClient_* / IAttentionFriendClient_*).
package com.yymobile.core.subscribe;

public interface ISubscribeCore {
    void queryAttentionFriendListInfoReq(long uid, int pageNo, int pageSize);

    void requestSubscribeList(long uid, int pageNo, int pageSize);

    void querySubscribeNum(long uid);

    void queryBookAnchorLivingNumReq(long uid);

    void subscribe(long anchorUid);

    void unSubscribe(long anchorUid);
}
