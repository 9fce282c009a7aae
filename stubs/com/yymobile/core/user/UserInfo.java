// Stand-in for the host's model of a user's detail info.
package com.yymobile.core.user;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public long userId;
    public String nickName;
    public Gender gender;
    public int birthday; // yyyyMMdd
    public int area;
    public int province;
    public int city;
    public String signature;
    public String description;
    public String iconUrl_100_100;
    public int iconIndex;
    public long yyId;
    public String reserve1;
}
