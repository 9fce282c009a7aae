/*
 * Checks the fan list page started directly with an extra_uid: its first rows, paging on scroll,
 * pull-down refresh, the empty and failure states, and the tap into a person page. Helpers reach
 * the ListView inside the pull-to-refresh view and the status view. addFans grows the server's
 * follower set before the page opens.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.fans;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.plugin.pluginunionpersonalcenter.PersonalCenterHost;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.PersonPageActivity;
import com.yymobile.core.server.ServerStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.yy.mobile.plugin.pluginunionpersonalcenter.PersonalCenterHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFansListTest {
    private final ServerStore store = ServerStore.get();
    private Activity page;

    @Before
    public void setUp() throws Exception {
        PersonalCenterHost.setUp();
    }

    @After
    public void tearDown() {
        PersonalCenterHost.tearDown();
    }

    private void open(long uid) throws Exception {
        page = start(new Intent(RuntimeEnvironment.getApplication(), UserFansListActivity.class).putExtra("extra_uid", uid));
    }

    private ListView list() {
        return ((PullToRefreshListView) page.findViewById(R.id.lv_list)).getRefreshableView();
    }

    private int rows() {
        // The list's count holds one entry besides the fan rows, at position 0, so one is taken
        // off.
        return list().getCount() - 1;
    }

    private View status() {
        // The second child of status_layout is where the empty and reload messages appear.
        return ((ViewGroup) page.findViewById(R.id.status_layout)).getChildAt(1);
    }

    private void addFans(int from, int count) {
        // Adds count users with uids from, from+1 and so on, each following ME.
        for (long uid = from; uid < from + count; uid++) {
            store.addUser(uid, "粉" + uid);
            store.follow(uid, ME);
        }
    }

    private void scrollToEnd() {
        // Selecting the last fan row reaches the list's end, which asks for the next page; idle
        // lets the answer arrive.
        list().setSelection(rows());
        idle();
    }

    @Test
    public void firstPageShowsNamesCountsAndMarks() throws Exception {
        open(ME);
        // ME's fans from the host data are FRIEND with 1 fan and FAN with 0. LIVE_ANCHOR is also
        // listed, with its anchor and V marks and 2 fans.
        assertEquals("Y友丙\n粉丝 1\nY友丁\n粉丝 0\n主播甲\n主播\nV\n粉丝 2\n", shown(list()));
    }

    @Test
    public void scrollLoadsNextPagesUntilShortPage() throws Exception {
        // 45 added plus 3 from setUp make 48 fans, so pages of 20 give 20, then 40, then a short
        // page of 8. After a short page nothing more loads, so the 20 added later never appear.
        addFans(6000, 45);
        open(ME);
        assertEquals(20, rows());
        scrollToEnd();
        assertEquals(40, rows());
        scrollToEnd();
        assertEquals(48, rows());
        addFans(7000, 20);
        scrollToEnd();
        assertEquals(48, rows());
    }

    @Test
    public void pullDownReloadsPageOne() throws Exception {
        // 28 fans load as 20 plus 8. Pulling down from the top reloads only page one, leaving 20
        // rows.
        addFans(6000, 25);
        open(ME);
        scrollToEnd();
        assertEquals(28, rows());
        while (list().canScrollList(-1)) {
            list().scrollListBy(-300);
        }
        // A drag from y 10 to y 200, released at 200, is the pull-down gesture on the refresh
        // view.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}};
        for (int[] m : moves) {
            page.findViewById(R.id.lv_list).dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], 50, m[1], 0));
        }
        idle();
        assertEquals(20, rows());
    }

    @Test
    public void noFansShowsEmptyView() throws Exception {
        open(FAN);
        assertEquals("当前没有粉丝……\n", shown(status()));
    }

    @Test
    public void failedAnswerShowsReloadViewThatReloads() throws Exception {
        // A fansListResult of 1 makes the server's answer fail.
        store.fansListResult = 1;
        open(ME);
        assertEquals("网络异常，点击屏幕重新加载\n", shown(status()));
        store.fansListResult = 0;
        status().performClick();
        idle();
        // After the retry, ME's three fans load.
        assertEquals(3, rows());
    }

    @Test
    public void tapOpensFansPersonPage() throws Exception {
        open(ME);
        // Position 2 is FAN, the second fan row, since position 0 is the extra entry.
        list().performItemClick(list().getChildAt(2), 2, 0);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(FAN, intent.getLongExtra("extra_anchor_uid", 0));
    }
}
