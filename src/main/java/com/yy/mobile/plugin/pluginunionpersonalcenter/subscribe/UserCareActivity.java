/*
 * Shows what a user follows as a two-tab pager: followed streamers and followed users. onCreate
 * compares the routed uid with the logged-in uid to choose the title. It then fills the tab list,
 * styles the tab strip, and builds a PagerAdapter. The adapter creates one fragment per tab for
 * that uid and tracks which fragments are alive. Separately, it asks the setting core for the push
 * status of the logged-in user.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.AutowiredDoc;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.RouteDoc;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.ui.BaseActivityKt;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.pager.PagerSelectedAdapter;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.util.DimenConverter;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.live.gson.MenuInfo;
import com.yymobile.core.setting.ISettingCore;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 用户关注界面
 */

@RouteDoc(desc = "个人中心用户关注界面",
        minVer = "7.16",
        eg = "yymobile://PersonalCenter/UserCare"
)
@Route(path = "/PersonalCenter/UserCare", name = "关注")
public class UserCareActivity extends BaseActivityKt {

    /**
     * Pager positions, matching the order initData adds tabs and the branches in getItem.
     */
    public static final int NAV_TAG_FIRST = 0;
    public static final int NAV_TAG_SECOND = 1;
    public static final int NAV_TAG_THIRD = 2;

    /**
     * Keeps up to two pages on each side of the current one, so with two tabs both fragments stay
     * alive.
     */
    private static final int OFFSCREEN_LIMIT = 2;

    /**
     * Position of the tab selected on open; passed straight to setCurrentItem.
     */
    @AutowiredDoc(desc = "关注的哪一个tab，包括主播，Y友，店铺", minVer = "7.16", eg = "1")
    @Autowired
    int navId = NAV_TAG_FIRST;

    /**
     * User whose follows are listed; it stays 0 when no "uid" extra is given.
     */
    @AutowiredDoc(desc = "用户UID", minVer = "7.16", eg = "无")
    @Autowired
    long uid;

    @AutowiredDoc(desc = "是否主播", minVer = "7.16", eg = "Boolean类型")
    @Autowired
    boolean isAnchor = false;

    /**
     * When true, the title bar gets a right-side view that opens the broadcast-remind page.
     */
    @AutowiredDoc(desc = "是否需要开播提醒", minVer = "7.16", eg = "Boolean类型")
    @Autowired
    boolean isHaveBroadcastRemind = false;

    private SimpleTitleBar titleBar;
    private PagerSlidingTabStrip mPagerSliding;
    private PagerAdapter mAdapter;
    private ArrayList<MenuInfo> mMenuInfos = new ArrayList<>();
    private boolean isMyself = false;
    public SelectedViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_activity_user_care);
        // Without extras, isMyself stays false and the other-user title is shown.
        if (getIntent().getExtras() != null) {
            isMyself = uid == LoginUtil.getUid();
        }
        // initData must run before initView, because the adapter copies mMenuInfos when it is
        // built.
        initData();
        initPagerSlidingTab();
        initView();
        // Runs only for a logged-in user with a positive uid, whichever user's page is shown.
        if (LoginUtil.isLogined() && LoginUtil.getUid() > 0) {
            CoreFactory.getCore(ISettingCore.class).reqQueryPushStatus(LoginUtil.getUid());
        }
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        // 标题
        if (isMyself) {
            titleBar.setTitlte("我的关注");
        } else {
            titleBar.setTitlte("TA的关注");
        }
        titleBar.setBg(Color.WHITE);
        titleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isHaveBroadcastRemind) {
            View broadcastRemindView = LayoutInflater.from(this).inflate(R.layout.layout_broadcast_remind, null);
            TextView txtBroadcastRemind = broadcastRemindView.findViewById(R.id.txt_broadcast_remind);
            txtBroadcastRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build(Uri.parse("/PersonalCenter/BroadcastRemind?from=tab"))
                            .navigation(getContext());
                }
            });
            titleBar.setRightView(broadcastRemindView);
        }
        // Hides the title divider so the tab strip sits directly below the title bar.
        findViewById(R.id.title_bottom_line).setVisibility(View.GONE);
        // 滑动tab
        mPagerSliding = findViewById(R.id.user_care_fans_tabstrip);
        mPagerSliding.setTextSize(DimenConverter.sp2px(this,14));

        mViewPager = findViewById(R.id.user_care_fans_pager);

        // The adapter receives a copy of the two-entry menu list, so its getCount is 2.
        mAdapter = new PagerAdapter(getSupportFragmentManager(), mMenuInfos, isMyself, isAnchor, uid);
        mViewPager.setAdapter(mAdapter);
        // Binds the strip after the pager has its adapter, so the tabs can take titles from it.
        mPagerSliding.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(OFFSCREEN_LIMIT);
        // false jumps to the page without a scroll animation.
        mViewPager.setCurrentItem(navId, false);
    }

    private void initPagerSlidingTab() {
        mPagerSliding = findViewById(R.id.user_care_fans_tabstrip);
        mPagerSliding.setTypeface(null, Typeface.NORMAL);
        mPagerSliding.setShouldExpand(true);
        mPagerSliding.setBackgroundColor(Color.WHITE);
        mPagerSliding.setUseFadeEffect(true);
        mPagerSliding.setFadeEnabled(true);
        mPagerSliding.setZoomMax(0.15f);
    }

    /**
     * Entry order fixes the tab positions: followed streamers at 0 and followed users at 1.
     */
    private void initData() {
        MenuInfo info = new MenuInfo();
        info.tabName = "关注的主播";
        mMenuInfos.add(info);

        MenuInfo info3 = new MenuInfo();
        info3.tabName = "关注的用户";
        mMenuInfos.add(info3);

    }

    public static class PagerAdapter extends PagerSelectedAdapter {
        /**
         * Holds the fragments that are currently instantiated, keyed by position. It is filled in
         * instantiateItem and cleared in destroyItem, so getRegisteredFragment returns null for
         * pages that do not exist now.
         */
        SparseArray<Fragment> registeredFragments = new SparseArray<>();
        private ArrayList<MenuInfo> mData = new ArrayList<>();
        private boolean mIsMyself;
        private long uid;
        private boolean isAnchor;
        /**
         * Static, so every adapter instance shares it. It holds the last position getItem built a
         * fragment for. Offscreen creation can make this differ from the visible page.
         */
        public static int mPositon = 0;// 记载当前item位置

        public PagerAdapter(final FragmentManager fm, ArrayList<MenuInfo> mMenuInfos, boolean mIsMyself, boolean isAnchor, long uid) {
            super(fm);
            this.isAnchor = isAnchor;
            this.mIsMyself = mIsMyself;
            this.uid = uid;
            // A null list leaves mData empty, which gives zero tabs.
            if (mMenuInfos != null) {
                mData.addAll(mMenuInfos);
            }
        }

        /**
         * Position 0 gives a SubscribeFragment, 1 gives a SubscribeYFriendFragment, and any other
         * position falls back to SubscribeFragment.
         */
        public BaseLinkFragment getItem(int position) {
            mPositon = position;
            if (position == NAV_TAG_FIRST) {
                return SubscribeFragment.instance(uid, SubscribeFragment.FROM_INSTANCE);
            } else if (position == NAV_TAG_SECOND) {
                return SubscribeYFriendFragment.instance(uid);
            }
            return SubscribeFragment.instance(uid, SubscribeFragment.FROM_INSTANCE);
        }

        public int getCount() {
            return mData.size();
        }

        public ArrayList<MenuInfo> getData() {
            return mData;
        }

        /**
         * The position must be below getCount, or mData.get throws.
         */
        public CharSequence getPageTitle(int position) {
            return mData.get(position).tabName;
        }

        @NotNull
        @Override
        public Object instantiateItem(@NotNull ViewGroup container, int position) {
            // The superclass may hand back a fragment the FragmentManager already holds instead of
            // calling getItem, so recording it here covers both cases.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The entry is dropped first, so the map never points at a fragment being destroyed.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }


}
