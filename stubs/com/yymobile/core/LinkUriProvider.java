// Stand-in for the host's link provider: the web pages the app opens.
package com.yymobile.core;

public class LinkUriProvider {
    public static final String LIVE_ROOM_MANAGE = "https://example.com/live/room/manage";
}
