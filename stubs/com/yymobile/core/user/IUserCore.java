// Stand-in for the host's user core; answers come later on the bus (IUserClient_*), plus a cache of detail info.
package com.yymobile.core.user;

import java.util.List;
import java.util.Map;

public interface IUserCore {
    void requestBasicUserInfo(List<Long> userIds, boolean fromServer);

    void requestDetailUserInfo(long userId, boolean fromServer);

    UserInfo getCacheLoginUserInfo();

    void requestEditUser(Map<Integer, byte[]> edits);

    UserInfo getCacheUserInfoByUid(long userId);

    void modifyUserInfoCache(long userId, UserInfo info);
}
