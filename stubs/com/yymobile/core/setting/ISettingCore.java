// Stand-in for the host's settings core: a user's push status.
package com.yymobile.core.setting;

public interface ISettingCore {
    void reqQueryPushStatus(long uid);
}
