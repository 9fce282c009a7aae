// Stand-in for the host's sign-in state: the host sets the logged-in uid.
package com.yy.mobile.bizmodel.login;

public class LoginUtil {
    private static long uid;

    public static void setUid(long loginUid) {
        uid = loginUid;
    }

    public static long getUid() {
        return uid;
    }

    public static boolean isLogined() {
        return uid > 0;
    }
}
