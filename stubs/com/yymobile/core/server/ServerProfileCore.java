// Replacement for the profile, mobile-live and settings servers: a user's profile (with its noble and live pushes), fans count, channel id and push status, from ServerStore.
package com.yymobile.core.server;

import com.yy.mobile.plugin.main.events.IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNNobleInfoNotify_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.setting.ISettingCore;

public class ServerProfileCore implements IProfileCore, IMobileLiveCore, ISettingCore {
    private static final String TAG = "ServerProfileCore";
    private final ServerStore store = ServerStore.get();

    @Override
    public void requestProfile(long uid) {
        UserRecord record = store.user(uid);
        if (record == null) {
            EntUserInfo info = new EntUserInfo();
            info.uid = uid;
            ServerCores.answer(new IProfileClient_onRequestProfile_EventArgs(info));
            return;
        }
        ServerCores.answer(new IProfileClient_onRequestProfile_EventArgs(ServerCores.copy(record.profile)));
        if (record.nobleLevel > 0) {
            ServerCores.answer(new IEntIdentityClient_onNNobleInfoNotify_EventArgs(uid, record.nobleLevel));
        }
        if (record.profile.isLiving == 1) {
            ServerCores.answer(new IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs(uid, true));
        }
    }

    @Override
    public void queryFansNum(long uid) {
        ServerCores.answer(new IProfileClient_onQueryFansNum_EventArgs(uid, store.fansOf(uid).size()));
    }

    @Override
    public void getChannelIdByUidReq(long uid) {
        UserRecord record = store.user(uid);
        ServerCores.answer(new IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs(uid, record == null ? 0 : record.channelId));
    }

    @Override
    public void reqQueryPushStatus(long uid) {
        UserRecord record = store.user(uid);
        boolean on = record != null && record.pushOn;
        ServerCores.later(() -> MLog.info(TAG, "reqQueryPushStatus uid = %s, push %s", uid, on ? "on" : "off"));
    }
}
