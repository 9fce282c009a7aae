/*
 * Binds the fragment's two bus-event handlers. bindEvent subscribes to the attention-list result
 * and unsubscribe result events on RxBus. projectEventConsume passes each delivered event to the
 * matching fragment method by type.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryAttentionFriendListInfoResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;

public class SubscribeYFriendFragment$$EventBinder extends EventProxy<SubscribeYFriendFragment> {
    @Override
    public void bindEvent(SubscribeYFriendFragment source) {
        // The compare-and-set lets only the first call register, so repeated binds on the same
        // binder never add duplicate subscriptions.
        if (invoke.compareAndSet(false, true)){
            target = source;
            mSniperDisposableList.add(RxBus.getDefault().register(IAttentionFriendClient_onQueryAttentionFriendListInfoResult_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onUnSubscribeResult_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object o){
        // Events are dropped unless the bound flag is still set.
        if (invoke.get()){
            if(o instanceof IAttentionFriendClient_onQueryAttentionFriendListInfoResult_EventArgs){
                target.onQueryAttentionFriendListInfoResult((IAttentionFriendClient_onQueryAttentionFriendListInfoResult_EventArgs)o);
            }
            if(o instanceof ISubscribeClient_onUnSubscribeResult_EventArgs){
                target.onUnSubscribeResult((ISubscribeClient_onUnSubscribeResult_EventArgs)o);
            }
        }
    }
}
