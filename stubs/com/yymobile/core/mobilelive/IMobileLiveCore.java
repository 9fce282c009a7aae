// Stand-in for the host's mobile live core: a user's channel id, answered later on the bus.
package com.yymobile.core.mobilelive;

public interface IMobileLiveCore {
    void getChannelIdByUidReq(long uid);
}
