// Replacement for the follow server: followed anchors and users of a user, counts, follow and unfollow, from ServerStore.
package com.yymobile.core.server;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryAttentionFriendListInfoResult_EventArgs;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorLivingNumResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onGetSubscribeList_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onQuerySubscribeNumResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yymobile.core.subscribe.AttentionFriendInfo;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribeInfo;

import java.util.ArrayList;
import java.util.List;

public class ServerSubscribeCore implements ISubscribeCore {
    private final ServerStore store = ServerStore.get();

    @Override
    public void queryAttentionFriendListInfoReq(long uid, int pageNo, int pageSize) {
        List<Long> all = store.following(uid, false);
        List<AttentionFriendInfo> list = new ArrayList<>();
        for (long target : ServerCores.page(all, pageNo, pageSize)) {
            AttentionFriendInfo info = new AttentionFriendInfo();
            info.uid = target;
            UserRecord record = store.user(target);
            if (record != null) {
                info.name = record.info.nickName;
                info.iconUrl = record.info.iconUrl_100_100;
            }
            list.add(info);
        }
        ServerCores.answer(new IAttentionFriendClient_onQueryAttentionFriendListInfoResult_EventArgs(
                uid, list, pageNo, ServerCores.isLastPage(all.size(), pageNo, pageSize)));
    }

    @Override
    public void requestSubscribeList(long uid, int pageNo, int pageSize) {
        List<Long> all = store.following(uid, true);
        List<SubscribeInfo> list = new ArrayList<>();
        for (long target : ServerCores.page(all, pageNo, pageSize)) {
            UserRecord record = store.user(target);
            SubscribeInfo info = new SubscribeInfo();
            info.uid = target;
            info.name = record.info.nickName;
            info.iconUrl = record.info.iconUrl_100_100;
            info.living = record.profile.isLiving == 1;
            list.add(info);
        }
        ServerCores.answer(new ISubscribeClient_onGetSubscribeList_EventArgs(
                uid, list, ServerCores.isLastPage(all.size(), pageNo, pageSize)));
    }

    @Override
    public void querySubscribeNum(long uid) {
        ServerCores.answer(new ISubscribeClient_onQuerySubscribeNumResult_EventArgs(uid, store.following(uid, true).size()));
    }

    @Override
    public void queryBookAnchorLivingNumReq(long uid) {
        long living = 0;
        for (long target : store.following(uid, true)) {
            if (store.user(target).profile.isLiving == 1) {
                living++;
            }
        }
        ServerCores.answer(new IAttentionFriendClient_onQueryBookAnchorLivingNumResult_EventArgs(uid, living));
    }

    @Override
    public void subscribe(long anchorUid) {
        boolean success = LoginUtil.isLogined() && store.user(anchorUid) != null;
        if (success) {
            store.follow(LoginUtil.getUid(), anchorUid);
        }
        ServerCores.answer(new ISubscribeClient_onSubscribeResult_EventArgs(anchorUid, success));
    }

    @Override
    public void unSubscribe(long anchorUid) {
        boolean success = store.unfollow(LoginUtil.getUid(), anchorUid);
        ServerCores.answer(new ISubscribeClient_onUnSubscribeResult_EventArgs(anchorUid, success));
    }
}
