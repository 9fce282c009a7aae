// Stand-in for the host's profile core: a user's profile and fans count, answered later on the bus (IProfileClient_*).
package com.yymobile.core.profile;

public interface IProfileCore {
    void requestProfile(long uid);

    void queryFansNum(long uid);
}
