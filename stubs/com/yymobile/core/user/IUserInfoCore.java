// Stand-in for the host's user info core: the agent (artist) details of a user.
package com.yymobile.core.user;

public interface IUserInfoCore {
    void requestAgentPersonal(long uid);
}
