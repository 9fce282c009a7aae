/*
 * Checks the person page opened by its router path with extra_anchor_uid and extra_is_subscribed.
 * The tests cover its texts, following and unfollowing, which channel the live room button joins,
 * the title bar on scroll, the links from its counts, refetching on reconnect, and that two users'
 * pages stay apart. LiveCore.JOINED records each join; texts are compared as shown returns them,
 * one per line.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs;
import com.yy.mobile.plugin.pluginunionpersonalcenter.PersonalCenterHost;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.plugin.pluginunionpersonalcenter.fans.UserFansListActivity;
import com.yy.mobile.plugin.pluginunionpersonalcenter.fans.UserFansListFragment;
import com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe.UserCareActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yymobile.core.live.LiveCore;
import com.yymobile.core.server.ServerStore;
import com.yymobile.core.server.UserRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import mobile.yy.com.nestedtouch.StickyNestedLayout;

import static com.yy.mobile.plugin.pluginunionpersonalcenter.PersonalCenterHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonPageTest {
    private final ServerStore store = ServerStore.get();
    private Activity page;

    @Before
    public void setUp() throws Exception {
        PersonalCenterHost.setUp();
        // JOINED is static and would build up across tests, so it is emptied before each one.
        LiveCore.JOINED.clear();
    }

    @After
    public void tearDown() {
        PersonalCenterHost.tearDown();
    }

    private String open(long uid, boolean subscribed) throws Exception {
        page = PersonalCenterHost.open(ARouter.getInstance().build("/User/View")
                .withLong("extra_anchor_uid", uid).withBoolean("extra_is_subscribed", subscribed));
        return shown();
    }

    private String shown() {
        return PersonalCenterHost.shown(page.getWindow().getDecorView());
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Unfollowing asks for confirmation, so with confirm the dialog's text is checked and its
     * positive button pressed. Following goes through without a dialog, and idle lets the server
     * answer.
     */
    private void clickFollow(boolean confirm) {
        page.findViewById(R.id.person_subscribe_btn).performClick();
        if (confirm) {
            assertEquals("确定不再关注TA？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    @Test
    public void showsNameCountsAndFollowState() throws Exception {
        store.follow(LIVE_ANCHOR, ANCHOR);
        // LIVE_ANCHOR's two fans are ME and FAN from the host data.
        assertEquals("主播甲\n贵族等级 3\n粉丝 2\n关注 1\n已关注\n进入直播间\nTA的动态\n", open(LIVE_ANCHOR, true));
    }

    @Test
    public void followAndUnfollowChangeStateAndCounts() throws Exception {
        // ANCHOR starts with one fan, ME. Unfollowing takes it to 0 on the server and the page;
        // following again restores 1.
        open(ANCHOR, true);
        clickFollow(true);
        assertEquals(List.of("关注", "粉丝 0"), List.of(text(R.id.person_subscribe_btn), text(R.id.person_fans_num)));
        assertFalse(store.isFollowing(ME, ANCHOR));
        clickFollow(false);
        assertEquals(List.of("已关注", "粉丝 1"), List.of(text(R.id.person_subscribe_btn), text(R.id.person_fans_num)));
        assertTrue(store.isFollowing(ME, ANCHOR));
    }

    @Test
    public void failedFollowOfUnknownUserKeepsState() throws Exception {
        // Uid 9999 has no server record: no name shows, counts read 0, and the follow request
        // fails, leaving the button at 关注.
        assertEquals("粉丝 0\n关注 0\n关注\n进入直播间\nTA的动态\n", open(9999, false));
        clickFollow(false);
        assertEquals("关注", text(R.id.person_subscribe_btn));
    }

    @Test
    public void liveRoomJoinsByLiveTopThenRoomThenSignChannelThenChannelId() throws Exception {
        // Each user hits a different rule. LIVE_ANCHOR is living, so top and sub ids 8001/8002 win
        // over roomIdLong 7001. ANCHOR, not living, joins by roomIdLong 7002 ahead of sign channel
        // 6002 and channelId 5002. FRIEND has no room and joins by sign channel 6001 ahead of
        // 5001. ME has only channelId 55501001, and FAN has none, so five clicks record four
        // joins.
        store.user(LIVE_ANCHOR).profile.roomIdLong = 7001;
        UserRecord anchor = store.user(ANCHOR);
        anchor.profile.signChLong = "6002";
        anchor.channelId = 5002;
        store.user(FRIEND).profile.signChLong = "6001";
        store.user(FRIEND).channelId = 5001;
        for (long uid : new long[]{LIVE_ANCHOR, ANCHOR, FRIEND, ME, FAN}) {
            open(uid, false);
            page.findViewById(R.id.person_live_room).performClick();
        }
        List<String> joined = List.of("8001/8002/12004", "7002/7002/12004", "6001/6001/12004", "55501001/55501001/12004");
        assertEquals(joined, LiveCore.JOINED);
        // Offline, the button only shows a toast and records no join.
        setNetwork(false);
        open(LIVE_ANCHOR, true);
        page.findViewById(R.id.person_live_room).performClick();
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(joined, LiveCore.JOINED);
    }

    @Test
    public void titleBarTurnsWhiteWithNicknamePastTheHead() throws Exception {
        open(LIVE_ANCHOR, true);
        StickyNestedLayout sticky = page.findViewById(R.id.mStickyNestedLayout);
        SimpleTitleBar bar = page.findViewById(R.id.mStickyTitleBar);
        // head is how far the sticky layout can scroll: the head view's height less the title
        // bar's height.
        int head = sticky.getHeadViewHeight() - bar.getHeight();
        assertTrue(head > 0);
        // A scroll past the limit is clamped to head. There the bar turns white and shows the
        // nickname as its center title.
        sticky.scrollTo(0, 10000);
        assertEquals(head, sticky.getScrollY());
        assertEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(View.VISIBLE, bar.getCenterTitleTextView().getVisibility());
        assertEquals("主播甲", bar.getCenterTitleTextView().getText().toString());
        // One pixel short of the limit, the bar goes back to transparent and the title hides.
        sticky.scrollTo(0, head - 1);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(View.GONE, bar.getCenterTitleTextView().getVisibility());
    }

    @Test
    public void countsOpenFollowingAndFansLists() throws Exception {
        open(LIVE_ANCHOR, true);
        // The following count opens the care page and the fans count opens the fan list, each
        // carrying the shown user's uid.
        page.findViewById(R.id.person_follow_num).performClick();
        Intent care = shadowOf(page).getNextStartedActivity();
        assertEquals(UserCareActivity.class.getName(), care.getComponent().getClassName());
        assertEquals(LIVE_ANCHOR, care.getLongExtra("uid", 0));
        page.findViewById(R.id.person_fans_num).performClick();
        Intent fans = shadowOf(page).getNextStartedActivity();
        assertEquals(UserFansListActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(LIVE_ANCHOR, fans.getLongExtra(UserFansListFragment.EXTRA_UID, 0));
    }

    @Test
    public void reconnectAsksAgain() throws Exception {
        open(LIVE_ANCHOR, true);
        // The server changes after the page is open: a new fan and a new nickname.
        store.follow(FRIEND, LIVE_ANCHOR);
        store.user(LIVE_ANCHOR).info.nickName = "主播甲甲";
        // A disconnect event does not refetch, so the count stays at 2. The reconnect event
        // refetches and shows 3 fans and the new name.
        RxBus.getDefault().post(new IConnectivityClient_onConnectivityChange_EventArgs(false));
        idle();
        assertEquals("粉丝 2", text(R.id.person_fans_num));
        RxBus.getDefault().post(new IConnectivityClient_onConnectivityChange_EventArgs(true));
        idle();
        assertEquals(List.of("主播甲甲", "粉丝 3"), List.of(text(R.id.person_nickname), text(R.id.person_fans_num)));
    }

    @Test
    public void anotherUsersPageLeavesThisOneAlone() throws Exception {
        String shown = open(LIVE_ANCHOR, true);
        Activity first = page;
        // A second page, for FRIEND, is opened and unfollowed. The first page must keep its texts
        // and still join LIVE_ANCHOR's channel.
        open(FRIEND, true);
        clickFollow(true);
        assertEquals("关注", text(R.id.person_subscribe_btn));
        page = first;
        assertEquals(shown, shown());
        page.findViewById(R.id.person_live_room).performClick();
        assertEquals(List.of("8001/8002/12004"), LiveCore.JOINED);
    }
}
