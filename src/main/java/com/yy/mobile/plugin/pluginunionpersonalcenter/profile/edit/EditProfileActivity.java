/*
 * Shows the profile of the user given by the "uid" extra, or of the logged-in user when there is
 * one, and lets each field be edited. onCreate picks the uid, asks for detail info and the
 * profile, and binds the bus handlers; those handlers fill the labels as the answers arrive.
 * Tapping a row opens a sub-screen for a result, and onActivityResult switches on its result code,
 * updates userInfo or the pending mUserInfo, and sends requestEditUser with a map from a numeric
 * field key to value bytes. onRequstEditUserRsp then settles the nickname, signature and
 * description labels using the change flags. The event binder is bound at the end of onCreate and
 * unbound in onDestroy.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.unionyy.mobile.spdt.Spdt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.main.events.IArtistNameClient_onQueryUserArtistNameInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onModifyPwdKickOff_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestEditUser_EventArgs;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist.ArtistNameInfo;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist.IArtistNameCore;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.gender.SelectGenderActivity;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.province.SelectProvinceCityActivity;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.province.provincecity.ProvinceCityUtil;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.text.InputTextActivity;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.ui.utils.dialog.OkDialogListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.datetimepicker.DatePickerDialog;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.UserUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.CoreError;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.CoreManager;
import com.yymobile.core.LinkUriProvider;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.user.Gender;
import com.yymobile.core.user.IUserInfoCore;
import com.yymobile.core.user.UserInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 编辑资料界面Activity
 */
@Route(path = "/User/EditProfile", name = "编辑资料")
public class EditProfileActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private final static String TAG = "EditProfileActivity";
    /**
     * Request code for the avatar editor route. onActivityResult never checks it; that result is
     * picked out by result code 5.
     */
    private final static int REQ_CODE = 273;

    private RecycleImageView head;
    private TextView nickName;
    private TextView artistName;
    private TextView sexual;
    private TextView birthday;
    private TextView hometown;
    private TextView signature;
    private TextView description;
    private TextView roomIdTv;
    private TextView yyIdTv;

    private View headLayout;
    private View nickNameLayout;
    private View artistNameLayout;
    private View sexualLayout;
    private View birthdayLayout;
    private View hometownLayout;
    private View signatureLayout;
    private View descriptionLayout;
    private View roomidLayout;
    private View yyIdLayout;
    /**
     * Request code for the nickname input. Inside the resultCode 2 branch it tells a nickname
     * result apart from an artist-name result.
     */
    public static final int NICK_NAME = 2;

    /**
     * Request code for the artist-name input. It is compared only against requestCode, inside the
     * resultCode 2 branch.
     */
    public static final int ACTIST_NAME = 4;

    /**
     * Used only as a result-code case in onActivityResult, where it handles the returned
     * description text.
     */
    public static final int ACTIST_DESCRIPTION = 6;
    /**
     * Failure code in the edit-user response that shows the showTips dialog instead of a toast.
     */
    public static final int NICKNAME_EDIT_ERROR = 2;

    private UserInfo userInfo;
    private ArtistNameInfo artistNameInfo;
    /**
     * When someone is logged in, onCreate replaces this with the login uid. It stays -1 when the
     * extra is missing and nobody is logged in. Every bus handler compares incoming uids against
     * it.
     */
    private long userId; //页面传递过来的，查看谁的user的，也就是可能查看别人的profile..
    private DatePickerDialog dpd;

    /**
     * Set from the profile response. A value of 1 keeps the artist-name row visible even when
     * there is no name to show.
     */
    private int userType = 0;
    /**
     * Text for the artist-name row. When it is empty, updateArtistname hides the row unless
     * userType is 1.
     */
    private String artistNameTxt  ="";
    /**
     * Created in onCreate and used only by showTips.
     */
    private DialogLinkManager mDialogLinkManager;

    /**
     * Supplies the flags that initView reads to show or hide the description, hometown, YY id and
     * room id rows.
     */
    private EditProfileUiTheme theme = Spdt.of(EditProfileUiTheme.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Views must exist before any handler writes to the labels.
        initView();

        Intent intent = getIntent();
        // Defaults to -1 when the caller passes no uid.
        userId = intent.getLongExtra("uid", -1);
        if(isLogined()) {
            /**
             * 登录状态下使用当前登录用户的信息
             * 未登录时表示查看别人的资料
             */
            userId = LoginUtil.getUid();
            // Starting from the cached login info gives click handlers and onActivityResult a
            // userInfo to use before the network answer arrives.
            userInfo = CoreManager.getUserCore().getCacheLoginUserInfo();
        }
        // Only warns the user; the requests below are still sent.
        if (!isNetworkAvailable()) {
            checkNetToast();
        }

        // The detail-info answer arrives in onRequestDetailUserInfo, and the profile request on
        // the next line answers through onRequestProfile.
        getProfileInfo();
        CoreFactory.getCore(IProfileCore.class).requestProfile(userId);
        mDialogLinkManager = new DialogLinkManager(this);
        // Registers the @BusEvent methods. The binder is created only once and released in
        // onDestroy.
        if (mEditProfileActivitySniperEventBinder == null) {
            mEditProfileActivitySniperEventBinder = new EditProfileActivity$$EventBinder();
        }
        mEditProfileActivitySniperEventBinder.bindEvent(this);
    }

    /**
     * Looks up every view, adds click listeners, and applies the theme's visibility flags.
     */
    void initView() {
        SimpleTitleBar simpleTitleBar = findViewById(R.id.title_bar);
        simpleTitleBar.setTitlte("编辑资料");
        simpleTitleBar.setLeftBtn(R.drawable.icon_nav_back, new
                View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                });

        head = findViewById(R.id.head);
        nickName = findViewById(R.id.nickname);
        artistName = findViewById(R.id.artistname);
        sexual = findViewById(R.id.sexual);
        birthday = findViewById(R.id.birthday);
        hometown = findViewById(R.id.hometown);
        signature = findViewById(R.id.signature);
        description = findViewById(R.id.description);
        roomIdTv = findViewById(R.id.roomid);
        yyIdTv = findViewById(R.id.yyid);

        headLayout = findViewById(R.id.edit_head_layout);
        nickNameLayout = findViewById(R.id.edit_nickname_layout);
        artistNameLayout = findViewById(R.id.edit_artistname_layout);
        sexualLayout = findViewById(R.id.edit_sexual_layout);
        roomidLayout = findViewById(R.id.roomid_layout);
        yyIdLayout = findViewById(R.id.yyid_layout);

        birthdayLayout = findViewById(R.id.edit_birthday_layout);
        // The picker attaches to the birthday row itself, with years limited to 1900–2050. The
        // choice comes back through onDateSet, which is why birthdayLayout gets no listener below.
        dpd = new DatePickerDialog();

        dpd.setDateOnClickListener(this, birthdayLayout, 1900, 2050);

        hometownLayout = findViewById(R.id.edit_hometown_layout);
        signatureLayout = findViewById(R.id.edit_signature_layout);
        descriptionLayout = findViewById(R.id.edit_description_layout);

        // yyIdLayout gets no listener, so the YY id row is display-only.
        headLayout.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        artistNameLayout.setOnClickListener(this);
        sexualLayout.setOnClickListener(this);
        hometownLayout.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
        descriptionLayout.setOnClickListener(this);
        roomidLayout.setOnClickListener(this);
        //配置是否显示
        if (theme.getDescriptionVisible()) {
            descriptionLayout.setVisibility(View.VISIBLE);
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }
        if (theme.getHometownVisible()) {
            hometownLayout.setVisibility(View.VISIBLE);
        } else {
            hometownLayout.setVisibility(View.GONE);
        }
        if (theme.getYyIdVisible()) {
            yyIdLayout.setVisibility(View.VISIBLE);
        } else {
            yyIdLayout.setVisibility(View.GONE);
        }
        if (theme.getRoomIdVisible()) {
            roomidLayout.setVisibility(View.VISIBLE);
        } else {
            roomidLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Routes a row tap to its editor. Every branch starts a screen whose result returns through
     * onActivityResult, except the room row.
     */
    public void onClick(View v) {
        /** 网络不可用到直接返回 */
        if (!NetworkUtils.isNetworkStrictlyAvailable(getContext())) {
            Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        int viewId = v.getId();
        // 头像
        if (viewId == R.id.edit_head_layout) {
            // Passes the current userInfo object to the avatar editor. The updated object comes
            // back under result code 5.
            ARouter.getInstance().build("/User/EditHead")
                    .withObject("user_info", userInfo)
                    .navigation((Activity) getContext(), REQ_CODE);
        }
        // 昵称
        else if (viewId == R.id.edit_nickname_layout) {
            // The current label text seeds the editor. Because the label starts with placeholder
            // text, the placeholder is seeded when no nickname has loaded.
            Intent inputIntent = new Intent();
            inputIntent.putExtra("key_set_title", "请输入昵称");
            inputIntent.putExtra("key_set_single_line", false);
            inputIntent.putExtra("key_set_max_text_num", 20);
            inputIntent.putExtra("key_set_lines", 2);
            inputIntent.putExtra("key_set_text", nickName.getText().toString());
            inputIntent.putExtra("key_set_only_sign", "NICKNAME");
            inputIntent.setClass(this, InputTextActivity.class);
            startActivityForResult(inputIntent, NICK_NAME);
        }
        // 艺名
        else if (viewId == R.id.edit_artistname_layout) {
            // Does nothing until both the user info and the artist-name info have loaded.
            if (userInfo != null && artistNameInfo != null) {
                Intent inputIntent = new Intent();
                inputIntent.putExtra("key_set_title", "艺名");
                inputIntent.putExtra("key_artist_uid", String.valueOf(artistNameInfo.uid));
                inputIntent.putExtra("key_set_text", artistNameInfo.artistName);
                // Sends the last-change date as a plain int taken from its Uint32.
                inputIntent.putExtra("key_artist_name_date", artistNameInfo.artistNameDate.intValue());
                inputIntent.putExtra("key_set_only_sign", "ARTIST");
                inputIntent.putExtra("key_set_hint", "请输入艺名");
                inputIntent.putExtra("key_set_single_line", true);
                inputIntent.putExtra("key_set_max_text_num", 16);
                inputIntent.putExtra("key_tips_text", "温馨提示：每个月仅可修改一次;\n仅支持中文、英文和数字（最多5个汉字）");
                inputIntent.setClass(this, InputTextActivity.class);
                startActivityForResult(inputIntent, ACTIST_NAME);
            }
        }
        // 性别
        else if (viewId == R.id.edit_sexual_layout) {
            //返回当前性别。1表性别为女
            Intent inputIntent = new Intent();
            // Sends 1 (female) whenever userInfo exists and gender is anything but Male, including
            // null. For example, gender null gives 1, and a null userInfo gives 0.
            inputIntent.putExtra("key_set_current_gender", userInfo != null && userInfo.gender != Gender.Male ? 1 : 0);
            inputIntent.setClass(this, SelectGenderActivity.class);
            startActivityForResult(inputIntent, 0);
        }
        //故乡
        else if (viewId == R.id.edit_hometown_layout) {
            //输入省份，城市
            Intent inputIntent = new Intent();
            // Request code 0 is shared by several rows. onActivityResult tells them apart by the
            // result code the sub-screen returns (7 here), not by this code.
            inputIntent.setClass(this, SelectProvinceCityActivity.class);
            startActivityForResult(inputIntent, 0);
        }
        //个性簽名
        else if (viewId == R.id.edit_signature_layout) {
            // Like the hometown row, this uses request code 0, so the input screen's result code
            // decides which onActivityResult branch handles the text.
            Intent inputIntent = new Intent();
            inputIntent.putExtra("key_set_title", "个性签名");
            inputIntent.putExtra("key_set_single_line", false);
            inputIntent.putExtra("key_set_max_text_num", 20);
            inputIntent.putExtra("key_set_lines", 2);
            inputIntent.putExtra("key_set_hint", "请输入签名");
            inputIntent.putExtra("key_set_text", signature.getText().toString());
            inputIntent.putExtra("key_set_only_sign", "SIGNATURE");
            inputIntent.setClass(this, InputTextActivity.class);
            startActivityForResult(inputIntent, 0);
        }
        //個人描述
        else if (viewId == R.id.edit_description_layout) {
            // The description allows up to 150 characters over 5 lines, more than the 20-character
            // nickname and signature.
            Intent inputIntent = new Intent();
            inputIntent.putExtra("key_set_title", "个人说明");
            inputIntent.putExtra("key_set_single_line", false);
            inputIntent.putExtra("key_set_max_text_num", 150);
            inputIntent.putExtra("key_set_lines", 5);
            inputIntent.putExtra("key_set_hint", "请输入个人说明");
            inputIntent.putExtra("key_set_text", description.getText().toString());
            inputIntent.putExtra("key_set_only_sign", "DESCRIPTION");
            inputIntent.setClass(this, InputTextActivity.class);
            startActivityForResult(inputIntent, 0);
        }
        // 直播间管理
        else if (viewId == R.id.roomid_layout) {
            // Opens the live-room management page in a web view; no result comes back.
            NavigationUtils.toJSSupportedWebView(
                    this,
                    LinkUriProvider.LIVE_ROOM_MANAGE
            );
        }
    }

    /**
     * Posts the detail-info request for userId onto the main thread. The reply comes back on the
     * bus.
     */
    private void getProfileInfo() {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                CoreManager.getUserCore().requestDetailUserInfo(userId, false);
            }
        });
    }

    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs busEventArgs) {
        long uid = busEventArgs.getUserId();
        UserInfo info = busEventArgs.getInfo();
        boolean isLocalData = busEventArgs.getIsLocalData();
        CoreError error = busEventArgs.getError();
        onRequestDetailUserInfo(uid, info,  isLocalData, error);
    }

    /**
     * Fills the labels from a detail-info answer. A null info is ignored, and an answer for
     * another uid is only logged.
     */
    public void onRequestDetailUserInfo(long uid, UserInfo info, boolean isLocalData, CoreError error) {
        if (info == null) {
            return;
        }
        if (uid == userId) {
            MLog.info(TAG, "onRequestDetailUserInfo() : " + info + " isLocalData = " + isLocalData);
            userInfo = info;
            FaceHelper.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace,
                    head, ImageConfig.defaultImageConfig(), R.drawable.default_portrait);
            // An empty field leaves the label's placeholder text and colour unchanged. The same
            // holds for signature and description below.
            if (!TextUtils.isEmpty(info.nickName)) {
                nickName.setText(info.nickName);
                nickName.setTextColor(Color.parseColor("#000000"));
            }

            // 查询艺名
            if((artistNameInfo = CoreFactory.getCore(IArtistNameCore.class).getArtistNameInfoMap(userId)) != null
                    && !FP.empty(artistNameInfo.artistName)) {
                artistNameTxt = artistNameInfo.artistName;
                updateArtistname();
            }else {
                CoreFactory.getCore(IArtistNameCore.class).queryUserArtistNameInfo(null);
            }

            if (info.gender != null) {
                sexual.setText(info.gender == Gender.Male ? "男" : "女");
                sexual.setTextColor(Color.parseColor("#000000"));
            }
            // Birthday is stored as an int (onDateSet writes it as yyyyMMdd), and 0 or less means
            // not set.
            if (info.birthday > 0) {
                birthday.setText(UserUtils.formatIntBirthday(info.birthday));
                birthday.setTextColor(Color.parseColor("#000000"));
            }

            // Province and city names are looked up only for area 156 and only when both indexes
            // are non-negative. Any other area shows the prompt text.
            if(info.area == 156) {//中国
                if (info.province >= 0 && info.city >= 0) {
                    hometown.setText(ProvinceCityUtil.instance(this).getProvince(info.province) + " " + ProvinceCityUtil.instance(this).getCity(info.province, info.city));
                    hometown.setTextColor(Color.parseColor("#000000"));
                }
            }else {
                hometown.setText("请选择家乡");
            }

            if (!TextUtils.isEmpty(info.signature)) {
                signature.setText(info.signature);
                signature.setTextColor(Color.parseColor("#000000"));
            }
            if (!TextUtils.isEmpty(info.description)) {
                description.setText(info.description);
                description.setTextColor(Color.parseColor("#000000"));
            }

            // Written unconditionally; a missing id would show as its numeric default.
            yyIdTv.setText(info.yyId + "");
            yyIdTv.setTextColor(Color.BLACK);
        } else {
            MLog.info(TAG, "onRequestDetailUserInfo() : uid not matches.");
        }
    }

    /**
     * Builds artistNameInfo from a successful query for userId and shows the name. The bus
     * delivers this handler synchronously.
     */
    @BusEvent(sync = true)
    public void onQueryUserArtistNameInfo(IArtistNameClient_onQueryUserArtistNameInfo_EventArgs busEventArgs) {
        long result = busEventArgs.getResult();
        long uid = busEventArgs.getUid();
        String artistName = busEventArgs.getArtistName();
        long artistNameDate = busEventArgs.getArtistNameDate();
        int artistStyle = busEventArgs.getArtistStyle();
        Vector<String> styleList = busEventArgs.getStyleList();
        String guild = busEventArgs.getGuild();
        Map<String, String> extendInfo = busEventArgs.getExtendInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("hsj", "onQueryUserArtistNameInfo anchorid" + uid + " artistName=" + artistName
                    + " artistStyle=" + artistStyle+" guild"+guild);
        }
        // Any exception, such as a null extendInfo map, is caught and logged so it does not escape
        // the handler.
        try {
            if (userId == uid && result == 0) {
                artistNameInfo = new ArtistNameInfo();
                artistNameInfo.uid = uid;
                artistNameInfo.artistName = artistName;
                // Converts the long date into the Uint32 that ArtistNameInfo holds and that
                // onClick later reads as an int.
                artistNameInfo.artistNameDate = Uint32.toUInt(artistNameDate);
                artistNameInfo.artistStyle = String.valueOf(artistStyle);
                artistNameInfo.guild = guild;
                artistNameInfo.styleList = styleList;

                String strKey = extendInfo.get("bArtistStyleEditable");

                // "0" marks the style as editable and "1" as not editable. A missing or any other
                // value leaves the default.
                if (!StringUtils.isEmptyString(strKey)) {
                    if (strKey.equals("0")) {
                        artistNameInfo.bArtistStyleEditable = true;
                    } else if (strKey.equals("1")) {
                        artistNameInfo.bArtistStyleEditable = false;
                    }
                }

                // With an empty name, it requests the agent personal info for this uid instead of
                // updating the row.
                if(!StringUtils.isEmptyString(artistName)){
                    this.artistName.setText(artistName);
                    this.artistName.setTextColor(Color.BLACK);
                    artistNameTxt = artistName;
                    updateArtistname();
                }else {
                    CoreFactory.getCore(IUserInfoCore.class).requestAgentPersonal(uid);
                }
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
    }


    /**
     * Closes the screen when the session is kicked off after a password change.
     */
    @BusEvent(sync = true)
    public void onModifyPwdKickOff(IAuthClient_onModifyPwdKickOff_EventArgs busEventArgs) {
        finish();
    }


    /**
     * Shows the room id from the profile and records the user type.
     */
    @BusEvent(sync = true)
    public void onRequestProfile(IProfileClient_onRequestProfile_EventArgs busEventArgs) {
        EntUserInfo info = busEventArgs.getInfo();

        long roomId = 0 ;
        // Prefers roomId and falls back to roomIdLong. For example, roomId 0 with roomIdLong 123
        // shows 123.
        if(info.roomId > 0)
        {
            roomId = info.roomId;
        }
        else if(info.roomIdLong > 0)
        {
            roomId = info.roomIdLong;
        }

        if(roomId>0){
            roomIdTv.setText(roomId+"");
            roomIdTv.setTextColor(Color.BLACK);
        }else {
            // With no positive id, the label shows the placeholder, and a channel lookup is sent
            // whose answer goes to onGetChannelIdByUidRsp.
            roomIdTv.setText("暂无");
            CoreManager.getCore(IMobileLiveCore.class).getChannelIdByUidReq(userId) ;
        }
        userType = info.userType;
        // Runs after userType is set, so a type-1 user gets the artist row even with no name.
        updateArtistname();
    }

    @BusEvent(sync = true)
    public void onGetChannelIdByUidRsp(IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs busEventArgs) {
        long cid = busEventArgs.getCid();
        // Only a positive channel id overwrites the placeholder.
        if (cid>0){
            roomIdTv.setText(cid+"");
            roomIdTv.setTextColor(Color.BLACK);
        }
    }

    /**
     * Holds pending nickname, signature and description edits until the edit response arrives.
     */
    private UserInfo mUserInfo = new UserInfo();
    //修改资料回调信息
    @BusEvent
    public void onRequstEditUserRsp(IUserClient_onRequestEditUser_EventArgs busEventArgs) {
        // Responses are ignored while logged out.
        if(!LoginUtil.isLogined())
            return;

        // On success, a changed field (its flag set) takes the new value from mUserInfo and every
        // other field is refreshed from its label text. The flags are cleared once any answer is
        // handled.
        int resCode = busEventArgs.getResult();
        if(resCode == 0) {
            MLog.info(TAG, "onUInfoModRes success! resCode = " + resCode);
            if(!nickNameIsChange)
                userInfo.nickName = nickName.getText().toString();
            else
                userInfo.nickName = mUserInfo.nickName;
            if(!signIsChange)
                userInfo.signature = signature.getText().toString();
            else
                userInfo.signature = mUserInfo.signature;
            if(!descriptionIsChange)
                userInfo.description = description.getText().toString();
            else
                userInfo.description = mUserInfo.description;

            // Rewrites the labels with the values just settled.
            nickName.setText(userInfo.nickName);
            signature.setText(userInfo.signature);
            description.setText(userInfo.description);
            Toast.makeText(BasicConfig.getInstance().getAppContext(), "修改个人信息成功", Toast.LENGTH_LONG).show();
        } else {
            MLog.error(TAG, "onUInfoModRes fail! resCode = " + resCode);
            // -3 shows a maintenance toast, NICKNAME_EDIT_ERROR shows the dialog, and any other
            // failure shows a generic toast.
            if(resCode == -3) {
                Toast.makeText(BasicConfig.getInstance().getAppContext(),
                        "系统维护中，当前无法修改个人信息", Toast.LENGTH_LONG).show();
            } else if(resCode == NICKNAME_EDIT_ERROR) {
                showTips();
            } else {
                Toast.makeText(BasicConfig.getInstance().getAppContext(), "修改个人信息失败", Toast.LENGTH_LONG).show();
            }
        }
        nickNameIsChange = signIsChange = descriptionIsChange = false;
    }
    /**
     * Shows a single-button dialog through the manager created in onCreate. Its OK listener does
     * nothing beyond closing.
     */
    private void showTips() {
        mDialogLinkManager.showDialog(new OkDialog("您是星级公会（金牌公会），不能自定义修改资料，请联系80088申请修改！",
                "我知道了",
                0,
                false,
                false,
                false,
                new OkDialogListener() {
                    @Override
                    public void onOk() {

                    }
                }));
    }

    /**
     * Checks that the picked date is not after today, then saves it as the birthday.
     */
    @SuppressLint("UseSparseArrays")
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        int ty = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added. This means monthOfYear is compared as a
        // 1-based month.
        int tm = calendar.get(Calendar.MONTH) + 1;
        int td = calendar.get(Calendar.DAY_OF_MONTH);
        // Rejects a later year, the same year with a later month, or the same year and month with
        // a later day. Today itself is accepted.
        if (year > ty || (year == ty && monthOfYear > tm) || (year == ty && monthOfYear == tm && dayOfMonth > td)) {
            Toast.makeText(getContext(), "请设置今天之前的日期", Toast.LENGTH_SHORT).show();
        } else {
            // A pick made before userInfo exists is dropped silently.
            if(userInfo == null) {
                return;
            }
            try {
                String monthStrTem;
                // Zero-padding keeps the digits aligned. For example, month 3 and day 7 become
                // "03" and "07", so year 1990 gives the integer 19900307.
                if (monthOfYear < 10)
                    monthStrTem = "0" + monthOfYear;
                else monthStrTem = "" + monthOfYear;
                String dayStrTem;
                if (dayOfMonth < 10)
                    dayStrTem = "0" + dayOfMonth;
                else dayStrTem = "" + dayOfMonth;

                userInfo.birthday = Integer.parseInt(year + "" + monthStrTem + "" + dayStrTem);
                birthday.setText(UserUtils.formatBirthday(year, monthStrTem, dayStrTem));
                Map<Integer, byte[]> b3 = new HashMap<Integer, byte[]>();
                // Field key 3 carries the birthday as its decimal string bytes.
                b3.put(3, String.valueOf(userInfo.birthday).getBytes());
                CoreManager.getUserCore().requestEditUser(b3);
            } catch (Throwable throwable) {
                MLog.error(TAG, throwable);
            }
        }
    }

    /**
     * Set when an edit is sent and read by onRequstEditUserRsp. All three are cleared by every
     * response.
     */
    private boolean signIsChange = false;
    private boolean descriptionIsChange = false;
    private boolean nickNameIsChange = false;
    private EventBinder mEditProfileActivitySniperEventBinder;

    @SuppressLint("UseSparseArrays")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without data are ignored, as are returns before any userInfo exists.
        if(data == null) {
            return;
        }
        if(userInfo == null) {
            return;
        }
        switch(resultCode) {
            case 3: {
                // An extra of 1 means female, matching the value onClick sent.
                boolean isFemale = 1 == data.getIntExtra("result_select_gender", 0);
                int genderTxtId = isFemale ? R.string.str_female : R.string.str_male;
                sexual.setText(genderTxtId);

                userInfo.gender = isFemale ? Gender.Female : Gender.Male;
                Map<Integer, byte[]> b5 = new HashMap<Integer, byte[]>();
                // Field key 5; getGender gives the byte encoding.
                b5.put(5, getGender(userInfo.gender));
                CoreManager.getUserCore().requestEditUser(b5);
                break;
            }
            case 7: {
                // Choosing a hometown always sets area 156. Province and city default to 0 when
                // the extras are missing.
                userInfo.area = 156;//中国
                userInfo.province = data.getIntExtra("selected_province_int" ,0);
                userInfo.city = data.getIntExtra("selected_city_int", 0);

                Map<Integer, byte[]> b6 = new HashMap<Integer, byte[]>();
                // Keys 8, 9 and 10 carry area, province and city as decimal strings in one
                // request.
                b6.put(8, String.valueOf(userInfo.area).getBytes());
                b6.put(9, String.valueOf(userInfo.province).getBytes());
                b6.put(10, String.valueOf(userInfo.city).getBytes());
                CoreManager.getUserCore().requestEditUser(b6);
                String proStr = data.getStringExtra("selected_province_str");// 省级的汉字信息
                String cityStr = data.getStringExtra("selected_city_str");// 城市的汉字信息
                // The label uses the picker's own names, not a ProvinceCityUtil lookup.
                hometown.setText(proStr + " " + cityStr);
                break;
            }
            case 5:
                // Replaces userInfo with the editor's copy. If the extra is missing, userInfo
                // becomes null, and later results are dropped by the guard above.
                userInfo = (UserInfo) data.getSerializableExtra("user_info");
                if (userInfo != null) {
                    MLog.error(TAG, "iconIndex value is: " + userInfo.iconUrl_100_100);
                    FaceHelper.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace,
                            head, ImageConfig.defaultImageConfig(), R.drawable.default_portrait);
                }
                break;
            case 2: {
                String inputText = data.getStringExtra("result_input_text");

                // Artist-name edits only update the label, the local objects and the cached
                // UserInfo's reserve1. No requestEditUser is sent here.
                if (requestCode == ACTIST_NAME) {
                    artistNameTxt = inputText;
                    updateArtistname();
                    userInfo.reserve1 = inputText;
                    if(artistNameInfo != null)
                        artistNameInfo.artistName = inputText;
                    if (!TextUtils.isEmpty(inputText)) {
                        // The cache is touched only for a non-empty name and only when an entry
                        // for userId exists.
                        UserInfo info = CoreManager.getUserCore().getCacheUserInfoByUid(userId);
                        if (info != null) {
                            info.reserve1 = inputText;
                            CoreManager.getUserCore().modifyUserInfoCache(userId, info);
                        }
                    }

                } else if (requestCode == NICK_NAME) {
                    // Edits land in mUserInfo, not userInfo. The matching *IsChange flag tells
                    // onRequstEditUserRsp to take this field from mUserInfo, not from the label
                    // text.
                    mUserInfo.nickName = inputText;
                    nickNameIsChange = true;

                    // A null input still sets the flag, but no request is sent.
                    if (mUserInfo.nickName != null) {
                        Map<Integer, byte[]> b2 = new HashMap<Integer, byte[]>();
                        // Field key 2 carries the nickname bytes.
                        b2.put(2, mUserInfo.nickName.getBytes());
                        CoreManager.getUserCore().requestEditUser(b2);
                    }
                }
                break;

            }
            case ACTIST_DESCRIPTION: {
                String description = data.getStringExtra("result_input_text");
                if (description != null) {
                    mUserInfo.description = description;
                    descriptionIsChange = true;
                    Map<Integer, byte[]> b6 = new HashMap<Integer, byte[]>();
                    // Field key 56 carries the description.
                    b6.put(56, mUserInfo.description.getBytes());
                    CoreManager.getUserCore().requestEditUser(b6);
                }
                break;
            }
            // Signature text returns under result code 4 and goes out with field key 54.
            case 4: {
                String signature = data.getStringExtra("result_input_text");
                if (signature != null) {
                    mUserInfo.signature = signature;
                    signIsChange = true;
                    Map<Integer, byte[]> b4 = new HashMap<Integer, byte[]>();
                    b4.put(54, mUserInfo.signature.getBytes());
                    CoreManager.getUserCore().requestEditUser(b4);
                }
                break;
            }
        }
    }

    /**
     * Encodes gender for the edit request: Female is "0", Male is "1", and anything else,
     * including null, is "2". The meaning of 0 and 1 here is reversed from the gender-picker
     * extra.
     */
    private byte[] getGender(Gender gender) {
        if (gender == Gender.Female) {
            return "0".getBytes();
        } else {
            if (gender == Gender.Male) {
                return "1".getBytes();
            }
        }
        return "2".getBytes();
    }
    /**
     * Shows the artist row with its text when artistNameTxt is non-empty. Otherwise the row is
     * visible only for userType 1. Because userType starts at 0, the row stays hidden until a name
     * or a type-1 profile arrives.
     */
    void updateArtistname(){
        if(artistName != null && !StringUtils.isEmptyString(artistNameTxt)){
            artistName.setText(artistNameTxt);
            artistName.setTextColor(Color.BLACK);
            artistNameLayout.setVisibility(View.VISIBLE);
        }else {
            if(userType == 1)
                artistNameLayout.setVisibility(View.VISIBLE);
            else
                artistNameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding stops bus events from reaching this finished Activity.
        super.onDestroy();
        if (mEditProfileActivitySniperEventBinder != null) {
            mEditProfileActivitySniperEventBinder.unBindEvent();
        }
    }
}
