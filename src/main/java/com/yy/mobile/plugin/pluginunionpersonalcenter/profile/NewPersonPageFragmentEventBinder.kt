/*
 * Links a NewPersonPageFragment to RxBus events: bindEvent stores the fragment as target and
 * subscribes mProjectConsumer to ten event argument types, keeping each disposable in
 * mSniperDisposableList. projectEventConsume takes an incoming event, checks its runtime type and
 * calls the fragment handler named after it. The invoke flag gates both: bindEvent does its work
 * only when it turns invoke from false to true, and projectEventConsume forwards events only while
 * invoke is true.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNNobleInfoNotify_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onQuerySubscribeNumResult_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs

/**
 *
 *  主页事件注册帮助类
 */
class `NewPersonPageFragment$$EventBinder` : EventProxy<NewPersonPageFragment>() {
    /**
     * Ten separate type checks rather than an else chain; an event matching none of them is
     * dropped without any call.
     */
    override fun projectEventConsume(event: Any) {
        // Events seen while invoke is false, such as before bindEvent has run, never reach the
        // target.
        if( invoke.get() ) {
            // Adding a new event means adding both a branch here and a matching registration in
            // bindEvent, or the handler never fires.
            if (event is IConnectivityClient_onConnectivityChange_EventArgs) {
                target.onConnectivityChange(event)
            }
            if (event is IUserClient_onRequestDetailUserInfo_EventArgs) {
                target.onRequestDetailUserInfo(event)
            }
            if (event is IEntIdentityClient_onNNobleInfoNotify_EventArgs) {
                target.onNNobleInfoNotify(event)
            }
            if (event is IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs) {
                target.onQueryUserInfoSucceed(event)
            }
            if (event is IProfileClient_onQueryFansNum_EventArgs) {
                target.onQueryFansNum(event)
            }
            if (event is ISubscribeClient_onQuerySubscribeNumResult_EventArgs) {
                target.onQuerySubscribeNumResult(event)
            }
            if (event is IProfileClient_onRequestProfile_EventArgs) {
                target.onRequestProfile(event)
            }
            if (event is IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs) {
                target.onGetChannelIdByUidRsp(event)
            }
            if (event is ISubscribeClient_onSubscribeResult_EventArgs) {
                target.onSubscribeResult(event)
            }
            if (event is ISubscribeClient_onUnSubscribeResult_EventArgs) {
                target.onUnSubscribeResult(event)
            }
        }
    }

    /**
     * Binding happens once: a second call, even with another fragment, finds invoke already true
     * and keeps the first target and subscriptions.
     */
    override fun bindEvent(target: NewPersonPageFragment) {
        // compareAndSet lets only one of two concurrent callers perform the registrations.
        if( invoke.compareAndSet(false,true) ) {
            // The target must be assigned before any subscription is made, because
            // projectEventConsume calls its handlers.
            this.target = target
            // All ten subscriptions share the one mProjectConsumer, and each returned disposable
            // is added to mSniperDisposableList.
            mSniperDisposableList.add(RxBus.getDefault().register(IConnectivityClient_onConnectivityChange_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            // This and the subscribe-result registration use the shorter register form without the
            // third true argument, unlike the other eight.
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IEntIdentityClient_onNNobleInfoNotify_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onQueryFansNum_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onQuerySubscribeNumResult_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onSubscribeResult_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onUnSubscribeResult_EventArgs::class.java, true, true).subscribe(mProjectConsumer))

        }
    }

}
