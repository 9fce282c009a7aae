/*
 * Forwards four RxBus event classes to one SubscribeFragment. bindEvent stores the fragment as
 * target and subscribes the shared mProjectConsumer to each class. It keeps every subscription in
 * mSniperDisposableList. projectEventConsume then passes each arriving object to the fragment
 * method that matches its class.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorLivingNumResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onGetSubscribeList_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onQuerySubscribeNumResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;

/**
 * Relays the four bus events to a SubscribeFragment until unbound.
 */
public class SubscribeFragment$$EventBinder extends EventProxy<SubscribeFragment> {
    @Override
    public void bindEvent(SubscribeFragment source) {
        // compareAndSet lets only the first bind register, so a second bindEvent adds no duplicate
        // subscriptions and leaves target unchanged.
        if (invoke.compareAndSet(false, true)) {
            target = source;
            mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onGetSubscribeList_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onUnSubscribeResult_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onQuerySubscribeNumResult_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IAttentionFriendClient_onQueryBookAnchorLivingNumResult_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object o) {
        // Events that arrive while invoke is false are dropped without touching target.
        if (invoke.get()) {
            // These are separate ifs, not else-if, so an object that matched more than one class
            // would reach each matching handler.
            if (o instanceof ISubscribeClient_onGetSubscribeList_EventArgs) {
                target.onGetSubscribeList((ISubscribeClient_onGetSubscribeList_EventArgs) o);
            }
            if (o instanceof ISubscribeClient_onUnSubscribeResult_EventArgs) {
                target.onUnSubscribeResult((ISubscribeClient_onUnSubscribeResult_EventArgs) o);
            }
            if (o instanceof ISubscribeClient_onQuerySubscribeNumResult_EventArgs) {
                target.onQuerySubscribeNumResult((ISubscribeClient_onQuerySubscribeNumResult_EventArgs) o);
            }
            if (o instanceof IAttentionFriendClient_onQueryBookAnchorLivingNumResult_EventArgs) {
                target.onQueryBookAnchorLivingNumResult((IAttentionFriendClient_onQueryBookAnchorLivingNumResult_EventArgs) o);
            }
        }
    }
}
