// Stand-in for the host's model of a menu tab.
package com.yymobile.core.live.gson;

public class MenuInfo {
    public String tabName;
}
