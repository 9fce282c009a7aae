// Stand-in for the host's bus event: the result code of a profile edit.
package com.yy.mobile.plugin.main.events;

public class IUserClient_onRequestEditUser_EventArgs {
    private final int result;

    public IUserClient_onRequestEditUser_EventArgs(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
