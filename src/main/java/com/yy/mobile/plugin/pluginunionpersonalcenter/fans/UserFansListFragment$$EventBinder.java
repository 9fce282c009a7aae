/*
 * Connects a UserFansListFragment to RxBus. bindEvent stores the fragment and subscribes one
 * shared consumer to the fan list, basic user info and batch fans count events.
 * projectEventConsume then routes each event to the fragment handler for its type.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.fans;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IArtistClient_onBatchQueryFansNumRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IArtistClient_onUserFansListRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestBasicUserInfo_EventArgs;

/**
 * Relays the three bus events to a UserFansListFragment until unbound.
 */
public class UserFansListFragment$$EventBinder extends EventProxy<UserFansListFragment> {
    @Override
    public void bindEvent(UserFansListFragment source) {
        // compareAndSet lets only the first bind register, so a repeated bindEvent adds no second
        // set of subscriptions.
        if (invoke.compareAndSet(false, true)) {
            target = source;
            mSniperDisposableList.add(RxBus.getDefault().register(IArtistClient_onUserFansListRsp_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestBasicUserInfo_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IArtistClient_onBatchQueryFansNumRsp_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object o) {
        // Events that arrive while invoke is false are dropped; each type is tested on its own,
        // and an event matching none does nothing.
        if (invoke.get()) {
            if (o instanceof IArtistClient_onUserFansListRsp_EventArgs) {
                target.onUserFansListRsp((IArtistClient_onUserFansListRsp_EventArgs) o);
            }
            if (o instanceof IUserClient_onRequestBasicUserInfo_EventArgs) {
                target.onRequestBasicUserInfo((IUserClient_onRequestBasicUserInfo_EventArgs) o);
            }
            if (o instanceof IArtistClient_onBatchQueryFansNumRsp_EventArgs) {
                target.onBatchQueryFansNumRsp((IArtistClient_onBatchQueryFansNumRsp_EventArgs) o);
            }
        }
    }
}
