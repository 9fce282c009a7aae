/*
 * Sets up the host side for the plug-in's Robolectric runs and holds the helpers they share. setUp
 * registers routes, context and cores, rebuilds the fake server's users and follow links, logs in
 * ME and only then loads the plug-in. open and start bring pages up and keep their controllers;
 * tearDown destroys every page started since the last tearDown. idle runs due main-thread work,
 * setNetwork switches reported connectivity, and shown flattens a view tree into its visible texts
 * for assertions.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.dialog.DialogLinkManagerCore;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.util.NetworkUtils;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.server.ServerCores;
import com.yymobile.core.server.ServerStore;
import com.yymobile.core.server.UserRecord;
import com.yymobile.core.user.Gender;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, shared by the example and the tests: router, context, cores, the server's data and a logged-in
 * user, then the plug-in's start; pages are opened by router path as the host does.
 */
public final class PersonalCenterHost {
    /**
     * Uids of the fixture users; tests refer to the data built in setUp through these.
     */
    public static final long ME = 1001;
    public static final long LIVE_ANCHOR = 2001;
    public static final long ANCHOR = 2002;
    public static final long FRIEND = 3001;
    public static final long FAN = 3002;

    /**
     * Static, so route registration and ARouter.init run only on the first setUp, while everything
     * after this block runs on every call.
     */
    private static boolean routerReady;
    /**
     * Controllers of every page started through start, so tearDown can take each one down.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    public static void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!routerReady) {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            ARouter.init(app);
            routerReady = true;
        }
        BasicConfig.getInstance().setAppContext(app);
        CoreFactory.registerCore(IDialogLinkManagerCore.class, new DialogLinkManagerCore(app));
        ServerCores.registerAll();
        NetworkUtils.registerConnectivityEvents(app);

        ServerStore store = ServerStore.get();
        // Reset first so each run starts from this data, whatever an earlier test changed.
        store.reset();
        UserRecord me = store.addUser(ME, "小明");
        me.info.gender = Gender.Male;
        me.info.birthday = 19950312;
        me.info.area = 156;
        me.info.signature = "天天开心";
        me.info.yyId = 90001001;
        me.channelId = 55501001;
        me.artistName = "明明";
        UserRecord live = store.addUser(LIVE_ANCHOR, "主播甲");
        live.anchor = true;
        live.profile.isLiving = 1;
        live.profile.topId = 8001;
        live.profile.subId = 8002;
        live.nobleLevel = 3;
        live.authV = 1;
        UserRecord anchor = store.addUser(ANCHOR, "主播乙");
        anchor.anchor = true;
        anchor.profile.roomIdLong = 7002;
        store.addUser(FRIEND, "Y友丙");
        store.addUser(FAN, "Y友丁");
        // These links give, for example, ME three followers (FRIEND, FAN, LIVE_ANCHOR) and
        // LIVE_ANCHOR two (ME and FAN).
        store.follow(ME, LIVE_ANCHOR);
        store.follow(ME, ANCHOR);
        store.follow(ME, FRIEND);
        store.follow(FRIEND, ME);
        store.follow(FAN, ME);
        store.follow(LIVE_ANCHOR, ME);
        store.follow(FAN, LIVE_ANCHOR);
        LoginUtil.setUid(ME);

        // The plug-in is loaded last, once router, cores, server data and login are in place.
        PersonalCenterPlugin.onLoad();
    }

    /** Navigates from a host page by router path and starts the page it asks for. */
    public static <T extends Activity> T open(Postcard postcard) throws Exception {
        // A plain activity, brought fully up, is the context the postcard navigates from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        postcard.navigation(host);
        // Navigation only records the start intent on the host; the page itself is built here from
        // that intent.
        return start(shadowOf(host).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        // The intent must name its component; the page class is loaded by that name.
        Class<T> page = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        OPENED.add(controller);
        // Idling once lets answers posted to the main thread land before the caller inspects the
        // page.
        idle();
        return controller.get();
    }

    /** Lets the main thread run what is due: server answers and layout. */
    public static void idle() {
        // Advances the main looper's clock by 20 ms and runs every task due by then; anything
        // scheduled later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    public static void tearDown() {
        for (ActivityController<?> controller : OPENED) {
            // Pause, stop and destroy run in lifecycle order for each page, so no page outlives
            // its test.
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Turns the device's network on or off, as Android's ConnectivityManager reports it. */
    public static void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo when on; null, meaning no active network, when off.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The text of every shown TextView under the view, one per line. */
    public static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE hides its whole subtree, so none of its texts are
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. Texts are gathered depth first in child order, so the result
        // follows the layout's order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
