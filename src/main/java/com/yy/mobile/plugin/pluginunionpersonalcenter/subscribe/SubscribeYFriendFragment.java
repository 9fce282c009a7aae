/*
 * Shows the followed users of one uid as a pull-to-refresh list that loads more pages as the user
 * scrolls. A refresh or scroll-load sends a page request through the subscribe core and arms a
 * ten-second timeout. The list result arrives as a bus event, cancels the timeout, and either
 * replaces or appends adapter data. pageNo, isLastPage and shouldClear carry the paging state from
 * each request to its result. An unfollow is confirmed in a dialog, and its outcome also comes
 * back as a bus event. Events are bound in onViewCreated and unbound in onDestroyView.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import android.annotation.SuppressLint;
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
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryAttentionFriendListInfoResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.ui.BaseFragmentKt;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.dialog.ButtonItem;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.subscribe.AttentionFriendInfo;
import com.yymobile.core.subscribe.ISubscribeCore;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 我的Y友 关注标签页
 */
public class SubscribeYFriendFragment extends BaseFragmentKt {

    /**
     * Argument key for the uid whose follow list is shown; instance writes it and onCreate reads
     * it.
     */
    public static final String EXTRA_UID = "extra_uid";
    private static final String TAG = "SubscribeYFriendFragment";
    private View mRoot;
    private long mUid;
    private boolean mIsMyself = false;
    private PullToRefreshListView mListView;
    private SubscribeYFriendAdapter mAdapter;
    private DialogLinkManager mDialog;
    private Toast mToast = null;
    /**
     * 10 * 1000 = 10000 ms to wait after a request before checkRequestTimeoutTask gives up on it.
     */
    private final static int TIME_OUT_MILLIS = 10 * 1000;
    private EndlessListScrollListener mEndlessListScrollListener;
    /**
     * Next page to request; a refresh posts page 1 and then advances it, so after a refresh it is
     * already 2. A scroll-load moves it on only when its page arrives.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Set from each result; when true, scroll-loading stops and adapter callback type 0 shows the
     * empty state instead of refreshing.
     */
    private boolean isLastPage = false;
    /**
     * True after a refresh, so the next result replaces the list; only a scroll-load sets it
     * false, so its result is appended.
     */
    private boolean shouldClear = false;
    private boolean shouldHandleData = true;//在前台时，才处理回调及显示Toast信息
    private boolean isClickYFriend = false;//是否跳转到用户资料页了，用来判断是否返回，若返回，则执行刷新列表操作。

    /**
     * 创建我的Y友 关注标签页
     */
    public static SubscribeYFriendFragment instance(long uid) {
        SubscribeYFriendFragment f = new SubscribeYFriendFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_UID, uid);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Depends on the bundle set by instance; it is read before super.onCreate so mUid is ready
        // for onCreateView.
        mUid = getArguments().getLong(EXTRA_UID);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.personalcenter_fragment_subscribe_yfriend_layout, container, false);
        // Decides whether the adapter treats the list as the viewer's own.
        mIsMyself = mUid == LoginUtil.getUid();
        initListView();
        // Without network the reload state is shown and no request is sent.
        if (!isNetworkAvailable()) {
            showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
        } else {
            showLoading(mRoot, 0, 0);
            onRefreshData();
        }
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.info(TAG, "onResume isClickYFriend:%s", isClickYFriend);
        // Results and the success toast are handled only between onResume and onPause.
        shouldHandleData = true;
        // 此处，仅在跳转到用户资料页时，触发。
        if (isClickYFriend) {
            // Reloads from page 1 on return from the profile page, then clears the flag so later
            // resumes do not refresh.
            onRefreshData();
            isClickYFriend = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        shouldHandleData = false;
    }

    @BusEvent(sync = true)
    public void onQueryAttentionFriendListInfoResult(IAttentionFriendClient_onQueryAttentionFriendListInfoResult_EventArgs busEventArgs) {
        long uid = busEventArgs.getUid();
        List<AttentionFriendInfo> list = busEventArgs.getList();
        // The event's page number moves pageNo on past the page that arrived.
        int pageNum = busEventArgs.getPageNum();
        boolean isLastPage = busEventArgs.getIsLastPage();
        // Results for another uid are ignored, and the timeout stays armed.
        if (uid != mUid) {
            return;
        }
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic("50202", "0003");
        // Cancels the timeout armed by requestSubscribeList, so a page that has arrived never
        // later brings up the reload state.
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        hideStatus();
        this.isLastPage = isLastPage;
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();
        if (uid == mUid && list != null) {
            // Example: after a refresh, shouldClear is true, so page 1 replaces the list and
            // pageNo becomes 2. A scroll-load then clears shouldClear and requests page 2. Its
            // result is appended and moves pageNo to 3. A page whose items are all already present
            // is not appended again.
            if (!shouldClear && pageNo != 1) {
                if (!mAdapter.getData().containsAll(list)) {
                    mAdapter.addData(list);
                }
            } else {
                mAdapter.setData(list);
            }
            pageNo = pageNum + 1;
        }
        // The empty state shows only when this result had no items and the adapter holds none, so
        // an empty later page keeps earlier rows.
        if (FP.empty(list) && mAdapter != null && mAdapter.getData().size() <= 0) {
            showNoData(R.drawable.icon_neirongkong, "当前没有关注……");
        }
    }

    @BusEvent(sync = true)
    public void onUnSubscribeResult(ISubscribeClient_onUnSubscribeResult_EventArgs eventArgs) {
        long anchorUid = eventArgs.getAnchorUid();
        boolean isSubscribe = eventArgs.getSuccess();
        onUnSubscribeResult(anchorUid, isSubscribe);
    }

    /**
     * The success toast appears only while the fragment is in the foreground and the activity's
     * pager is on the second tab. The adapter is told of the removed anchor in either case. A
     * failure toast is shown whatever the state.
     */
    public void onUnSubscribeResult(long anchorUid, boolean success) {
        if (success) {
            if (shouldHandleData && UserCareActivity.PagerAdapter.mPositon == UserCareActivity.NAV_TAG_SECOND) {
                showToast("取消关注成功");
            }
            mAdapter.onUnSubscribe(anchorUid);
        } else {
            showToast("取消关注失败");
        }
    }

    private void initListView() {
        mListView = mRoot.findViewById(R.id.lv_list);
        // Only a pull from the top triggers a refresh; loading more is done by the scroll listener
        // below.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);

        mAdapter = new SubscribeYFriendAdapter(getActivity(), mUid);
        mAdapter.setIsMySelf(mIsMyself);
        mListView.setAdapter(mAdapter);

        // Adapter callbacks: type 0 reloads unless the last page was reached. Type 1 carries an
        // AttentionFriendInfo and opens a one-button popup whose unfollow choice goes through a
        // confirmation dialog.
        mAdapter.setOnUniversalCallback(new UniversalCallback<Integer>() {
            @Override
            public void onCallback(Integer type, Object data) {
                switch (type) {
                    case 0:
                        if (isLastPage) {
                            showNoData(R.drawable.icon_neirongkong, "当前没有关注……");
                        } else {
                            onRefreshData();
                        }
                        break;
                    case 1:
                        final AttentionFriendInfo info = (AttentionFriendInfo) data;
                        List<ButtonItem> list = new ArrayList<>(1);
                        ButtonItem buttonItem = new ButtonItem("取消关注", new ButtonItem.OnClickListener() {
                            public void onClick() {
                                // The dialog manager is created once and then reused by later
                                // unfollow confirmations.
                                if (mDialog == null) {
                                    mDialog = new DialogLinkManager(getActivity());
                                }

                                mDialog.showDialog(new OkCancelDialog("是否取消关注？", false, new OkCancelDialogListener() {
                                    public void onOk() {
                                        // Without network the confirmation ends here and no
                                        // unfollow is sent.
                                        if (!checkNetToast()) {
                                            return;
                                        }

                                        unSubscribe(info.uid);
                                        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic("50202", "0002");
                                    }

                                    public void onCancel() {
                                    }
                                }));
                            }
                        });
                        list.add(buttonItem);
                        ICoreManagerBase.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialog(list, getString(R.string.cancel), true, true);
                        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic("50202", "0001");
                        break;
                }
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Without network no request is sent. Posting the timeout task at once stops the
                // refresh spinner, and it shows the reload state if the list is empty.
                if (!checkNetToast()) {
                    getHandler().post(checkRequestTimeoutTask);
                } else {
                    onRefreshData();
                }
            }
        });

        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic("50202", "0004");
                // 跳转到个人资料页面
                if (mListView == null || mListView.getRefreshableView() == null || mAdapter == null) {
                    return;
                }
                // Positions count list header views; with one header, position 1 maps to adapter
                // item 0.
                int pos = position - mListView.getRefreshableView().getHeaderViewsCount();
                if (pos < mAdapter.getCount()) {
                    AttentionFriendInfo info = (AttentionFriendInfo) mAdapter.getItem(pos);
                    if (info != null) {
                        MLog.info(TAG, "onItemClick uid:%s", info.uid);
                        // Set before navigating so that onResume refreshes the list on return.
                        isClickYFriend = true;
                        ARouter.getInstance().build("/User/View")
                                .withLong("extra_anchor_uid", info.uid)
                                .withString("extra_person_source", "3")
                                .withBoolean("isanchor", false)
                                .navigation(getActivity());
                    }
                }
            }
        });
        mEndlessListScrollListener = new EndlessListScrollListener(mRoot.findViewById(R.id.status_layout));
        mEndlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                // 瀑布流加载数据
                shouldClear = false;
                // Scroll-loading posts the current pageNo; it advances when that page arrives, so a
                // page that timed out or failed is asked for again on the next scroll.
                requestSubscribeList(mUid, pageNo, pageSize);
            }

            @Override
            public boolean shouldLoadData() {
                // On the last page no request is made, and the pull spinner is closed after 500
                // ms.
                if (isLastPage) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListView.onRefreshComplete();
                        }
                    }, 500);
                    return false;
                }
                return true;
            }
        });
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
    }

    private void onRefreshData() {
        MLog.info(TAG, "onRefresh pageNo:%s", pageSize);
        //下拉刷新时，要清楚之前缓存的所有内容展示最新的数据
        shouldClear = true;
        pageNo = 1;
        requestSubscribeList(mUid, pageNo++, pageSize);
    }

    private void requestSubscribeList(long uid, int pageNum, int pageSize) {
        CoreFactory.getCore(ISubscribeCore.class).queryAttentionFriendListInfoReq(uid, pageNum, pageSize);
        // Removing before posting keeps at most one pending timeout, so each new request restarts
        // the ten-second window.
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        getHandler().postDelayed(checkRequestTimeoutTask, TIME_OUT_MILLIS);
    }

    private void unSubscribe(long anchorUid) {
        CoreFactory.getCore(ISubscribeCore.class).unSubscribe(anchorUid);
    }

    @SuppressLint("ShowToast")
    private void showToast(String msg) {
        // Each call builds a new toast on the application context rather than the fragment's
        // activity.
        mToast = Toast.makeText(BasicConfig.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public View.OnClickListener getLoadListener() {
        return mReloadClickListener;
    }

    /**
     * Reload action: clears the error state, shows loading and starts a refresh from page 1;
     * getLoadListener hands it out.
     */
    private View.OnClickListener mReloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hideStatus();
            showLoading(mRoot, 0, 0);
            onRefreshData();
        }
    };

    /**
     * Runs when no matching result came within TIME_OUT_MILLIS, or at once after a pull without
     * network. It ends both loading indicators, and shows the reload state only if the list is
     * still empty.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[kaede][subscribeyfriend]checkRequestTimeoutTask ");
            }
            hideStatus();
            mListView.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();
            if (FP.empty(mAdapter.getData())) {
                showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
            }
        }
    };

    private SubscribeYFriendAdapter.UnSubscribeBtnClickAction mSubscribeBtnClick = new SubscribeYFriendAdapter.UnSubscribeBtnClickAction() {
        @Override
        public void onUnsubscribe(final long anchorUid) {
            if (mDialog == null) {
                mDialog = new DialogLinkManager(getActivity());
            }
            mDialog.showDialog(new OkCancelDialog("是否取消关注", false, new OkCancelDialogListener() {
                @Override
                public void onOk() {
                    if (!checkNetToast()) {
                        return;
                    }
                    unSubscribe(anchorUid);
                }

                @Override
                public void onCancel() {
                }
            }));
        }
    };

    private EventBinder mSubscribeYFriendFragmentSniperEventBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once per fragment and reused when the view is recreated; binding
        // happens before super.onViewCreated.
        if (mSubscribeYFriendFragmentSniperEventBinder == null) {
            mSubscribeYFriendFragmentSniperEventBinder = new SubscribeYFriendFragment$$EventBinder();
        }
        mSubscribeYFriendFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here stops list and unsubscribe results from reaching the fragment once its
        // view is gone.
        if (mSubscribeYFriendFragmentSniperEventBinder != null) {
            mSubscribeYFriendFragmentSniperEventBinder.unBindEvent();
        }
    }
}
