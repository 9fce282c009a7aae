// Stand-in for the host's model of a followed user (equal by uid).
package com.yymobile.core.subscribe;

public class AttentionFriendInfo {
    public long uid;
    public String name;
    public String iconUrl;

    @Override
    public boolean equals(Object o) {
        return o instanceof AttentionFriendInfo && ((AttentionFriendInfo) o).uid == uid;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(uid);
    }
}
