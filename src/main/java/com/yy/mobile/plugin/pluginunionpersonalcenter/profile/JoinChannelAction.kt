/*
 * Joins channel sid/ssid, tagged with source 12004, using the context of the fragment held by the
 * passed listener.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile

import com.yymobile.core.live.LiveCore.JoinChannelIntent

/**
 * 进入房间
 */
internal class JoinChannelAction(private val sid: Long, private val ssid: Long, private val outer: AnchorClickListener) : () -> Unit {
    override fun invoke() {
        JoinChannelIntent.instance(sid, ssid).src("12004").build().joinChannel(outer.fragment.context)
    }
}
