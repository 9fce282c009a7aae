/*
 * Robolectric tests of the follow-list page, opened through an ARouter postcard that carries the
 * uid whose follows are shown. open() keeps the started activity in page, and every helper reads
 * from that activity, so a test must call open() before any helper. Tab 0 is the SubscribeFragment
 * list of anchors and tab 1 is the users list. The data comes from the ServerStore fake, and
 * serverSwitch can put a proxy in front of the follow core so that requests are dropped, which
 * lets the tests cover timeouts and reloads.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.plugin.pluginunionpersonalcenter.PersonalCenterHost;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.PersonPageActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.server.ServerStore;
import com.yymobile.core.subscribe.ISubscribeCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;

import static com.yy.mobile.plugin.pluginunionpersonalcenter.PersonalCenterHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCareActivityTest {
    /**
     * Tests add users and follows here before or after opening the page; the page's loads and
     * unfollows are then checked against the same store.
     */
    private final ServerStore store = ServerStore.get();
    /**
     * Replaced on each open(), so a test that opens twice, such as the broadcast-remind one, only
     * checks the second page.
     */
    private UserCareActivity page;

    @Before
    public void setUp() throws Exception {
        PersonalCenterHost.setUp();
    }

    @After
    public void tearDown() {
        PersonalCenterHost.tearDown();
    }

    private static Postcard care(long uid) {
        return ARouter.getInstance().build("/PersonalCenter/UserCare").withLong("uid", uid);
    }

    private void open(Postcard postcard) throws Exception {
        page = PersonalCenterHost.open(postcard);
    }

    /**
     * Tab 0 is the first SubscribeFragment; any other index gives the first fragment that is not a
     * SubscribeFragment. Gives null if no fragment matches, and the callers would then throw.
     */
    private View tab(int i) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if ((f instanceof SubscribeFragment) == (i == 0)) {
                return f.getView();
            }
        }
        return null;
    }

    private ListView list(int i) {
        return ((PullToRefreshListView) tab(i).findViewById(R.id.lv_list)).getRefreshableView();
    }

    /**
     * One less than the adapter count because the PullToRefreshListView stub adds one header row,
     * its pull indicator. With that header at the top, child 1 of a list is its first data row.
     */
    private int rows(int i) {
        return list(i).getCount() - 1;
    }

    private String status(int i) {
        ViewGroup layout = tab(i).findViewById(R.id.status_layout);
        return shown(layout.getChildAt(1));
    }

    /**
     * Drags from y 10 to y 200 at x 50. The move to 100 passes the touch slop and starts the pull.
     * The lift is 190 px below the press, which is at least PULL_DISTANCE (60), so it fires the
     * refresh listener. The list must already be scrolled to its top, or no pull starts.
     */
    private static void pull(View view) {
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}};
        for (int[] m : moves) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], 50, m[1], 0));
        }
        idle();
    }

    /**
     * Opens the row's more menu and picks its first item, which shows the confirm dialog that
     * confirm() then accepts.
     */
    private void more(int i, int row) {
        list(i).getChildAt(row).findViewById(R.id.tv_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Each tab's status layout must show the error text before its second child is tapped. The
     * counts after the reload match the default data: two followed anchors and one followed user.
     */
    private void reloadsBothTabs() {
        for (int i = 0; i < 2; i++) {
            assertEquals("网络异常，点击屏幕重新加载\n", status(i));
            ((ViewGroup) tab(i).findViewById(R.id.status_layout)).getChildAt(1).performClick();
        }
        idle();
        assertEquals(2, rows(0));
        assertEquals(1, rows(1));
    }

    @Test
    public void ownPageTitleAndBackCloses() throws Exception {
        open(care(ME));
        SimpleTitleBar bar = page.findViewById(R.id.title_bar);
        assertEquals("我的关注", bar.getCenterTitleTextView().getText().toString());
        bar.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void otherPageTitleEmptyTabsAndNoEditMode() throws Exception {
        open(care(9999));
        assertEquals("TA的关注", ((SimpleTitleBar) page.findViewById(R.id.title_bar)).getCenterTitleTextView().getText().toString());
        assertEquals("当前没有关注……\n", status(0));
        assertEquals("当前没有关注……\n", status(1));
        assertNull(list(0).getOnItemLongClickListener());
    }

    @Test
    public void broadcastRemindLinkOnlyWhenAsked() throws Exception {
        open(care(ME));
        assertNull(page.findViewById(R.id.txt_broadcast_remind));
        open(care(ME).withBoolean("isHaveBroadcastRemind", true));
        page.findViewById(R.id.txt_broadcast_remind).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void navIdPicksTabAndStripSwitches() throws Exception {
        open(care(ME).withInt("navId", 1));
        assertEquals(1, page.mViewPager.getCurrentItem());
        ((ViewGroup) page.findViewById(R.id.user_care_fans_tabstrip)).getChildAt(0).performClick();
        assertEquals(0, page.mViewPager.getCurrentItem());
    }

    @Test
    public void tabsLoadNextPageOnScrollAndPullReloadsPageOne() throws Exception {
        // Adds 25 anchors and 25 users to the two followed anchors and one followed user already
        // there, which gives 27 and 26 rows. The first page holds 20 of each.
        for (long uid = 5000; uid < 5025; uid++) {
            store.addUser(uid, "主播" + uid).anchor = true;
            store.addUser(uid + 100, "Y友" + uid);
            store.follow(ME, uid);
            store.follow(ME, uid + 100);
        }
        open(care(ME));
        for (int i = 0; i < 2; i++) {
            assertEquals(20, rows(i));
            // Selecting row 20 reaches the end of the first page and loads the rest: 27 rows for
            // tab 0 and 26 for tab 1, which is 27 - i.
            list(i).setSelection(20);
            idle();
            assertEquals(27 - i, rows(i));
            // The pull only starts when the list shows its start, so the list is scrolled back to
            // the top first. The pull then reloads page one and drops the rows of later pages.
            while (list(i).canScrollList(-1)) {
                list(i).scrollListBy(-300);
            }
            pull(tab(i).findViewById(R.id.lv_list));
            assertEquals(20, rows(i));
        }
    }

    @Test
    public void userScrollAfterTimedOutPageLoadsThatPage() throws Exception {
        for (long uid = 5100; uid < 5125; uid++) {
            store.addUser(uid, "Y友" + uid);
            store.follow(ME, uid);
        }
        // The switch is on while the page opens, so the first page of 20 users loads.
        boolean[] up = serverSwitch(true);
        open(care(ME));
        up[0] = false;
        // This page request is dropped. Idling for 11 s lets the page's timeout pass, and the test
        // then checks that a later scroll to the end still loads the page, giving 26 rows.
        list(1).setSelection(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        up[0] = true;
        list(1).setSelection(0);
        idle();
        list(1).setSelection(20);
        idle();
        assertEquals(26, rows(1));
    }

    @Test
    public void reloadViewWithoutNetworkReloads() throws Exception {
        setNetwork(false);
        open(care(ME));
        setNetwork(true);
        reloadsBothTabs();
    }

    /** Puts a follow server in front of the real one that drops every request while its switch is off. */
    private boolean[] serverSwitch(boolean on) {
        ISubscribeCore server = CoreFactory.getCore(ISubscribeCore.class);
        // A one-element array, so that the test can flip the flag after the lambda has captured
        // it.
        boolean[] up = {on};
        // While up[0] is true, each call goes to the core fetched before the proxy was registered.
        // While it is false, the call gets no reply.
        CoreFactory.registerCore(ISubscribeCore.class, (ISubscribeCore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISubscribeCore.class}, (p, m, args) -> up[0] ? m.invoke(server, args) : null));
        return up;
    }

    @Test
    public void reloadViewAfterTimeoutReloads() throws Exception {
        // With every request dropped from the start, both tabs only reach the error status once
        // the 11 s timeout has passed.
        boolean[] up = serverSwitch(false);
        open(care(ME));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        up[0] = true;
        reloadsBothTabs();
    }

    @Test
    public void anchorMoreUnfollowsUpdatesLiveTotalAndLastRowLeavesEmptyView() throws Exception {
        open(care(ME));
        TextView label = tab(0).findViewById(R.id.tv_ta_care_number);
        // One of the two followed anchors is live. Unfollowing the live one in row 1 gives (0/1),
        // and unfollowing the one left clears the list.
        assertEquals("(1/2)", label.getText().toString());
        more(0, 1);
        confirm();
        assertFalse(store.isFollowing(ME, LIVE_ANCHOR));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("主播乙\n···\n", shown(list(0)));
        assertEquals("(0/1)", label.getText().toString());
        more(0, 1);
        confirm();
        assertEquals("当前没有关注……\n", status(0));
    }

    @Test
    public void unfollowOfFollowGoneOnServerFails() throws Exception {
        open(care(ME));
        more(0, 1);
        // the follow is dropped elsewhere while the confirm dialog is open
        CoreFactory.getCore(ISubscribeCore.class).unSubscribe(LIVE_ANCHOR);
        idle();
        confirm();
        assertEquals("取消关注失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressTogglesEditModeAndDeleteUnfollows() throws Exception {
        open(care(ME));
        ListView list = list(0);
        // A long press turns edit mode on and a second one turns it off. Child 2 is the second
        // anchor, ANCHOR, and its delete button unfollows it.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
        idle();
        list.getChildAt(2).findViewById(R.id.tv_delete).performClick();
        confirm();
        assertFalse(store.isFollowing(ME, ANCHOR));
        assertEquals("主播甲\n直播中\n删除\n", shown(list));
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
        idle();
        assertEquals("主播甲\n直播中\n···\n", shown(list));
    }

    @Test
    public void userMoreUnfollowsAndLastRowLeavesEmptyView() throws Exception {
        open(care(ME));
        more(1, 1);
        confirm();
        assertFalse(store.isFollowing(ME, FRIEND));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("当前没有关注……\n", status(1));
    }

    @Test
    public void tapsOpenPersonPageAndUsersReloadOnReturn() throws Exception {
        open(care(ME));
        for (int i = 0; i < 2; i++) {
            list(i).performItemClick(list(i).getChildAt(1), 1, 0);
            Intent intent = shadowOf(page).getNextStartedActivity();
            assertEquals(PersonPageActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i == 0 ? LIVE_ANCHOR : FRIEND, intent.getLongExtra("extra_anchor_uid", 0));
        }
        // FAN is followed while the page is paused. The users tab reloads on resume and must show
        // it, going from 1 row to 2.
        store.follow(ME, FAN);
        // back from the person page
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(page);
        instrumentation.callActivityOnResume(page);
        idle();
        assertEquals(2, rows(1));
    }
}
