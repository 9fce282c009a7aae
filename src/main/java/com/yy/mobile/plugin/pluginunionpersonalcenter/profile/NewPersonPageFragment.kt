/*
 * Shows one user's profile page: nickname, noble level, fans and following counts and a follow
 * button, with links to the fans list, the following list and the user's live room. The uid and
 * the starting follow state come from the fragment arguments. requestInfo then asks several cores,
 * and their answers come back as bus events that reach the @BusEvent handlers through the event
 * binder. Each handler drops answers for other uids, then updates a view or a field. Follow and
 * unfollow go through ISubscribeCore, and their result events flip the button and re-query the
 * fans count.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.yy.android.sniper.annotation.inject.BusEvent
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
import com.yy.mobile.plugin.pluginunionpersonalcenter.R
import com.yy.mobile.plugin.pluginunionpersonalcenter.fans.UserFansListActivity
import com.yy.mobile.plugin.pluginunionpersonalcenter.fans.UserFansListFragment
import com.yy.mobile.ui.BaseFragmentKt
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelDialog
import com.yy.mobile.ui.widget.SimpleTitleBar
import com.yymobile.core.CoreManager
import com.yymobile.core.mobilelive.IMobileLiveCore
import com.yymobile.core.profile.EntUserInfo
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.subscribe.ISubscribeCore
import io.reactivex.Completable

/**
 * 个人主页：昵称、粉丝数、关注数、关注状态，进入直播间
 */
class NewPersonPageFragment : BaseFragmentKt() {

    /**
     * Filled only by onRequestProfile; stays null until a profile for mAnchorUid arrives.
     */
    var mAnchorInfo: EntUserInfo? = null
    /**
     * Set from onQueryUserInfoSucceed for this uid; false until then.
     */
    var isLivingState: Boolean = false
    /**
     * Channel id from onGetChannelIdByUidRsp; 0 until it arrives.
     */
    var mSignChLong: Long = 0
    var mAnchorUid: Long = 0
    /**
     * Set by onRequestDetailUserInfo; a null nickname is stored as an empty string.
     */
    var mNickName: String = ""

    /**
     * Starts from the extra_is_subscribed argument and changes only when a subscribe or
     * unsubscribe result for this uid reports success.
     */
    private var mIsSubscribed = false
    private var mNickNameView: TextView? = null
    private var mNobleView: TextView? = null
    private var mFansNumView: TextView? = null
    private var mFollowNumView: TextView? = null
    private var mSubscribeBtn: TextView? = null
    private var mEventBinder: `NewPersonPageFragment$$EventBinder`? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.personalcenter_fragment_person_page, container, false)
        // With no arguments the uid falls back to 0 and the follow state to false;
        // PersonPageActivity passes its intent extras here.
        mAnchorUid = arguments?.getLong("extra_anchor_uid") ?: 0
        mIsSubscribed = arguments?.getBoolean("extra_is_subscribed") ?: false

        mNickNameView = root.findViewById(R.id.person_nickname)
        mNobleView = root.findViewById(R.id.person_noble)
        mFansNumView = root.findViewById(R.id.person_fans_num)
        mFollowNumView = root.findViewById(R.id.person_follow_num)
        mSubscribeBtn = root.findViewById(R.id.person_subscribe_btn)
        // Runs after the view lookups so the button text matches the starting follow state.
        updateSubscribeBtn()

        val titleBar = root.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar)
        titleBar?.setLeftBtn(R.drawable.icon_nav_back) { activity?.finish() }
        titleBar?.viewTreeObserver?.addOnGlobalLayoutListener(StickyLayoutListener(this))

        root.findViewById<View>(R.id.person_live_room)?.setOnClickListener(AnchorClickListener(this))
        // Following is sent straight away, while unfollowing first asks for confirmation; either
        // way the button waits for the result event before it changes.
        mSubscribeBtn?.setOnClickListener {
            if (mIsSubscribed) {
                DialogLinkManager(activity).showDialog(OkCancelDialog("确定不再关注TA？", false, UnSubscribeConfirmListener(this)))
            } else {
                CoreManager.getCore(ISubscribeCore::class.java).subscribe(mAnchorUid)
            }
        }
        mFansNumView?.setOnClickListener {
            // The fans list reads the uid from UserFansListFragment.EXTRA_UID.
            startActivity(Intent(activity, UserFansListActivity::class.java).putExtra(UserFansListFragment.EXTRA_UID, mAnchorUid))
        }
        mFollowNumView?.setOnClickListener {
            // Opens the following list registered under /PersonalCenter/UserCare, passing the uid
            // as the long extra uid.
            ARouter.getInstance().build("/PersonalCenter/UserCare").withLong("uid", mAnchorUid).navigation(activity)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binder is made once and reused when the view is created again.
        if (mEventBinder == null) {
            mEventBinder = `NewPersonPageFragment$$EventBinder`()
        }
        // Binding before requestInfo lets the handlers receive the answers to those requests.
        mEventBinder?.bindEvent(this)
        super.onViewCreated(view, savedInstanceState)
        requestInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the bindEvent call in onViewCreated, once per view lifetime.
        mEventBinder?.unBindEvent()
    }

    /**
     * Asks the cores for the user's detail info, profile, fans count, following count and channel
     * id; a core that fails is only logged.
     */
    private fun requestInfo() {
        // With no scheduler given, the action runs on the calling thread at subscribe. If one call
        // throws, the calls after it are skipped and the error goes to RequestInfoErrorConsumer.
        Completable.fromAction {
            CoreManager.getUserCore().requestDetailUserInfo(mAnchorUid, false)
            CoreManager.getCore(IProfileCore::class.java).requestProfile(mAnchorUid)
            CoreManager.getCore(IProfileCore::class.java).queryFansNum(mAnchorUid)
            CoreManager.getCore(ISubscribeCore::class.java).querySubscribeNum(mAnchorUid)
            CoreManager.getCore(IMobileLiveCore::class.java).getChannelIdByUidReq(mAnchorUid)
        }.subscribe({}, RequestInfoErrorConsumer)
    }

    private fun updateSubscribeBtn() {
        mSubscribeBtn?.text = if (mIsSubscribed) "已关注" else "关注"
    }

    @BusEvent(sync = true)
    fun onConnectivityChange(event: IConnectivityClient_onConnectivityChange_EventArgs) {
        // Only a change to connected re-requests all the info; losing the connection changes
        // nothing.
        if (event.isConnected) {
            requestInfo()
        }
    }

    @BusEvent
    fun onRequestDetailUserInfo(event: IUserClient_onRequestDetailUserInfo_EventArgs) {
        val info = event.info
        if (event.userId == mAnchorUid && info != null) {
            mNickName = info.nickName ?: ""
            mNickNameView?.text = mNickName
        }
    }

    @BusEvent(sync = true)
    fun onNNobleInfoNotify(event: IEntIdentityClient_onNNobleInfoNotify_EventArgs) {
        val nobleView = mNobleView
        // A level of 0 or less, another uid, or no noble view leaves the view untouched; the local
        // copy keeps the null check valid for the mutable field.
        if (event.uid == mAnchorUid && event.nobleLevel > 0 && nobleView != null) {
            (ShowViewAction(nobleView).invoke() as TextView).text = "贵族等级 ${event.nobleLevel}"
        }
    }

    @BusEvent(sync = true)
    fun onQueryUserInfoSucceed(event: IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs) {
        if (event.uid == mAnchorUid) {
            isLivingState = event.living
        }
    }

    @BusEvent(sync = true)
    fun onQueryFansNum(event: IProfileClient_onQueryFansNum_EventArgs) {
        if (event.uid == mAnchorUid) {
            // For example, a fansNum of 120 shows 粉丝 120.
            mFansNumView?.text = "粉丝 ${event.fansNum}"
        }
    }

    @BusEvent(sync = true)
    fun onQuerySubscribeNumResult(event: ISubscribeClient_onQuerySubscribeNumResult_EventArgs) {
        if (event.uid == mAnchorUid) {
            mFollowNumView?.text = "关注 ${event.count}"
        }
    }

    @BusEvent(sync = true)
    fun onRequestProfile(event: IProfileClient_onRequestProfile_EventArgs) {
        val info = event.info
        if (info != null && info.uid == mAnchorUid) {
            mAnchorInfo = info
        }
    }

    @BusEvent(sync = true)
    fun onGetChannelIdByUidRsp(event: IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs) {
        if (event.uid == mAnchorUid) {
            mSignChLong = event.cid
        }
    }

    @BusEvent
    fun onSubscribeResult(event: ISubscribeClient_onSubscribeResult_EventArgs) {
        // Results for other anchors are ignored; on failure the button stays as it was, but the
        // fans count is still re-queried.
        if (event.anchorUid == mAnchorUid) {
            if (event.success) {
                mIsSubscribed = true
                updateSubscribeBtn()
            }
            CoreManager.getCore(IProfileCore::class.java).queryFansNum(mAnchorUid)
        }
    }

    @BusEvent(sync = true)
    fun onUnSubscribeResult(event: ISubscribeClient_onUnSubscribeResult_EventArgs) {
        // Mirrors onSubscribeResult, except that success clears the follow state.
        if (event.anchorUid == mAnchorUid) {
            if (event.success) {
                mIsSubscribed = false
                updateSubscribeBtn()
            }
            CoreManager.getCore(IProfileCore::class.java).queryFansNum(mAnchorUid)
        }
    }
}
