/*
 * Shows a paged list of the fans of the user whose id arrives in the fragment arguments, with each
 * fan's basic info, anchor flag, auth mark and fans count. requestUserFansList asks IArtistCore
 * for a page and arms a ten-second timeout. onUserFansListRsp, filtered by mUid, advances paging,
 * records per-fan flags and then requests basic info and fans counts for that page's ids. Those
 * answers reach onRequestBasicUserInfo, which fills the adapter through updateData, and
 * onBatchQueryFansNumRsp. Pull-down refresh and the reload click restart at page one, and
 * scrolling near the end asks for the next page until a short page marks the last one.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.fans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.plugin.main.events.IArtistClient_onBatchQueryFansNumRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IArtistClient_onUserFansListRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestBasicUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.ui.BaseFragmentKt;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.BlankUtil;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.CoreError;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.artist.IArtistCore;
import com.yymobile.core.ent.artist.IPQueryUserFansListRsp;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFansListFragment extends BaseFragmentKt {
    private  static final String TAG="UserFansListFragment";

    private View mRoot;
    private PullToRefreshListView mListView;
    private UserFansListAdapter mAdapter;
    private EndlessListScrollListener mEndlessListScrollListener;

    /**
     * Argument key under which instance() stores the user id and onCreate reads it back.
     */
    public static final String EXTRA_UID = "extra_uid";
    /**
     * Page to request next. It starts at 1, goes up by one on every successful response for mUid,
     * and goes back to 1 on pull-down refresh or reload.
     */
    private int pageNo = 1;
    /**
     * Besides the request size, this is the threshold for the end of the list: a response with
     * fewer rows than this sets isLastPage.
     */
    private int pageSize = 20;
    /**
     * Set by a short page and cleared only by pull-down refresh; while true, shouldLoadData stops
     * scroll paging.
     */
    private boolean isLastPage = false;
    /**
     * When true, updateData replaces the adapter contents instead of appending; it is set for a
     * first page, refresh or reload and cleared for load-more or any response whose offset is not
     * 1.
     */
    private boolean shouldClear = false;
    /**
     * Stays true until the first successful list response, so onResume keeps requesting the first
     * page or showing the reload screen until then.
     */
    private boolean isFirstLoad = true;
    private static final int TIME_OUT_MILLIS = 10 * 1000;
    /**
     * Fan ids whose basic info has been requested but not yet applied; ids with an empty uid
     * string are kept as 0L.
     */
    private List<Long> uids = new ArrayList<>();
    /**
     * Auth marks keyed by fan uid, only for rows that carried one; handed to the adapter by
     * reference in updateData.
     */
    private Map<Long, Uint32> authVMap = new HashMap<>();
    /**
     * Anchor flags keyed by fan uid, 0 when the field is missing; shared with the adapter like
     * authVMap.
     */
    private Map<Long, Integer> isAnchorMap = new HashMap<>();

    private long mUid;

    /**
     * Keeping the uid in the arguments Bundle lets Android restore it when it recreates the
     * fragment.
     */
    public static UserFansListFragment instance(long uid) {
        UserFansListFragment instance = new UserFansListFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_UID, uid);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        mUid = getArguments().getLong(EXTRA_UID);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.personalcenter_fragment_user_fanslist_layout, container, false);

        // No request is sent here: with network, onResume sends the first one because isFirstLoad
        // is still true, and shouldClear makes that page replace the list.
        if (!isNetworkAvailable()) {
            showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
        } else {
            showLoading(mRoot, 0, 0);
            shouldClear = true;
        }
        initListView();
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isNetworkAvailable()) {
            if (isFirstLoad) {
                showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
            }
        } else if (isFirstLoad) {
            // Only until the first page has loaded; later pages come from scrolling.
            requestUserFansList(mUid, pageNo, pageSize);
        } else if (!uids.isEmpty()) {
            // User info answers dropped while paused are asked for again.
            CoreFactory.getCore(IUserCore.class).requestBasicUserInfo(new ArrayList<>(uids), false);
        }
    }

    @BusEvent(sync = true)
    public void onUserFansListRsp(IArtistClient_onUserFansListRsp_EventArgs e) {
        int result = e.getResult();
        long uid = e.getUid();
        List<Map<Uint32, String>> userList = e.getUserList();
        int offset = e.getOffset();
        int listSize = e.getListSize();

        MLog.info(TAG, "-- onUserFansListRsp result:" + result + " uid:" + uid + " userlist:" + userList + " offset:" + offset + " listSize:" + listSize);
        MLog.info(TAG, "mUid = " + mUid);

        if (mUid != uid) {
            // 保证uid的一致性 如果不一致的话处理
            return;
        }
        // Any response for this uid, success or not, removes the loading or reload overlay.
        hideStatus();
        if (result == 0) {
            // pageNo moves on only after success, so a failed page is requested again on the next
            // scroll.
            pageNo++;
        }
        // Offset 1 is treated as the first page, so it keeps the replace mode set by a refresh;
        // e.g. a refresh followed by page 2 (offset 2) switches to appending.
        if (offset != 1) {
            shouldClear = false;
        }
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();
        // A response has arrived, so the pending timeout must not fire and show the reload screen.
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        if (result != 0) {
            // On failure, rows already listed stay visible; the reload screen appears only when
            // the list is empty.
            if (mAdapter == null || mAdapter.getCount() <= 0) {
                showReload(R.drawable.icon_error, R.string.click_screen_reload);
            }
        } else {
            // 查询成功
            isFirstLoad = false;
            if (BlankUtil.isBlank(userList) && offset == 1) {
                showNoData(R.drawable.icon_no_anchors, "当前没有粉丝……");
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            } else {
                // E.g. a page of 13 rows is below pageSize 20, so no further page is requested by
                // scrolling.
                if (userList.size() < pageSize) {
                    isLastPage = true;
                }
                List<Long> uidLongList = new ArrayList<>();
                List<Uint32> uidList = new ArrayList<>();
                // Each row is a field map; a row with no uid is recorded as 0L, and a non-numeric
                // uid or anchor flag makes parseInt or parseLong throw out of this handler.
                for (int i = 0; i < userList.size(); i++) {
                    String uidStr = userList.get(i).get(IPQueryUserFansListRsp.ITEM_FRIEND_UID);
                    String isAnchorStr = userList.get(i).get(IPQueryUserFansListRsp.ITEM_FRIEND_IS_ANCHOR);
                    String anchorV = userList.get(i).get(IPQueryUserFansListRsp.ITEM_FRIEND_AUTH_V);

                    int isAnchor = 0;
                    if (!StringUtils.isEmpty(isAnchorStr)) {
                        isAnchor = Integer.parseInt(isAnchorStr);
                    }

                    if (StringUtils.isEmpty(uidStr)) {
                        uids.add(0L);
                        uidLongList.add(0L);
                        isAnchorMap.put(0L, isAnchor);
                        uidList.add(new Uint32(0));
                    } else {
                        uids.add(Long.parseLong(uidStr));
                        uidLongList.add(Long.parseLong(uidStr));
                        isAnchorMap.put(Long.parseLong(uidStr), isAnchor);
                        uidList.add(new Uint32(uidStr));
                    }

                    if (!StringUtils.isEmpty(anchorV)) {
                        authVMap.put(StringUtils.isEmpty(uidStr) ? 0L : Long.parseLong(uidStr), new Uint32(anchorV));
                    }
                }
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG,"onUserFansListRsp uids = "+uidLongList.size());
                }
                // Both follow-up requests carry this page's ids in response order; their answers
                // come back through onRequestBasicUserInfo and onBatchQueryFansNumRsp.
                CoreFactory.getCore(IUserCore.class).requestBasicUserInfo(uidLongList, false);
                CoreFactory.getCore(IArtistCore.class).batchQueryFansNum(mUid, uidList);
            }
        }
    }

    @BusEvent
    public void onRequestBasicUserInfo(IUserClient_onRequestBasicUserInfo_EventArgs e) {
        List<Long> userIdList = e.getUserIdList();
        List<UserInfo> userInfoList = e.getUserInfoList();
        CoreError error = e.getError();

        MLog.info(TAG, "-- onRequestBasicUserInfo userIdList = " + userIdList.size() + ", userInfoList = " + userInfoList.size() + ", error = " + error);
        // A response arriving while the fragment is not resumed is dropped, and its ids stay in
        // uids until onResume asks for them again.
        if (error != null || !this.isResumed()) {
            return;
        }
        // Only an answer whose ids were all requested by this fragment is applied; removeAll then
        // drops every copy of those ids from the pending list.
        if (uids.containsAll(userIdList)) {
            uids.removeAll(userIdList);
            updateData(userInfoList);
            MLog.info(TAG, "-- onRequestBasicUserInfo updateData");
        }
    }

    @BusEvent(sync = true)
    public void onBatchQueryFansNumRsp(IArtistClient_onBatchQueryFansNumRsp_EventArgs e) {
        int result = e.getResult();
        long uid = e.getUid();
        Map<Uint32, Uint32> fansnumlist = e.getFansnumlist();

        MLog.info(TAG, "onBatchQueryFansNumRsp result = " + result + ", uid = " + uid + ", mUid = " + mUid + ", fansnumlist = " + fansnumlist.toString());

        if (mUid != uid) {
            // 保证uid的一致性 如果不一致的话处理
            return;
        }
        // Counts are passed to the adapter only on a successful result; a failure leaves the rows
        // without new counts.
        if (result == 0) {
            mAdapter.updateFansNums(fansnumlist);
        }
    }

    /**
     * The maps are assigned before the rows change so the adapter already has flags for the new
     * users when it redraws.
     */
    private synchronized void updateData(List<UserInfo> userList) {
        MLog.info(TAG,"-- updateData shouldClear = " + shouldClear + ", userList = " + userList);
        mAdapter.isAnchorMap = isAnchorMap;
        mAdapter.authVMap = authVMap;

        if (shouldClear) {
            mAdapter.setData(userList);
        } else {
            mAdapter.addData(userList);
        }
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();
    }

    private void initListView() {
        mListView = mRoot.findViewById(R.id.lv_list);
        // Only pull-down refresh is enabled; further pages are loaded by
        // EndlessListScrollListener, which is why onPullUpToRefresh is empty.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);
        mAdapter = new UserFansListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.getRefreshableView().setOnItemClickListener(onItemClickListener);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When checkNetToast returns false no request is made, and posting the timeout
                // task right away ends the refresh indicator and shows reload if the list is
                // empty.
                if(!checkNetToast()) {
                    getHandler().post(checkRequestTimeoutTask);
                } else {
                    // Refresh starts over: page 1, replace mode and the last-page flag cleared.
                    shouldClear = true;
                    pageNo = 1;
                    isLastPage = false;
                    requestUserFansList(mUid, pageNo, pageSize);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        mEndlessListScrollListener = new EndlessListScrollListener(mRoot.findViewById(R.id.status_layout));
        mEndlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                // Scroll paging appends the next page to the current rows.
                shouldClear = false;
                requestUserFansList(mUid, pageNo, pageSize);
            }

            @Override
            public boolean shouldLoadData() {
                if (!isLastPage && isNetworkAvailable()) {
                    return true;
                } else {
                    // When no load is allowed, the listener's loading state is reset after 500 ms
                    // so it can try again on a later scroll.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEndlessListScrollListener.onLoadComplete();
                        }
                    }, 500);
                    return false;
                }
            }
        });
        mListView.setOnScrollListener(mEndlessListScrollListener);
    }

    /**
     * Removing before posting keeps a single pending timeout, so every request restarts the
     * ten-second window.
     */
    private void requestUserFansList(long uid, int pageNo, int pageSize) {
        CoreFactory.getCore(IArtistCore.class).queryUserFansList(uid, pageNo, pageSize);
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        getHandler().postDelayed(checkRequestTimeoutTask, TIME_OUT_MILLIS);
    }

    /**
     * Returned for the base fragment's status views, so tapping the reload screen runs
     * mReloadClickListener.
     */
    @Override
    public View.OnClickListener getLoadListener() {
        return mReloadClickListener;
    }

    /**
     * Restarts at page 1 in replace mode; isLastPage is left as it was.
     */
    private View.OnClickListener mReloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideStatus();
            showLoading(mRoot, 0, 0);
            shouldClear = true;
            pageNo = 1;
            requestUserFansList(mUid, pageNo, pageSize);
        }
    };

    /**
     * Runs after ten seconds without a list response, or at once for an offline refresh: it stops
     * both loading indicators and shows reload only when no rows are listed.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            hideStatus();
            mListView.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();
            if (FP.empty(mAdapter.getData())) {
                showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
            }
        }
    };

    /**
     * position is an index into the adapter; rows whose userId is not positive, such as the 0L
     * placeholders, open nothing.
     */
    public void showUserInfo(int position, String tips) {
        if (!checkNetToast()) {
            return ;
        }
        if (!checkActivityValid()) {
            return ;
        }
        final UserInfo userInfo = mAdapter.getItem(position);
        if (userInfo == null) {
            return;
        }
        if (userInfo.userId > 0){
            ARouter.getInstance().build("/User/View").withLong("extra_anchor_uid", userInfo.userId).navigation(getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The generated binder is created once and bound on each view creation; onDestroyView
        // unbinds it so bus events do not reach a fragment without views.
        if (mUserFansListFragmentSniperEventBinder == null) {
            mUserFansListFragmentSniperEventBinder = new UserFansListFragment$$EventBinder();
        }

        mUserFansListFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUserFansListFragmentSniperEventBinder != null) {
            mUserFansListFragmentSniperEventBinder.unBindEvent();
        }
    }

    private EventBinder mUserFansListFragmentSniperEventBinder;

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Logs the raw click position only when the log level is not above verbose.
            if(!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "position = " + i);
            }

            try {
                if (mAdapter != null && mListView != null && mAdapter.getCount() > 0) {
                    // The raw index counts header views, so with one header a click at i = 3 maps
                    // to adapter position 2.
                    final int position = i - mListView.getRefreshableView().getHeaderViewsCount();
                    if(i > 0 && position >= 0) {
                        showUserInfo(position, "正在处理");
                    }
                }
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
    };

}
