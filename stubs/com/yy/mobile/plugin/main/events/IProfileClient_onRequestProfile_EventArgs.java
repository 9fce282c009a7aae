// Stand-in for the host's bus event: a user's profile (room and live state).
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.profile.EntUserInfo;

public class IProfileClient_onRequestProfile_EventArgs {
    private final EntUserInfo info;

    public IProfileClient_onRequestProfile_EventArgs(EntUserInfo info) {
        this.info = info;
    }

    public EntUserInfo getInfo() {
        return info;
    }
}
