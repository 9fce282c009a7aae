/*
 * Runs the plug-in's three pages against the test host and prints their visible texts. Each route
 * is navigated from a host activity and the started page is brought up. print then writes a
 * heading with the page class and each shown TextView's text.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.yy.mobile.plugin.pluginunionpersonalcenter.PersonalCenterHost.*;

/** The example: the host loads the plug-in, opens its three pages by router path and prints what each page shows. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterExample {

    @Before
    public void setUp() throws Exception {
        PersonalCenterHost.setUp();
    }

    @After
    public void tearDown() {
        PersonalCenterHost.tearDown();
    }

    @Test
    public void showPages() throws Exception {
        // The care page is opened for ME, the user the host logs in.
        print("/PersonalCenter/UserCare", open(ARouter.getInstance().build("/PersonalCenter/UserCare").withLong("uid", ME)));
        // The person page is opened for the live anchor with the followed flag set.
        print("/User/View", open(ARouter.getInstance().build("/User/View")
                .withLong("extra_anchor_uid", LIVE_ANCHOR).withBoolean("extra_is_subscribed", true)));
        print("/User/EditProfile", open(ARouter.getInstance().build("/User/EditProfile")));
    }

    private static void print(String path, Activity page) {
        System.out.println("==== " + path + " (" + page.getClass().getSimpleName() + ")");
        System.out.print(shown(page.getWindow().getDecorView()));
    }
}
