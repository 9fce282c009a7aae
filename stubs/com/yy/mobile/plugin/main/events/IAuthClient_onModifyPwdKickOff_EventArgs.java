// Stand-in for the host's bus event: the kick-off after the password was changed elsewhere.
package com.yy.mobile.plugin.main.events;

public class IAuthClient_onModifyPwdKickOff_EventArgs {
    public IAuthClient_onModifyPwdKickOff_EventArgs() {
    }
}
