/*
 * Shows a paged, pull-to-refresh list of the anchors one user follows, with a "(live/total)" count
 * header, and lets the owner of the list unfollow entries. Requests go out through the subscribe
 * core, and results come back as bus events that are bound in onViewCreated and unbound in
 * onDestroyView. The refresh, reload, scroll-load and data-clear paths share pageNo, shouldClear
 * and isLastPage, which decide whether an arriving page replaces or extends the adapter data. Each
 * list request arms a 10-second timeout on the main handler, and a matching response cancels it.
 * List and unsubscribe results are handled only while shouldHandleData is set, that is from
 * onResume until onStop.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorLivingNumResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onGetSubscribeList_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onQuerySubscribeNumResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.ui.BaseFragmentKt;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.ButtonItem;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs an arguments bundle holding EXTRA_UID and FROM, because onCreate and onCreateView read
 * getArguments() without a null check; instance() builds such a bundle.
 */
public class SubscribeFragment extends BaseFragmentKt {
    private static final String TAG = "SubscribeFragment";

    /**
     * 外部传入:
     * <br> long : 关注列表用户 uid
     */
    public static final String EXTRA_UID = "extra_uid";

    /**
     * 外部传入:
     * <br> int : 从哪里进入关注 {@link SubscribeFragment#FROM_SUBSCRIBEACTIVITY} or {@link SubscribeFragment#FROM_INSTANCE}
     */
    public static final String FROM = "from";

    /**
     * 通过我的关注列表进入
     */
    public static final int FROM_SUBSCRIBEACTIVITY = 0;

    /**
     * 通过 {@link SubscribeFragment#instance} 创建
     */
    public static final int FROM_INSTANCE = 1;

    /**
     * Type codes received by the adapter callback registered in initListView. On DATACLEAR the
     * fragment shows the empty view if the last page was already reached, and otherwise reloads
     * from page 1. On REMOVEITEM it re-queries the follow count.
     */
    public static final int TYPE_CALLBACK_DATACLEAR = 0;
    public static final int TYPE_CALLBACK_REMOVEITEM = 1;
    /**
     * 关注列表点击“···”回调
     */
    public static final int TYPE_CALLBACK_MORE_MENU_CLICKED = 2;
    private SimpleTitleBar mTitleBar;
    private PullToRefreshListView mListView;
    private SubscribeAdapter mAdapter;
    private EndlessListScrollListener mEndlessListScrollListener;
    private View mDeleteBtn;
    private View mDoneBtn;
    private ISubscribeCore mSubscribeCore;
    private DialogLinkManager mDialog;

    /**
     * 关注列表所属用户的uid
     */
    private long mUid;
    /**
     * 本页面是否是我自己的
     */
    private boolean mIsMyself;
    /**
     * pageNo is the next page a scroll-triggered load asks for, and pageSize is the row count per
     * request. isLastPage comes from the latest handled response. shouldClear tells updateData
     * whether the next response replaces the list or is appended to it.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private boolean isLastPage = false;
    private boolean shouldClear = false;

    private View mHeadView;
    private View mHeadCare;
    private TextView mAnchorNum;
    private TextView mAnchorNum2;
    private View mFloatHead;

    private long mLiveNum = 0L;

    private long mSumNum = -1L;

    /**
     * Total follow count from the latest count result for mUid, shown as the denominator of the
     * "(live/total)" header text.
     */
    private long mCount = 0L;

    /**
     * Starts true, so results arriving before the first onResume are still handled; onStop clears
     * it and onResume sets it again.
     */
    private boolean shouldHandleData = true;
    /**
     * Runs the request timeout task and the delayed refresh-complete call; every pending callback
     * is removed in onDestroyView because these tasks touch views.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final int TIME_OUT_MILLIS = 10000;

    /**
     * Builds the argument bundle that onCreate and onCreateView expect; from should be
     * FROM_SUBSCRIBEACTIVITY or FROM_INSTANCE.
     */
    public static SubscribeFragment instance(long uid, int from) {
        SubscribeFragment instance = new SubscribeFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_UID, uid);
        args.putInt(FROM, from);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getLong returns 0 when the key is absent, so a bundle without EXTRA_UID yields
        // uid 0.
        mUid = getArguments().getLong(EXTRA_UID);
    }

    View mRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.personalcenter_fragment_subscribe_layout, container, false);
        // Decides the header texts, whether the title bar delete/done buttons are wired, and
        // whether long-press edit mode is enabled.
        mIsMyself = mUid == LoginUtil.getUid();
        MLog.info(TAG, "huiping, isMySelf = " + mIsMyself + ", uid = " + mUid + ", login uid = " + LoginUtil.getUid());
        TextView careAnchor = mRoot.findViewById(R.id.tv_ta_care);
        if (mIsMyself) {
            careAnchor.setText("我关注的主播");
        } else {
            careAnchor.setText("TA的关注");
        }
        // The title bar is set up only for FROM_SUBSCRIBEACTIVITY; in other cases mDeleteBtn and
        // mDoneBtn stay null. The data-set observer in initListView checks the same condition
        // before it touches them.
        if (getArguments().getInt(FROM) == FROM_SUBSCRIBEACTIVITY) {
            initTitleBar();
        } else {
            mRoot.findViewById(R.id.title_bar).setVisibility(View.GONE);
        }
        mFloatHead = mRoot.findViewById(R.id.float_head_number);
        mAnchorNum2 = mRoot.findViewById(R.id.anchor_number);
        mAnchorNum = mRoot.findViewById(R.id.tv_ta_care_number);

        initListView(inflater, container, savedInstanceState);
        initNoDataView();
        // Fetched before the first request below, because requestSubscribeList dereferences
        // mSubscribeCore; the list listeners only use it later.
        mSubscribeCore = CoreFactory.getCore(ISubscribeCore.class);
        // When offline, only the reload view is shown; its click listener is exposed through
        // getLoadListener and restarts from page 1.
        if (!isNetworkAvailable()) {
            showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
        } else {
            showLoading(mRoot, 0, 0);
            // Paging counter: a fresh load uses the current page and then advances it, so it asks
            // for page 1 and leaves pageNo at 2 for the next scroll-triggered load, which advances
            // it only when its page arrives. Setting shouldClear first makes the response replace
            // the list instead of appending.
            shouldClear = true;
            pageNo = 1;
            requestSubscribeList(mUid, pageNo++, pageSize);
        }
        return mRoot;
    }

    /**
     * Informed of the new edit mode whenever it is toggled from the title bar buttons or by a long
     * press. It is set only when the hosting activity implements it.
     */
    public interface EditCallback {
        void onEditModeChanged(boolean isEditMode);
    }

    private EditCallback editCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof EditCallback)
            editCallback = (EditCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        editCallback = null;
    }

    private View mHeadView3;

    /**
     * Inflates the "followed Y friends" header into its own layout and keeps it hidden; updateData
     * hides it again whenever the adapter holds rows.
     */
    private void initNoDataView() {
        LinearLayout linearLayout = mRoot.findViewById(R.id.layout_subscribe_yyfriend);
        linearLayout.setVisibility(View.VISIBLE);
        mHeadView3 = LayoutInflater.from(getContext()).inflate(R.layout.personalcenter_fragment_subscribe_head_layout, null, false);
        TextView care_tv = (TextView) mHeadView3.findViewById(R.id.head_care_tv);
        care_tv.setText(mIsMyself ? "我关注的Y友" : "TA关注的Y友");
        View care = mHeadView3.findViewById(R.id.head_care_friend);
        care.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        linearLayout.addView(mHeadView3);
        mHeadView3.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        shouldHandleData = true;
        // Refreshes the total count each time the page comes back; the count result then triggers
        // the live-count query that updates the header.
        mSubscribeCore.querySubscribeNum(mUid);
    }

    @Override
    public void onStop() {
        super.onStop();
        shouldHandleData = false;
    }

    /**
     * Sets the back button and the title for either the own or another user's list. The delete and
     * done buttons start hidden and get click handlers only on the user's own list. Delete enters
     * edit mode and done leaves it; each notifies the EditCallback, redraws the rows and swaps
     * which button is visible.
     */
    private void initTitleBar() {
        mTitleBar = mRoot.findViewById(R.id.title_bar);
        mTitleBar.setTitlte(mIsMyself ? "我的关注" : "TA的关注");
        mTitleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mTitleBar.setRightLayout(R.layout.personalcenter_layout_title_bar_right_subscribe_list);
        mDeleteBtn = mTitleBar.findViewById(R.id.iv_delete);
        mDeleteBtn.setVisibility(View.GONE);
        mDoneBtn = mTitleBar.findViewById(R.id.btn_done);
        mDoneBtn.setVisibility(View.GONE);
        if (mIsMyself) {
            mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.setEditMode(true);
                    notifyEditModeChanged();
                    mAdapter.notifyDataSetChanged();
                    mDeleteBtn.setVisibility(View.GONE);
                    mDoneBtn.setVisibility(View.VISIBLE);
                }
            });
            mDoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.setEditMode(false);
                    notifyEditModeChanged();
                    mAdapter.notifyDataSetChanged();
                    mDeleteBtn.setVisibility(View.VISIBLE);
                    mDoneBtn.setVisibility(View.GONE);
                }
            });
        }
    }

    private void initListView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mListView = mRoot.findViewById(R.id.lv_list);
        // Pulling from the start triggers refresh only; loading more pages comes from the endless
        // scroll listener set at the end of this method.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);
        // This listener is set again at the end of the method with the endless listener, which
        // wraps its own PauseOnScrollListener.
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true));
        mAdapter = new SubscribeAdapter(getActivity(), mUid);

        mAdapter.setSubscribeBtnClickAction(mSubscribeBtnClick);

        mAdapter.setOnUniversalCallback(new UniversalCallback<Integer>() {
            @Override
            public void onCallback(Integer type, Object data) {
                switch (type) {
                    // When the last page is already known, an emptied adapter means no follows
                    // remain, so the empty view is shown instead of making another request.
                    case TYPE_CALLBACK_DATACLEAR: {
                        if (isLastPage) {
                            showNoData(R.drawable.icon_no_anchors, "当前没有关注……");
                        } else {
                            shouldClear = true;
                            pageNo = 1;
                            requestSubscribeList(mUid, pageNo++, pageSize);
                        }
                    }
                    break;
                    case TYPE_CALLBACK_REMOVEITEM: {
                        mSubscribeCore.querySubscribeNum(mUid);
                    }
                    break;
                    case TYPE_CALLBACK_MORE_MENU_CLICKED: {
                        // data is the SubscribeInfo of the row whose menu was tapped. The one-item
                        // menu opens a confirmation dialog, and that dialog's manager is created
                        // lazily and shared with mSubscribeBtnClick.
                        final SubscribeInfo info = (SubscribeInfo) data;
                        List<ButtonItem> list = new ArrayList<>(1);
                        ButtonItem buttonItem = new ButtonItem("取消关注", new ButtonItem.OnClickListener() {
                            @Override
                            public void onClick() {
                                if (mDialog == null) {
                                    mDialog = new DialogLinkManager(getActivity());
                                }
                                mDialog.showDialog(new OkCancelDialog("取消关注会清除你与主播的亲密度，同时不再收到直播通知，是否确定取消？", false, new OkCancelDialogListener() {
                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onOk() {
                                        // checkNetToast is called before unsubscribing; when it
                                        // returns false, nothing is sent and the dialog simply
                                        // closes.
                                        if (!checkNetToast()) {
                                            return;
                                        }
                                        unSubscribe(info.uid);

                                        CoreFactory.getCore(IHiidoStatisticCore.class)
                                                .sendEventStatistic(LoginUtil.getUid(), "50202", "0002");
                                    }
                                }));
                            }
                        });
                        list.add(buttonItem);
                        // The popup appears only when the shared dialog link manager exists; the
                        // "0001" statistic below is sent either way.
                        if (ICoreManagerBase.getCore(IDialogLinkManagerCore.class).getDialogLinkManager() != null) {
                            ICoreManagerBase.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialog(list, getString(R.string.cancel), true, true);
                        }

                        CoreFactory.getCore(IHiidoStatisticCore.class)
                                .sendEventStatistic(LoginUtil.getUid(), "50202", "0001");


                    }
                    break;
                }
            }
        });
        mListView.setAdapter(mAdapter);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!checkNetToast()) {
                    // When offline, posting the timeout task right away ends the refresh spinner
                    // and shows the reload view if the list is empty, without sending a request.
                    mainHandler.post(checkRequestTimeoutTask);
                } else {
                    shouldClear = true;
                    pageNo = 1;
                    requestSubscribeList(mUid, pageNo++, pageSize);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CoreFactory.getCore(IHiidoStatisticCore.class)
                        .sendEventStatistic(LoginUtil.getUid(), "50202", "0007");
                // The item is read through the parent's adapter, so the position counts any header
                // rows. The instanceof check skips rows that are not follow entries, and taps in
                // edit mode do nothing.
                Object item = parent.getAdapter().getItem(position);
                if (item != null && item instanceof SubscribeInfo) {
                    SubscribeInfo info = (SubscribeInfo) item;
                    if (!mAdapter.isEditMode()) {
                        if (!mIsMyself) {
                            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic("TaInfo", "ClickAnchor");

                        }
                        // Opens the anchor's user page; extra_is_subscribed carries mIsMyself, so
                        // it is true only when viewing one's own follow list.
                        ARouter.getInstance().build("/User/View")
                                .withLong("extra_anchor_uid", info.uid)
                                .withBoolean("extra_is_subscribed", mIsMyself)
                                .withString("extra_person_source", "3")
                                .withBoolean("isanchor", true)
                                .navigation(getActivity());
                    }
                }
            }
        });
        // Only the owner's list supports edit mode. On every data change the observer keeps the
        // title buttons in step: both are hidden when the list is empty, done shows in edit mode,
        // and delete shows otherwise.
        if (mIsMyself) {
            if (getArguments().getInt(FROM) == FROM_SUBSCRIBEACTIVITY) {
                mAdapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                        if (mAdapter.getCount() == 0) {
                            mDeleteBtn.setVisibility(View.GONE);
                            mDoneBtn.setVisibility(View.GONE);
                        } else if (mAdapter.isEditMode()) {
                            mDeleteBtn.setVisibility(View.GONE);
                            mDoneBtn.setVisibility(View.VISIBLE);
                        } else {
                            mDeleteBtn.setVisibility(View.VISIBLE);
                            mDoneBtn.setVisibility(View.GONE);
                        }
                    }
                });
            }
            mListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // A long press on any row toggles edit mode, notifies the EditCallback, and
                    // consumes the event so no click follows.
                    mAdapter.setEditMode(!mAdapter.isEditMode());
                    notifyEditModeChanged();
                    mAdapter.notifyDataSetChanged();
                    return true;
                }
            });
        }
        // onLoadData asks for pageNo without advancing it; updateData advances it only after that
        // page arrives. Clearing shouldClear makes the page get appended.
        mEndlessListScrollListener = new EndlessListScrollListener(mRoot.findViewById(R.id.status_layout));
        mEndlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                shouldClear = false;
                requestSubscribeList(mUid, pageNo, pageSize);
            }

            @Override
            public boolean shouldLoadData() {
                // After the last page, no further request is made, and the pull spinner is closed
                // after 500 ms.
                if (isLastPage) {
                    mainHandler.postDelayed(new Runnable() {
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
        // The wrapping listener pauses image loading during scroll and fling; its inner scroll
        // callbacks do nothing.
        mEndlessListScrollListener.setParentOnScrollListener(new PauseOnScrollListener(true, true, new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        }));
        mListView.setOnScrollListener(mEndlessListScrollListener);
    }


    /**
     * 退出编辑模式
     */
    public void onCancelEdit() {
        mAdapter.setEditMode(false);
        mAdapter.notifyDataSetChanged();
    }

    private void notifyEditModeChanged() {
        if (this.editCallback != null) {
            editCallback.onEditModeChanged(mAdapter.isEditMode());
        }
    }

    /**
     * Confirms before unfollowing from an item's subscribe button, and checks the network again
     * when OK is pressed; the row is removed only when the success event arrives in
     * onUnSubscribeResult.
     */
    private SubscribeAdapter.SubscribeBtnClickAction mSubscribeBtnClick = new SubscribeAdapter.SubscribeBtnClickAction() {
        @Override
        public void onUnsubscribe(final long anchorUid) {
            if (mDialog == null) {
                mDialog = new DialogLinkManager(getActivity());
            }
            mDialog.showDialog(new OkCancelDialog("取消关注会清除你与主播的亲密度，同时不再收到直播通知，是否确定取消？", false, new OkCancelDialogListener() {

                @Override
                public void onCancel() {
                }

                @Override
                public void onOk() {
                    if (!checkNetToast()) {
                        return;
                    }
                    unSubscribe(anchorUid);
                }
            }));

        }
    };

    /**
     * Removing before posting keeps a single pending timeout. For example, a request at 0 s
     * followed by another at 3 s leaves one timeout due at 13 s. The count query that follows
     * chains into the live-count query, which refreshes the header.
     */
    private void requestSubscribeList(long uid, int pageNo, int pageSize) {
        mSubscribeCore.requestSubscribeList(uid, pageNo, pageSize);

        // 添加超时机制
        mainHandler.removeCallbacks(checkRequestTimeoutTask);
        mainHandler.postDelayed(checkRequestTimeoutTask, TIME_OUT_MILLIS);

        mSubscribeCore.querySubscribeNum(uid);

    }

    private void unSubscribe(long anchorUid) {
        mSubscribeCore.unSubscribe(anchorUid);
    }

    /**
     * 获取订阅列表回调
     *
     * @param eventArgs
     */
    @BusEvent(sync = true)
    public void onGetSubscribeList(ISubscribeClient_onGetSubscribeList_EventArgs eventArgs) {
        // Unpacks the bus event and hands the values to the overload below, which holds all the
        // handling.
        long uid = eventArgs.getUid();
        List<SubscribeInfo> list = eventArgs.getList();
        boolean isLastPage = eventArgs.isLastPage();
        onGetSubscribeList(uid, list, isLastPage);
    }


    public void onGetSubscribeList(long uid, List<SubscribeInfo> list, boolean isLastPage) {
        // Responses for another uid, or those arriving after onStop, are dropped, and the pending
        // timeout is left in place; it can still fire and end the spinners.
        if (uid != mUid || !shouldHandleData) {
            MLog.info(TAG, "[kaede][subscribe][onGetSubscribeList] uid = " + uid + ", loginUid = " + mUid + ", shouldHandleData = " + shouldHandleData);
            return;
        }
        // Reports the list view as key1 "1" for the user's own list and "2" for another user's
        // list.
        Property property = new Property();
        if (mIsMyself) {
            property.putString("key1", "1");
        } else {
            property.putString("key1", "2");
        }
        CoreFactory.getCore(IHiidoStatisticCore.class)
                .sendEventStatistic("50202", "0006", property);

        mainHandler.removeCallbacks(checkRequestTimeoutTask);

        MLog.info(TAG, "[kaede][subscribe][onGetSubscribeList][ui] uid = " + uid + ", SubscribeInfo list = " + (list == null ? 0 : list.size()));

        // Clears the status overlay and both the pull and load-more spinners before merging data,
        // so they close even when the page is empty.
        hideStatus();
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();

        // A null list leaves the data untouched. An empty list still goes through updateData,
        // which records isLastPage.
        if (uid == mUid && list != null) {
            updateData(list, isLastPage);
        }
        // The empty view appears only when the response is empty and the adapter holds nothing, so
        // an empty later page keeps the rows already shown.
        if (FP.empty(list) && mAdapter != null && mAdapter.getData().size() <= 0) {
            showNoData(R.drawable.icon_no_anchors, "当前没有关注……");
        }
    }

    private View.OnClickListener mReloadClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            hideStatus();
            showLoading(mRoot, 0, 0);
            // Same reset as the initial load: replace mode, request page 1, and leave pageNo at 2
            // for scrolling.
            shouldClear = true;
            pageNo = 1;
            requestSubscribeList(mUid, pageNo++, pageSize);
        }
    };

    public View.OnClickListener getLoadListener() {
        return mReloadClickListener;
    }

    /**
     * 取消订阅回调
     *
     * @param eventArgs
     */
    @BusEvent(sync = true)
    public void onUnSubscribeResult(ISubscribeClient_onUnSubscribeResult_EventArgs eventArgs) {
        long anchorUid = eventArgs.getAnchorUid();
        boolean isSubscribe = eventArgs.getSuccess();
        onUnSubscribeResult(anchorUid, isSubscribe);
    }

    /**
     * Ignored after onStop. On success the row is removed from the adapter, and the toast appears
     * only when UserCareActivity.PagerAdapter.mPositon equals NAV_TAG_FIRST. On failure the toast
     * is always requested, though showToast shows it only while resumed.
     */
    public void onUnSubscribeResult(long anchorUid, boolean success) {
        if (!shouldHandleData) {
            return;
        }
        if (success) {
            if (UserCareActivity.PagerAdapter.mPositon == UserCareActivity.NAV_TAG_FIRST)
                showToast("取消关注成功");
            mAdapter.onUnSubscribe(anchorUid);
        } else {
            showToast("取消关注失败");
        }
    }

    @BusEvent(sync = true)
    public void onQuerySubscribeNumResult(ISubscribeClient_onQuerySubscribeNumResult_EventArgs eventArgs) {
        long uid = eventArgs.getUid();
        long count = eventArgs.getCount();
        onQuerySubscribeNumResult(uid, count);
    }

    /**
     * Stores the total count first and then requests the live count, so the header built in
     * onQueryBookAnchorLivingNumResult uses this total.
     */
    public void onQuerySubscribeNumResult(long uid, long count) {
        if (uid != mUid) {
            return;
        }
        this.mCount = count;
        CoreFactory.getCore(ISubscribeCore.class).queryBookAnchorLivingNumReq(uid);

    }

    @BusEvent(sync = true)
    public void onQueryBookAnchorLivingNumResult(IAttentionFriendClient_onQueryBookAnchorLivingNumResult_EventArgs busEventArgs) {
        long uid = busEventArgs.getUid();
        long count = busEventArgs.getCount();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[kaede] onQueryBookAnchorLivingNumResult uid=" + uid + " count=" + count);
        }


        // Results for another user's uid are ignored. The next guard skips updates once the
        // fragment is detached or its header views are missing.
        if (uid != mUid) {
            return;
        }

        if (getActivity() == null || mAnchorNum == null || mAnchorNum2 == null) return;
        // For example, 3 anchors live out of 20 followed gives "(3/20)" in both header labels.
        mAnchorNum.setText("(" + count + "/" + mCount + ")");
        mAnchorNum2.setText("(" + count + "/" + mCount + ")");
    }

    /**
     * In replace mode the data is cleared and the whole page is added. Otherwise, page entries
     * whose uid is already listed are dropped before appending. For example, with uids {1,2,3}
     * shown and a page of {3,4}, only 4 is added and pageNo goes from 2 to 3. shouldClear is not
     * reset here; it stays set until the next scroll load clears it.
     */
    private synchronized void updateData(List<SubscribeInfo> list, boolean isLastPage) {
        List<SubscribeInfo> dataInfos = mAdapter.getData();
        List<SubscribeInfo> copyList = new ArrayList<>(list);
        if (shouldClear) {
            mAdapter.getData().clear();
        } else {
            for (SubscribeInfo info : dataInfos) {
                for (SubscribeInfo info1 : list) {
                    if (info.uid == info1.uid) {
                        copyList.remove(info1);
                    }
                }
            }
            // A scroll-loaded page has arrived, so the next scroll asks for the page after it.
            pageNo++;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[kaede] updateData shouldClear=" + shouldClear);
        }
        // Read later by shouldLoadData to stop paging, and by the DATACLEAR callback to choose
        // between showing the empty view and reloading.
        this.isLastPage = isLastPage;
        if (!copyList.isEmpty()) {
            mAdapter.getData().addAll(copyList);
        }
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getCount() > 0){
            mHeadView3.setVisibility(View.GONE);
        }
    }

    private Toast mToast = null;

    /**
     * Toasts appear only while the fragment is resumed, so results that arrive in the background
     * stay silent.
     */
    private void showToast(String msg) {
        if (isResumed()) {
            if (mToast == null) {
                mToast = Toast.makeText(BasicConfig.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT);
            } else {
                mToast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
            }
            mToast.show();
        }
    }

    /**
     * Fires 10 s after the latest request unless a matching response cancels it. It closes the
     * spinners, and it shows the reload view only when nothing has been loaded, so pages already
     * shown stay visible.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            hideStatus();
            mListView.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();
            if (FP.empty(mAdapter.getData())) {
                showReload(mRoot, R.drawable.icon_error,
                        R.string.click_screen_reload);
            }
        }
    };

    private EventBinder mSubscribeFragmentSniperEventBinder;

    @Override
    public void onDestroyView() {
        // Pending timeout and refresh-complete tasks touch the list views, so all of them are
        // removed before the view goes away.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        if (mSubscribeFragmentSniperEventBinder != null) {
            mSubscribeFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        mainHandler.removeCallbacks(checkRequestTimeoutTask);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The generated binder is created once and bound each time a view is created, and
        // onDestroyView unbinds it, so bus results reach this fragment only while its view exists.
        if (mSubscribeFragmentSniperEventBinder == null) {
            mSubscribeFragmentSniperEventBinder = new SubscribeFragment$$EventBinder();
        }
        mSubscribeFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
