// Stand-in for the host's bus event: the basic info of several users.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.CoreError;
import com.yymobile.core.user.UserInfo;

import java.util.List;

public class IUserClient_onRequestBasicUserInfo_EventArgs {
    private final List<Long> userIdList;
    private final List<UserInfo> userInfoList;
    private final CoreError error;

    public IUserClient_onRequestBasicUserInfo_EventArgs(List<Long> userIdList, List<UserInfo> userInfoList, CoreError error) {
        this.userIdList = userIdList;
        this.userInfoList = userInfoList;
        this.error = error;
    }

    public List<Long> getUserIdList() {
        return userIdList;
    }

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    public CoreError getError() {
        return error;
    }
}
