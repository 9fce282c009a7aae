// Replacement for one user's data on the servers: detail info, profile/room, live channel, artist name and flags.
package com.yymobile.core.server;

import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.user.UserInfo;

public class UserRecord {
    public final UserInfo info = new UserInfo();
    public final EntUserInfo profile = new EntUserInfo();
    public boolean anchor;
    public long channelId;
    public String artistName;
    public int nobleLevel;
    public int authV;
    public boolean pushOn;

    UserRecord(long uid) {
        info.userId = uid;
        profile.uid = uid;
    }
}
