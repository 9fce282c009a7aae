/*
 * Handles taps on the anchor area of the personal page: with anchor info present and the network
 * check passed, it joins one chosen channel through PluginHelper.gotoLivePlugin and a
 * JoinChannelAction, then reports a click statistic with the anchor uid.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile

import android.app.Activity
import android.view.View
import com.yy.mobile.plugin.PluginHelper
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreManager
import com.yymobile.core.statistic.IHiidoStatisticNewCore

internal class AnchorClickListener(val fragment: NewPersonPageFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // A null mAnchorInfo or a failed network check makes the tap do nothing, not even the
        // statistic.
        fragment.mAnchorInfo?.let {
            //进入房间
            if (fragment.checkNetToast()) {
                MLog.info("NewPersonPageFragment", "onClick anchorInfo $it")
                // Candidates are tried in order: topId/subId when live, else roomIdLong,
                // signChLong, then mSignChLong as both ids; e.g. not live, roomIdLong 0,
                // signChLong "88" joins 88/88.
                if (it.isLiving == 1 || (fragment.isLivingState && it.topId > 0)) {
                    PluginHelper.gotoLivePlugin(fragment.context as Activity) { JoinChannelAction(it.topId, it.subId, this).invoke() }
                } else if (it.roomIdLong > 0 && !fragment.isLivingState) {
                    PluginHelper.gotoLivePlugin(fragment.context as Activity) { JoinChannelAction(it.roomIdLong, it.roomIdLong, this).invoke() }
                } else if (StringUtils.safeParseLong(it.signChLong) > 0 && !fragment.isLivingState) {
                    PluginHelper.gotoLivePlugin(fragment.context as Activity) { JoinChannelAction(StringUtils.safeParseLong(it.signChLong), StringUtils.safeParseLong(it.signChLong), this).invoke() }
                } else if (fragment.mSignChLong > 0 && !fragment.isLivingState) {
                    PluginHelper.gotoLivePlugin(fragment.context as Activity) { JoinChannelAction(fragment.mSignChLong, fragment.mSignChLong, this).invoke() }
                }
                // Sent even when no branch above joined a channel.
                var statisticsCore = CoreManager.getCore(IHiidoStatisticNewCore::class.java)
                var map = HashMap<String, String>()
                map.put("key1", "${it.uid}")
                statisticsCore.sendEventStatistic("10101", "0006", map)
            }
        }
    }
}
