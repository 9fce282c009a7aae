/*
 * Connects an EditProfileActivity to RxBus. bindEvent stores the activity and subscribes one
 * shared consumer to six event types: detail user info, artist name info, ModifyPwdKickOff,
 * profile, channel id by uid and edit user results. projectEventConsume then hands each event to
 * the activity method for its type; the edit user result goes to onRequstEditUserRsp.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IArtistNameClient_onQueryUserArtistNameInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onModifyPwdKickOff_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestEditUser_EventArgs;

/**
 * Relays the six bus events to an EditProfileActivity until unbound.
 */
public class EditProfileActivity$$EventBinder extends EventProxy<EditProfileActivity> {
    @Override
    public void bindEvent(EditProfileActivity source) {
        // Only the first bind registers; a second bindEvent on the same binder keeps the first
        // target and subscriptions.
        if (invoke.compareAndSet(false, true)) {
            // The target is set before the subscriptions, so an event delivered while registering
            // already has a target to reach.
            target = source;
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IArtistNameClient_onQueryUserArtistNameInfo_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onModifyPwdKickOff_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestEditUser_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object o) {
        // Events arriving while invoke is false are dropped. Each type is tested on its own, so an
        // object matching several checks would reach each matching method, and one matching none
        // is ignored.
        if (invoke.get()) {
            if (o instanceof IUserClient_onRequestDetailUserInfo_EventArgs) {
                target.onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs) o);
            }
            if (o instanceof IArtistNameClient_onQueryUserArtistNameInfo_EventArgs) {
                target.onQueryUserArtistNameInfo((IArtistNameClient_onQueryUserArtistNameInfo_EventArgs) o);
            }
            if (o instanceof IAuthClient_onModifyPwdKickOff_EventArgs) {
                target.onModifyPwdKickOff((IAuthClient_onModifyPwdKickOff_EventArgs) o);
            }
            if (o instanceof IProfileClient_onRequestProfile_EventArgs) {
                target.onRequestProfile((IProfileClient_onRequestProfile_EventArgs) o);
            }
            if (o instanceof IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs) {
                target.onGetChannelIdByUidRsp((IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs) o);
            }
            if (o instanceof IUserClient_onRequestEditUser_EventArgs) {
                target.onRequstEditUserRsp((IUserClient_onRequestEditUser_EventArgs) o);
            }
        }
    }
}
