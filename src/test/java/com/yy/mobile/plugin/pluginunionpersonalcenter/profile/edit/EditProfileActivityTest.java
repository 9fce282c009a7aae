/*
 * Checks the edit-profile page reached by /User/EditProfile for the logged-in ME. Each test acts
 * on one row and checks the row's label, the toast and the server's stored UserInfo. Rows that
 * open a sub page are driven by hand: click returns the intent the page started for a result, and
 * start brings that sub page up. reply then hands the sub page's result back, and idle lets the
 * save answer arrive. Birthday uses a DatePickerDialog instead, and failed saves are forced
 * through the store's editResult.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.mobile.plugin.pluginunionpersonalcenter.PersonalCenterHost;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.LinkUriProvider;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.server.ServerStore;
import com.yymobile.core.user.Gender;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.List;

import static com.yy.mobile.plugin.pluginunionpersonalcenter.PersonalCenterHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    private final ServerStore store = ServerStore.get();
    private EditProfileActivity page;

    @Before
    public void setUp() throws Exception {
        PersonalCenterHost.setUp();
    }

    @After
    public void tearDown() {
        PersonalCenterHost.tearDown();
    }

    private String open() throws Exception {
        page = PersonalCenterHost.open(ARouter.getInstance().build("/User/EditProfile"));
        return shown(page.getWindow().getDecorView());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric does not run activities started for a result, so the request intent is taken
     * from the page and started by hand.
     */
    private Intent click(int row) {
        page.findViewById(row).performClick();
        return shadowOf(page).getNextStartedActivityForResult().intent;
    }

    private void reply(Intent request, Activity sub) {
        // The sub page must have finished itself before its result is passed back.
        assertTrue(sub.isFinishing());
        shadowOf(page).receiveResult(request, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        idle();
    }

    /**
     * A saved edit both updates the row's label and shows the success toast.
     */
    private void assertSaved(int label, String value) {
        assertEquals(value, text(page, label));
        assertEquals("修改个人信息成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheFields() throws Exception {
        // ME's host data as rendered: Male as 男, birthday 19950312 as 1995-03-12, channel 55501001
        // in the live room row and yyId 90001001 as account. The hometown comes from area 156,
        // with province and city not set in the host data.
        assertEquals("编辑资料\n头像\n昵称\n小明\n艺名\n明明\n性别\n男\n生日\n1995-03-12\n家乡\n北京 东城区\n个性签名\n天天开心\n个人说明\n"
                + "直播间\n55501001\n账号\n90001001\n", open());
    }

    @Test
    public void roomIdPrefersRoomIdThenRoomIdLongElseNone() throws Exception {
        // roomId 7001 wins over roomIdLong 7003, and with roomId 0 the roomIdLong shows. With both
        // at 0 and a live core whose methods return null, the row shows 暂无.
        store.user(ME).profile.roomId = 7001;
        store.user(ME).profile.roomIdLong = 7003;
        open();
        assertEquals("7001", text(page, R.id.roomid));
        store.user(ME).profile.roomId = 0;
        open();
        assertEquals("7003", text(page, R.id.roomid));
        store.user(ME).profile.roomIdLong = 0;
        // A dynamic proxy whose every method returns null is registered as the IMobileLiveCore.
        CoreFactory.registerCore(IMobileLiveCore.class, (IMobileLiveCore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IMobileLiveCore.class}, (p, m, a) -> null));
        open();
        assertEquals("暂无", text(page, R.id.roomid));
    }

    @Test
    public void textEditorsSendTheEdit() throws Exception {
        open();
        int[][] rows = {{R.id.edit_nickname_layout, R.id.nickname}, {R.id.edit_signature_layout, R.id.signature},
                {R.id.edit_description_layout, R.id.description}};
        // The nickname and signature values are 20 characters each and get 多余 appended. The saved
        // text drops those two extra characters, while the description keeps 爱唱歌多余 whole.
        String[] values = {"小红小红小红小红小红小红小红小红小红小红", "好好学习好好学习好好学习好好学习好好学习", "爱唱歌多余"};
        for (int i = 0; i < rows.length; i++) {
            // Resetting toasts makes the latest toast come from this round's save.
            ShadowToast.reset();
            Intent request = click(rows[i][0]);
            Activity input = start(request);
            EditText edit = input.findViewById(R.id.input_text);
            // Each editor opens filled with the row's current text.
            assertEquals(text(page, rows[i][1]), edit.getText().toString());
            edit.setText(values[i] + (i < 2 ? "多余" : ""));
            input.findViewById(R.id.input_confirm).performClick();
            reply(request, input);
            assertSaved(rows[i][1], values[i]);
        }
        UserInfo info = store.user(ME).info;
        assertEquals(List.of(values), List.of(info.nickName, info.signature, info.description));
    }

    @Test
    public void clearedSignatureStaysCleared() throws Exception {
        // An emptied signature is saved as an empty string, not left at the old value.
        open();
        Intent request = click(R.id.edit_signature_layout);
        Activity input = start(request);
        ((EditText) input.findViewById(R.id.input_text)).setText("");
        input.findViewById(R.id.input_confirm).performClick();
        reply(request, input);
        assertSaved(R.id.signature, "");
        assertEquals("", store.user(ME).info.signature);
    }

    @Test
    public void genderPickSendsTheEdit() throws Exception {
        open();
        Intent request = click(R.id.edit_sexual_layout);
        Activity pick = start(request);
        // The picker marks the current gender, Male, with a check.
        assertEquals("男  ✓", text(pick, R.id.gender_male));
        pick.findViewById(R.id.gender_female).performClick();
        reply(request, pick);
        assertSaved(R.id.sexual, "女");
        assertEquals(Gender.Female, store.user(ME).info.gender);
    }

    @Test
    public void hometownPickSendsTheEdit() throws Exception {
        open();
        Intent request = click(R.id.edit_hometown_layout);
        // Province position 2 and city position 1 save as 河北 唐山, with area left at 156.
        Activity pick = start(request);
        ((ListView) pick.findViewById(R.id.province_list)).performItemClick(null, 2, 2);
        ((ListView) pick.findViewById(R.id.city_list)).performItemClick(null, 1, 1);
        reply(request, pick);
        assertSaved(R.id.hometown, "河北 唐山");
        assertEquals(List.of(156, 2, 1), List.of(store.user(ME).info.area, store.user(ME).info.province, store.user(ME).info.city));
    }

    @Test
    public void hometownNamesByIndexUpToTheLastProvince() throws Exception {
        // Names are looked up by index, so province 33 with city 2 reads 澳门 路环. With area 1
        // instead of 156, the prompt shows.
        store.user(ME).info.province = 33;
        store.user(ME).info.city = 2;
        open();
        assertEquals("澳门 路环", text(page, R.id.hometown));
        store.user(ME).info.area = 1;
        open();
        assertEquals("请选择家乡", text(page, R.id.hometown));
    }

    @Test
    public void artistNameRowOnlyWithANameOrForUserType1() throws Exception {
        // The artist-name row is hidden with no artist name and shown again for userType 1, even
        // without a name.
        store.user(ME).artistName = null;
        assertFalse(open().contains("艺名"));
        store.user(ME).profile.userType = 1;
        assertTrue(open().contains("艺名"));
    }

    /**
     * The month is zero-based, as in Calendar, so pickDate(2000, 0, 5) means 5 January 2000,
     * stored as 20000105.
     */
    private void pickDate(int year, int month, int day) {
        page.findViewById(R.id.edit_birthday_layout).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void birthdayPickSendsTheEditButNotAFutureDate() throws Exception {
        open();
        // Tomorrow, the same day next month and the same day next year are each refused with a
        // toast, leaving the birthday at 19950312. Today itself is accepted and stored as
        // yyyyMMdd.
        for (int field : new int[]{Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR}) {
            Calendar later = Calendar.getInstance();
            later.add(field, 1);
            pickDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
            assertEquals("请设置今天之前的日期", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(19950312, store.user(ME).info.birthday);
        Calendar today = Calendar.getInstance();
        pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        assertEquals(String.format("%tY%<tm%<td", today), String.valueOf(store.user(ME).info.birthday));
        pickDate(2000, 0, 5);
        assertSaved(R.id.birthday, "2000-01-05");
        assertEquals(20000105, store.user(ME).info.birthday);
    }

    /**
     * Feeds the page a gender result directly, without the picker, after setting editResult so the
     * server's answer carries that code.
     */
    private void editGender(int result) {
        store.editResult = result;
        shadowOf(page).receiveResult(click(R.id.edit_sexual_layout), 3, new Intent().putExtra("result_select_gender", 1));
        idle();
    }

    @Test
    public void failedEditsShowTheirMessage() throws Exception {
        open();
        // Code -3 gives the maintenance toast, 2 a dialog naming 星级公会, and 1 the plain failure
        // toast; none changes the stored gender.
        editGender(-3);
        assertEquals("系统维护中，当前无法修改个人信息", ShadowToast.getTextOfLatestToast());
        editGender(2);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("星级公会"));
        editGender(1);
        assertEquals("修改个人信息失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Gender.Male, store.user(ME).info.gender);
    }

    @Test
    public void offlineRowClickSaysNoNetwork() throws Exception {
        open();
        // The network is cut after the page opened, so the row click toasts 网络不可用 and starts no
        // activity.
        setNetwork(false);
        page.findViewById(R.id.edit_nickname_layout).performClick();
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void roomRowOpensTheWebPage() throws Exception {
        open();
        // The room row opens the live-room management link as an ACTION_VIEW intent.
        page.findViewById(R.id.roomid_layout).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(LinkUriProvider.LIVE_ROOM_MANAGE, web.getDataString());
    }

    @Test
    public void kickOffClosesThePage() throws Exception {
        open();
        // A password change elsewhere for ME reaches the page once the main thread idles, and the
        // page finishes.
        store.modifyPasswordElsewhere(ME);
        idle();
        assertTrue(page.isFinishing());
    }
}
