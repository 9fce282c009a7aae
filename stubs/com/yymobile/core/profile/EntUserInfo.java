// Stand-in for the host's model of a user's profile: room, live state and live channel.
package com.yymobile.core.profile;

public class EntUserInfo {
    public long uid;
    public long roomId;
    public long roomIdLong;
    public int userType;
    public int isLiving;
    public long topId;
    public long subId;
    public String signChLong;
}
