// Stand-in for the host's model of a followed anchor.
package com.yymobile.core.subscribe;

public class SubscribeInfo {
    public long uid;
    public String name;
    public String iconUrl;
    public boolean living;
}
