// Replacement for the user server: basic and detail info, profile edits of the logged-in user and artist details, from ServerStore; keeps the host's cache of detail info.
package com.yymobile.core.server;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestBasicUserInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestEditUser_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreError;
import com.yymobile.core.user.Gender;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.IUserInfoCore;
import com.yymobile.core.user.UserInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerUserCore implements IUserCore, IUserInfoCore {
    private static final String TAG = "ServerUserCore";
    private final ServerStore store = ServerStore.get();
    private final Map<Long, UserInfo> cache = new HashMap<>();

    @Override
    public void requestBasicUserInfo(List<Long> userIds, boolean fromServer) {
        List<UserInfo> infos = new ArrayList<>();
        for (long uid : userIds) {
            UserRecord record = store.user(uid);
            if (record != null) {
                infos.add(ServerCores.copy(record.info));
            }
        }
        ServerCores.answer(new IUserClient_onRequestBasicUserInfo_EventArgs(new ArrayList<>(userIds), infos, null));
    }

    @Override
    public void requestDetailUserInfo(long userId, boolean fromServer) {
        UserRecord record = store.user(userId);
        if (record == null) {
            ServerCores.answer(new IUserClient_onRequestDetailUserInfo_EventArgs(userId, null, false, new CoreError()));
            return;
        }
        UserInfo info = ServerCores.copy(record.info);
        ServerCores.later(() -> {
            cache.put(userId, info);
            RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(userId, info, false, null));
        });
    }

    @Override
    public UserInfo getCacheLoginUserInfo() {
        return cache.get(LoginUtil.getUid());
    }

    @Override
    public void requestEditUser(Map<Integer, byte[]> edits) {
        if (store.editResult != 0) {
            ServerCores.answer(new IUserClient_onRequestEditUser_EventArgs(store.editResult));
            return;
        }
        UserInfo info = store.user(LoginUtil.getUid()).info;
        for (Map.Entry<Integer, byte[]> edit : edits.entrySet()) {
            String value = new String(edit.getValue(), StandardCharsets.UTF_8);
            switch (edit.getKey()) {
                case 2: info.nickName = value; break;
                case 3: info.birthday = Integer.parseInt(value); break;
                case 5:
                    if ("0".equals(value)) {
                        info.gender = Gender.Female;
                    } else if ("1".equals(value)) {
                        info.gender = Gender.Male;
                    }
                    break;
                case 8: info.area = Integer.parseInt(value); break;
                case 9: info.province = Integer.parseInt(value); break;
                case 10: info.city = Integer.parseInt(value); break;
                case 54: info.signature = value; break;
                case 56: info.description = value; break;
            }
        }
        ServerCores.answer(new IUserClient_onRequestEditUser_EventArgs(0));
        requestDetailUserInfo(info.userId, false);
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long userId) {
        return cache.get(userId);
    }

    @Override
    public void modifyUserInfoCache(long userId, UserInfo info) {
        cache.put(userId, info);
    }

    @Override
    public void requestAgentPersonal(long uid) {
        UserRecord record = store.user(uid);
        String artistName = record == null ? null : record.artistName;
        ServerCores.later(() -> MLog.info(TAG, "requestAgentPersonal uid = %s, artistName = %s", uid, artistName));
    }
}
