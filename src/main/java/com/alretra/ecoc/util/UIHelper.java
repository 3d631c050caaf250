/*
 * Static navigation helpers: each method builds an explicit Intent naming one target screen class,
 * copies its arguments into that Intent's extras under fixed string keys, and starts the screen
 * from the Context it is given. No state is kept between calls, so the methods may be called in
 * any order and from any screen. The extra keys and value types written here are a contract with
 * the receiving activities, which must read each key with the matching typed getter, such as
 * getIntExtra for an int or getLongExtra for a long. All but one method call startActivity with no
 * Intent flags; the group red packet sender uses startActivityForResult so its outcome returns to
 * the calling activity.
 */
package com.alretra.ecoc.util;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.sudao.basemodule.basicapi.activity.EnvironmentSelectActivity;
import com.alretra.ecoc.activity.CommentMessageActivity;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.QRcodeViewActivity;
import com.alretra.ecoc.activity.SystemMessageActivity;
import com.alretra.ecoc.activity.SystemMessageDetailActivity;
import com.alretra.ecoc.activity.commerce.AddMemberActivity;
import com.alretra.ecoc.activity.commerce.CommerceActivity;
import com.alretra.ecoc.activity.commerce.CommerceAuditPeopleActivity;
import com.alretra.ecoc.activity.commerce.CommerceDynamicActivity;
import com.alretra.ecoc.activity.commerce.CommerceMemberActivity;
import com.alretra.ecoc.activity.commerce.CommerceNewsActivity;
import com.alretra.ecoc.activity.commerce.CommerceNewsWebActivity;
import com.alretra.ecoc.activity.commerce.CommerceWebActivity;
import com.alretra.ecoc.activity.commerce.FinancialReportActivity;
import com.alretra.ecoc.activity.commerce.MyCommerceActivity;
import com.alretra.ecoc.activity.commerce.OptionActivity;
import com.alretra.ecoc.activity.commerce.OptionSubmitActivity;
import com.alretra.ecoc.activity.commerce.SurveyActivity;
import com.alretra.ecoc.activity.discover.ActiveDetailWebActivity;
import com.alretra.ecoc.activity.discover.AdvertisementDetailActivity;
import com.alretra.ecoc.activity.discover.BusinessWebDetailActivity;
import com.alretra.ecoc.activity.discover.DiscoverDetailWebActivity;
import com.alretra.ecoc.activity.discover.DiscoverHotActivity;
import com.alretra.ecoc.activity.discover.PolicyWebDetailActivity;
import com.alretra.ecoc.activity.discover.ReleaseActivity;
import com.alretra.ecoc.activity.discover.ReleaseBusinessActivity;
import com.alretra.ecoc.activity.discover.ReleaseDynamicActivity;
import com.alretra.ecoc.activity.discover.ReleasePersonalActivity;
import com.alretra.ecoc.activity.discover.ReleaseTopicActivity;
import com.alretra.ecoc.activity.discover.SearchActivity;
import com.alretra.ecoc.activity.discover.SearchBusinessActivity;
import com.alretra.ecoc.activity.discover.SearchBusinessInfoActivity;
import com.alretra.ecoc.activity.discover.SearchPersonalActivity;
import com.alretra.ecoc.activity.discover.SearchTopicActivity;
import com.alretra.ecoc.activity.discover.TopicDetailActivity;
import com.alretra.ecoc.activity.login.CommerceApplyActivity;
import com.alretra.ecoc.activity.login.CommerceApplySubmitActivity;
import com.alretra.ecoc.activity.login.CommerceInfoActivity;
import com.alretra.ecoc.activity.login.CompleteBaseInfoActivity;
import com.alretra.ecoc.activity.login.ForgetPswActivity;
import com.alretra.ecoc.activity.login.ImportAddressListActivity;
import com.alretra.ecoc.activity.login.LoginActivity;
import com.alretra.ecoc.activity.login.RegisterActivity;
import com.alretra.ecoc.activity.login.ResetPswActivity;
import com.alretra.ecoc.activity.login.SelectIndustryActivity;
import com.alretra.ecoc.activity.microsite.PersonalWebsiteEditActivity;
import com.alretra.ecoc.activity.microsite.WebsiteWebActivity;
import com.alretra.ecoc.activity.mine.AboutUsActivity;
import com.alretra.ecoc.activity.mine.ChangeIndustryTagActivity;
import com.alretra.ecoc.activity.mine.ChangePasswordActivity;
import com.alretra.ecoc.activity.mine.CommonHobbyActivity;
import com.alretra.ecoc.activity.mine.ContactsPathActivity;
import com.alretra.ecoc.activity.mine.EditHobbyTagActivity;
import com.alretra.ecoc.activity.mine.EditPersonalInfoActivity;
import com.alretra.ecoc.activity.mine.FeedBackActivity;
import com.alretra.ecoc.activity.mine.IntegrityAuthenticationActivity;
import com.alretra.ecoc.activity.mine.MineCollectionActivity;
import com.alretra.ecoc.activity.mine.MineJoinActivity;
import com.alretra.ecoc.activity.mine.MineMoneyCommonRecordActivity;
import com.alretra.ecoc.activity.mine.MineRechargeActivity;
import com.alretra.ecoc.activity.mine.MineReleaseActivity;
import com.alretra.ecoc.activity.mine.MineWithdrawActivity;
import com.alretra.ecoc.activity.mine.MyWalletActivity;
import com.alretra.ecoc.activity.mine.NewChamberApplyActivity;
import com.alretra.ecoc.activity.mine.PersonalActivity;
import com.alretra.ecoc.activity.mine.PersonalBusinessActivity;
import com.alretra.ecoc.activity.mine.PersonalLaunchCampaignActivity;
import com.alretra.ecoc.activity.mine.SettingsActivity;
import com.alretra.ecoc.activity.pulse.CommerceInvitationActivity;
import com.alretra.ecoc.activity.pulse.DiscoverPluseDetailActivity;
import com.alretra.ecoc.activity.pulse.MyBusinessFriendsActivity;
import com.alretra.ecoc.activity.pulse.PulseFindBusinessActivity;
import com.alretra.ecoc.activity.pulse.PulseListActivity;
import com.alretra.ecoc.activity.pulse.PulseMyFriendsActivity;
import com.alretra.ecoc.activity.pulse.PulseMyGroupChatActivity;
import com.alretra.ecoc.activity.pulse.PulseSearchFriendsActivity;
import com.alretra.ecoc.activity.pulse.PulseWhoLookMeActivity;
import com.alretra.ecoc.activity.redpacket.GroupRedReceiveActivity;
import com.alretra.ecoc.activity.redpacket.GroupRedSendActivity;
import com.alretra.ecoc.activity.redpacket.SingleRedReceiveActivity;
import com.alretra.ecoc.chat.ui.AddFriendRequestActivity;
import com.alretra.ecoc.chat.ui.AddGroupChatMemberActivity;
import com.alretra.ecoc.chat.ui.AddNewFriendActivity;
import com.alretra.ecoc.chat.ui.ChatActivity;
import com.alretra.ecoc.chat.ui.DeleteGroupMemberActivity;
import com.alretra.ecoc.chat.ui.FriendRequestListActivity;
import com.alretra.ecoc.chat.ui.GroupMemberActivity;
import com.alretra.ecoc.chat.ui.GroupSettingActivity;
import com.alretra.ecoc.chat.ui.ModifyGroupNameActivity;
import com.alretra.ecoc.chat.ui.ScanActivity;
import com.alretra.ecoc.chat.ui.StartGroupChatActivity;
import com.alretra.ecoc.http.bean.ContactsPathBean;
import com.alretra.ecoc.http.bean.GrabRedPacketBean;
import com.alretra.ecoc.http.bean.MineInfoBean;
import com.alretra.ecoc.http.bean.pulse.DiscoverPulseDetailBean;

import java.util.ArrayList;

/**
 * 路由跳转 帮助方法类
 */

public class UIHelper {
    /**
     * 去登录页面
     *
     * @param context
     */
    public static void gotoLoginActivity(Context context) {
        // No Intent flags are set here or anywhere below, so callers should pass an Activity;
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // Context.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 注册页面
     * @param context
     */
    public static void gotoRegisterActivity(Context context) {
        // The registration screen gets no extras, so it starts from whatever defaults it sets
        // itself.
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 重置密码页面
     * @param context
     */
    public static void gotoResetPswActivity(Context context, String cellphone, String code) {
        Intent intent = new Intent(context, ResetPswActivity.class);
        // Both values are strings that the reset screen reads back with getStringExtra under
        // "cellphone" and "code"; a null argument is stored as null and read back as null.
        intent.putExtra("cellphone", cellphone);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }


    /**
     * 忘记密码页面
     * @param context
     */
    public static void gotoForgetPswActivity(Context context) {
        // The forgot-password screen opens with no extras; a reset later goes through
        // gotoResetPswActivity, which needs the phone number and code.
        Intent intent = new Intent(context, ForgetPswActivity.class);
        context.startActivity(intent);
    }

    /**
     * 完善基本 信息
     *
     * @param context
     * @param name
     */
    public static void gotoCompleteBaseInfoActivity(Context context, String name) {
        Intent intent = new Intent(context, CompleteBaseInfoActivity.class);
        // The name travels under the key "name"; the receiver gets null if the caller passed null.
        intent.putExtra("name", name);
        context.startActivity(intent);
    }


    /**
     * 加入商会
     *
     * @param context
     * @param photo
     */
    public static void gotoJoinCommerceActivity(Context context, String photo) {
        // The target is CommerceInvitationActivity, the same class gotoInvitationCommerceActivity
        // opens, and no extras are attached.
        Intent intent = new Intent(context, CommerceInvitationActivity.class);
        context.startActivity(intent);
    }


    /**
     * 导入通讯录页面
     * @param context
     */
    public static void gotoImportAddressActivity(Context context) {
        // The address-list import screen starts with an empty extras bundle.
        Intent intent = new Intent(context, ImportAddressListActivity.class);
        context.startActivity(intent);

    }

    /**
     * 跳转商会成员页
     *
     * @param context
     * @param chamberId
     */
    public static void gotoCommerceMemberActivity(Context context, long chamberId) {
        Intent intent = new Intent(context, CommerceMemberActivity.class);
        // chamberId is stored as a long, so the member screen must read it with getLongExtra;
        // getIntExtra on this key returns its default instead.
        intent.putExtra("chamberId", chamberId);
        context.startActivity(intent);
    }


    /**
     * 添加商会成员页面
     *
     * @param context
     * @param chamberId
     */
    public static void gotoAddMemberActivity(Context context, long chamberId) {
        Intent intent = new Intent(context, AddMemberActivity.class);
        // Uses the same "chamberId" key and long type as gotoCommerceMemberActivity, so both
        // screens can share one reading path.
        intent.putExtra("chamberId", chamberId);
        context.startActivity(intent);
    }


    /**
     * 添加新朋友页面
     * @param context
     */
    public static void gotoAddNewFriend(Context context) {
        // The add-friend screen starts with no extras.
        Intent intent = new Intent(context, AddNewFriendActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转扫一扫页面
     *
     * @param context
     */
    public static void gotoScan(Context context) {
        // The scan screen takes no input from the caller.
        Intent intent = new Intent(context, ScanActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转发起群聊
     *
     * @param context
     */
    public static void gotoStartGroupChat(Context context) {
        // The group chat creation screen starts with no extras; members are added later through
        // gotoAddGroupMemberActivity.
        Intent intent = new Intent(context, StartGroupChatActivity.class);
        context.startActivity(intent);
    }


    /**
     * 添加好友 请求页面
     *
     * @param context
     * @param userId
     */
    public static void gotoAddFriendRequest(Context context, long userId) {
        Intent intent = new Intent(context, AddFriendRequestActivity.class);
        // The user id goes in as a long under ConstantUtil.USER_ID; gotoQRcodeActivity puts a
        // String under the same key, so each receiver must use the getter that matches its own
        // caller.
        intent.putExtra(ConstantUtil.USER_ID, userId);
        context.startActivity(intent);
    }


    /**
     * 跳转主页
     *
     * @param context
     */
    public static void gotoMainActivity(Context context) {
        // No extras and no flags, so the main screen is pushed onto the current back stack above
        // the caller.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 商会首页
     *
     * @param context
     * @param commerceId
     */
    public static void gotoCommerceActivity(Context context, int commerceId) {
        Intent intent = new Intent(context, CommerceActivity.class);
        // The commerce id is an int here, unlike the long chamberId above, so this screen reads
        // "commerce_id" with getIntExtra.
        intent.putExtra("commerce_id", commerceId);
        context.startActivity(intent);

    }

    /**
     * 我的商会
     *
     * @param context
     * @param flag
     * @param tag
     */
    public static void gotoMyCommerceActivity(Context context, boolean flag, boolean tag) {
        Intent intent = new Intent(context, MyCommerceActivity.class);
        // The two booleans are stored under keys that differ from the parameter names: flag
        // becomes "is_login" and tag becomes "is_main".
        intent.putExtra("is_login", flag);
        intent.putExtra("is_main", tag);
        context.startActivity(intent);
    }

    /**
     * 脉聊 发现商机 页面
     *
     * @param context
     */
    public static void gotoFindBusinessActivity(Context context) {
        // The find-business screen gets no arguments.
        Intent intent = new Intent(context, PulseFindBusinessActivity.class);
        context.startActivity(intent);
    }

    /**
     * 参与投票 页面
     *
     * @param context
     * @param commerceId
     */
    public static void gotoOptionActivity(Context context, int commerceId) {
        Intent intent = new Intent(context, OptionActivity.class);
        // The vote screen and the vote result screen below both read the same int key
        // "commerce_id".
        intent.putExtra("commerce_id", commerceId);
        context.startActivity(intent);
    }

    /**
     * 投票结果页面
     *
     * @param context
     * @param commerceId
     */
    public static void gotoOptionSubmitActivity(Context context, int commerceId) {
        Intent intent = new Intent(context, OptionSubmitActivity.class);
        // Same key and type as gotoOptionActivity, so the caller can pass the id it already holds.
        intent.putExtra("commerce_id", commerceId);
        context.startActivity(intent);

    }

    /**
     * 报名审核页面
     *
     * @param context
     * @param activityId
     */
    public static void gotoAuditPeopleActivity(Context context, int activityId) {
        Intent intent = new Intent(context, CommerceAuditPeopleActivity.class);
        // The int activityId travels under "activity_id".
        intent.putExtra("activity_id", activityId);
        context.startActivity(intent);

    }


    /**
     * 谁看过我
     *
     * @param context
     */
    public static void gotoWhoLookMeActivity(Context context) {
        // The who-viewed-me screen takes no extras.
        Intent intent = new Intent(context, PulseWhoLookMeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 脉搏更多页面
     *
     * @param context
     * @param pluseType
     */
    public static void gotoPulseListActivity(Context context, String pluseType) {
        Intent intent = new Intent(context, PulseListActivity.class);
        // The parameter is spelled pluseType but the key is "pulse_type"; the receiver must use
        // the key exactly as written here.
        intent.putExtra("pulse_type", pluseType);
        context.startActivity(intent);
    }


    /**
     * 脉聊查看全部人
     *
     * @param context
     */
    public static void gotoPulseSearchFriends(Context context) {
        // The friend search screen starts with no extras.
        Intent intent = new Intent(context, PulseSearchFriendsActivity.class);
        context.startActivity(intent);

    }


    /**
     * 转发脉聊群聊
     *
     * @param context
     */
    public static void gotoPulseMyGroupChat(Context context, String forwarding, String infoTitle, String coverPath, String webUrl, String content, long createdBy) {
        Intent intent = new Intent(context, PulseMyGroupChatActivity.class);
        // Six values travel with this forward: five strings plus the creator id, a long stored
        // under "created_by".
        intent.putExtra("forwarding", forwarding);
        intent.putExtra("info_title", infoTitle);
        intent.putExtra("cover_path", coverPath);
        intent.putExtra("web_url", webUrl);
        intent.putExtra("content", content);
        // This key is "created_by", while gotoPulseMyFriendsActivity writes its creator id under
        // "create_by"; each receiver must read the exact spelling its sender uses.
        intent.putExtra("created_by",createdBy);
        context.startActivity(intent);
    }


    /**
     * 去申请 加入商会
     *
     * @param context
     */
    public static void gotoCommerceApplyActivity(Context context) {
        // The apply screen starts with no extras.
        Intent intent = new Intent(context, CommerceApplyActivity.class);
        context.startActivity(intent);
    }


    /**
     * 去申请商会成功页面
     *
     * @param context
     */
    public static void gotoCommerceApplySubmit(Context context) {
        // The submitted-application screen takes no input from the caller.
        Intent intent = new Intent(context, CommerceApplySubmitActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转聊天页
     *
     * @param context
     * @param userId
     * @param userName
     * @param type
     */
    public static void gotoChat(Context context, long userId, String userName, String type) {
        Intent intent = new Intent(context, ChatActivity.class);
        // The chat screen receives the peer's id as a long under "userId", the display name under
        // "userName", and the chat type string under "chatType", a key that differs from the
        // parameter name type.
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("chatType", type);
        context.startActivity(intent);
    }


    /**
     * 跳转商会相关页面
     *
     * @param context
     * @param activityId
     */
    public static void gotoCommerceNewsActivity(Context context, int activityId) {
        Intent intent = new Intent(context, CommerceNewsActivity.class);
        // The parameter is named activityId but is written under "commerce_id" as an int, the same
        // key the other commerce screens use.
        intent.putExtra("commerce_id", activityId);
        context.startActivity(intent);

    }


    /**
     * 脉聊转发页面转发给好友
     *
     * @param context
     */
    public static void gotoPulseMyFriendsActivity(Context context, String forwarding, String infoTitle, String coverPath, String webUrl, String content, long createBy) {
        Intent intent = new Intent(context, PulseMyFriendsActivity.class);
        // The extras match gotoPulseMyGroupChat except for the creator key, which is "create_by"
        // here.
        intent.putExtra("forwarding", forwarding);
        intent.putExtra("info_title", infoTitle);
        intent.putExtra("cover_path", coverPath);
        intent.putExtra("web_url", webUrl);
        intent.putExtra("content", content);
        intent.putExtra("create_by",createBy);
        context.startActivity(intent);
    }


    /**
     * 脉聊找朋友转发页面 转发给商会的朋友
     *
     * @param context
     */
    public static void gotoPulseMyBusiness(Context context) {
        // The business friends screen gets no extras.
        Intent intent = new Intent(context, MyBusinessFriendsActivity.class);
        context.startActivity(intent);
    }


    /**
     * 个人信息主页
     *
     * @param context
     * @param userId
     */
    public static void gotoPersonalActivity(Context context, long userId) {
        Intent intent = new Intent(context, PersonalActivity.class);
        // The user id is stored as a long under "personal_id", the key shared with the other
        // personal screens and gotoContactsPathActivity.
        intent.putExtra("personal_id", userId);
        context.startActivity(intent);
    }


    /**
     * 个人信息 商机
     *
     * @param context
     * @param userId
     * @param name
     */
    public static void gotoPersonalBusinessActivity(Context context, long userId, String name) {
        Intent intent = new Intent(context, PersonalBusinessActivity.class);
        // The business and campaign screens take the same "personal_id" and "personal_name" pair,
        // so a caller holding one user's data can open either.
        intent.putExtra("personal_id", userId);
        intent.putExtra("personal_name", name);
        context.startActivity(intent);
    }

    /**
     * 举办的活动
     *
     * @param context
     * @param userId
     * @param name
     */
    public static void gotoPersonalCampaignActivity(Context context, long userId, String name) {
        Intent intent = new Intent(context, PersonalLaunchCampaignActivity.class);
        // The extras match gotoPersonalBusinessActivity; only the target class differs.
        intent.putExtra("personal_id", userId);
        intent.putExtra("personal_name", name);
        context.startActivity(intent);

    }


    /**
     * 编辑个人信息页面
     *
     * @param context
     * @param bean
     */
    public static void gotoEditPersonalInfoActivity(Context context, MineInfoBean bean) {
        Intent intent = new Intent(context, EditPersonalInfoActivity.class);
        // putExtra accepts this bean only through its Parcelable or Serializable overload, so
        // MineInfoBean must implement one of them for this to compile.
        intent.putExtra("mine_info", bean);
        context.startActivity(intent);
    }

    /**
     * 参与的页面
     *
     * @param context
     */
    public static void gotoMineJoinActivity(Context context) {
        // The participation list starts with no extras.
        Intent intent = new Intent(context, MineJoinActivity.class);
        context.startActivity(intent);

    }

    /**
     * 我的发布页面
     *
     * @param context
     */
    public static void gotoMineReleaseActivity(Context context) {
        // The my-releases list takes no arguments.
        Intent intent = new Intent(context, MineReleaseActivity.class);
        context.startActivity(intent);
    }


    /**
     * 发现搜索模块页面
     *
     * @param context
     */
    public static void gotoDiscoverSearchInfo(Context context) {
        // The discover search screen starts empty.
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 发现搜索  热门活动三级界面
     *
     * @param context
     */
    public static void gotoHotActivity(Context context) {
        // The hot activities screen takes no extras.
        Intent intent = new Intent(context, DiscoverHotActivity.class);
        context.startActivity(intent);
    }

    /**
     * 个人搜索页面
     *
     * @param context
     */
    public static void gotoSearchPersonalActivity(Context context) {
        // The personal search screen starts with no extras.
        Intent intent = new Intent(context, SearchPersonalActivity.class);
        context.startActivity(intent);
    }


    /**
     * 发布
     *
     * @param context
     */
    public static void gotoReleaseActivity(Context context) {
        // The release chooser takes no arguments.
        Intent intent = new Intent(context, ReleaseActivity.class);
        context.startActivity(intent);
    }

    /**
     * 发布活动
     *
     * @param context
     */
    public static void gotoReleaseActiveActivity(Context context) {
        // Although the method is named for releasing an activity, it opens ReleasePersonalActivity
        // with no extras.
        Intent intent = new Intent(context, ReleasePersonalActivity.class);
        context.startActivity(intent);
    }


    /**
     * 发布商机
     *
     * @param context
     */
    public static void gotoReleaseBusinessActivity(Context context) {
        // The business release screen starts with no extras.
        Intent intent = new Intent(context, ReleaseBusinessActivity.class);
        context.startActivity(intent);
    }


    /**
     * 搜索商机页面
     *
     * @param context
     */
    public static void gotoSearchBusinessActivity(Context context) {
        // The business search screen takes no input.
        Intent intent = new Intent(context, SearchBusinessActivity.class);
        context.startActivity(intent);
    }


    /**
     * 我的收藏页面
     *
     * @param context
     */
    public static void gotoMineCollectionActivity(Context context) {
        // The collection list starts with no extras.
        Intent intent = new Intent(context, MineCollectionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 政策详情页面
     *
     * @param context
     * @param policyDetail
     * @param type
     * @param coverPath
     * @param title
     */
    public static void gotoPolicyDetailActivity(Context context, String policyDetail, String type, String coverPath, String title) {
        Intent intent = new Intent(context, PolicyWebDetailActivity.class);
        // Four strings are passed; the type parameter is stored under "business_info_type", not
        // "type".
        intent.putExtra("policy_detail", policyDetail);
        intent.putExtra("business_info_type", type);
        intent.putExtra("cover_path", coverPath);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 商机详情页面
     *
     * @param context
     * @param businessDetail
     * @param id
     * @param title
     * @param coverPath
     * @param content
     */
    public static void gotoBusinessDetailActivity(Context context, String businessDetail, int id, String title, String coverPath, String content, long userId) {
        Intent intent = new Intent(context, BusinessWebDetailActivity.class);
        // The detail screen gets the int business id under "business_id" and the creator id as a
        // long under "create_by".
        intent.putExtra("business_detail", businessDetail);
        intent.putExtra("business_id", id);
        intent.putExtra("title", title);
        intent.putExtra("cover_path", coverPath);
        intent.putExtra("content", content);
        intent.putExtra("create_by",userId);
        context.startActivity(intent);
    }

    /**
     * 活动详情页面
     *
     * @param context
     * @param activityUrl
     * @param activityId
     * @param type
     */
    public static void gotoActivityDetailWebView(Context context, String activityUrl, int activityId, String type, boolean isDelete, String coverPath, String content, String title) {
        Intent intent = new Intent(context, ActiveDetailWebActivity.class);
        // Seven extras are written; isDelete is stored under "is_my_active", so the receiver reads
        // that key as the boolean.
        intent.putExtra("activity_detail", activityUrl);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("activity_type", type);
        intent.putExtra("is_my_active", isDelete);
        intent.putExtra("cover_path", coverPath);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    /**
     * 新的朋友
     *
     * @param context
     */
    public static void gotoFriendRequestList(Context context) {
        // The friend request list takes no arguments.
        Intent intent = new Intent(context, FriendRequestListActivity.class);
        context.startActivity(intent);
    }


    /**
     * 名片路径页面
     *
     * @param context
     * @param userId
     */
    public static void gotoContactsPathActivity(Context context, long userId) {
        Intent intent = new Intent(context, ContactsPathActivity.class);
        // The same "personal_id" long key as gotoPersonalActivity is reused here.
        intent.putExtra("personal_id", userId);
        context.startActivity(intent);
    }

    /**
     * 财务报告页面
     *
     * @param context
     * @param commerceId
     */
    public static void gotoFinanceActivity(Context context, int commerceId) {
        Intent intent = new Intent(context, FinancialReportActivity.class);
        // The finance screen reads the commerce id as an int from "commerce_id".
        intent.putExtra("commerce_id", commerceId);
        context.startActivity(intent);
    }


    /**
     * 跳转问卷调查
     *
     * @param context
     * @param commerceId
     */
    public static void gotoSurveyActivity(Context context, int commerceId) {
        Intent intent = new Intent(context, SurveyActivity.class);
        // The survey screen uses the shared int key "commerce_id".
        intent.putExtra("commerce_id", commerceId);
        context.startActivity(intent);

    }

    /**
     * 跳转 话题详情页面
     */
    public static void gotoTopicDetailActivity(Context context, int topicId, long createBy) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // The topic id is an int and the creator id a long, so the two need different getters on
        // the receiving side.
        intent.putExtra("topic_id", topicId);
        intent.putExtra("create_by",createBy);
        context.startActivity(intent);
    }


    /**
     * 脉动详情
     *
     * @param context
     * @param bean
     * @param isDelete
     */
    public static void gotoDiscoverPulseDetail(Context context, DiscoverPulseDetailBean bean, boolean isDelete) {
        Intent intent = new Intent(context, DiscoverPluseDetailActivity.class);
        // The whole bean travels under the generic key "data", which requires
        // DiscoverPulseDetailBean to be Parcelable or Serializable; "is_delete" carries the
        // boolean.
        intent.putExtra("data", bean);
        intent.putExtra("is_delete", isDelete);
        context.startActivity(intent);
    }


    /**
     * 群聊人员列表
     *
     * @param context
     * @param group_id
     * @param group_type
     */
    public static void gotoGroupMember(Context context, long group_id, String group_type) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        // The group id is a long here, and the group type string goes under "groupType".
        intent.putExtra("groupId", group_id);
        intent.putExtra("groupType", group_type);
        context.startActivity(intent);
    }

    /**
     * 群聊设置页
     *
     * @param context
     * @param groupId
     * @param groupType
     * @param isGroupUser
     */
    public static void gotoGroupSetting(Context context, long groupId, String groupType, boolean isGroupUser) {
        Intent intent = new Intent(context, GroupSettingActivity.class);
        // Adds "isGroupUser" to the same "groupId" and "groupType" pair used by gotoGroupMember.
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupType", groupType);
        intent.putExtra("isGroupUser", isGroupUser);
        context.startActivity(intent);
    }

    /**
     * 修改群聊名称
     *
     * @param context
     * @param groupId
     * @param groupName
     */
    public static void gotoModifyGroupName(Context context, long groupId, String groupName) {
        Intent intent = new Intent(context, ModifyGroupNameActivity.class);
        // The current name is passed in so the edit screen can show it under "groupName".
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        context.startActivity(intent);
    }


    /**
     * 商会消息详情页面
     *
     * @param context
     * @param commerceNewsId
     * @param url
     * @param title
     * @param coverPath
     * @param content
     */
    public static void gotoCommerceNewsWebActivity(Context context, int commerceNewsId, String url, String title, String coverPath, String content, String shareTitle, boolean rightIsShow) {
        Intent intent = new Intent(context, CommerceNewsWebActivity.class);
        // Seven extras are written; title goes under "commerce_web_title" and rightIsShow is a
        // boolean under "right_is_show".
        intent.putExtra("commerce_news_id", commerceNewsId);
        intent.putExtra("commerce_web_url", url);
        intent.putExtra("commerce_web_title", title);
        intent.putExtra("cover_path", coverPath);
        intent.putExtra("content", content);
        intent.putExtra("share_title", shareTitle);
        intent.putExtra("right_is_show", rightIsShow);
        context.startActivity(intent);
    }


    /**
     * 诚信认证页面
     *
     * @param context
     * @param message
     */
    public static void gotoAuthenticationActivity(Context context, String message) {
        Intent intent = new Intent(context, IntegrityAuthenticationActivity.class);
        // The message string is stored under "authentic_check".
        intent.putExtra("authentic_check", message);
        context.startActivity(intent);
    }

    /**
     * 发现列表的详情
     *
     * @param context
     * @param url
     * @param type
     * @param id
     */
    public static void gotoDiscoverDetailWebActivity(Context context, String url, String type, int id, long createBy) {
        Intent intent = new Intent(context, DiscoverDetailWebActivity.class);
        // The keys here are generic ("url", "type", "id"); id is an int and the creator id a long
        // under "create_by".
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("create_by",createBy);
        context.startActivity(intent);
    }

    /**
     * 设置页面
     *
     * @param context
     */
    public static void gotoSettingsActivity(Context context) {
        // The settings screen takes no extras.
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }


    /**
     * 所有的商机信息
     *
     * @param context
     */
    public static void gotoSearchBusinessInfoActivity(Context context) {
        // The business info list starts with no extras.
        Intent intent = new Intent(context, SearchBusinessInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 商会动态
     *
     * @param context
     * @param id
     * @param userName
     */
    public static void gotoCommerceDynamicActivity(Context context, long id, String userName) {
        Intent intent = new Intent(context, CommerceDynamicActivity.class);
        // The long id goes under camel-case "userId" while the name goes under snake-case
        // "user_name"; the receiver must read both spellings as written.
        intent.putExtra("userId", id);
        intent.putExtra("user_name", userName);
        context.startActivity(intent);
    }


    /**
     * 搜索话题页面
     *
     * @param context
     */
    public static void gotoSearchTopicActivity(Context context) {
        // The topic search screen takes no arguments.
        Intent intent = new Intent(context, SearchTopicActivity.class);
        context.startActivity(intent);

    }


    /**
     * 发布话题页面
     *
     * @param context
     */
    public static void gotoReleaseTopicActivity(Context context) {
        // The topic release screen starts with no extras.
        Intent intent = new Intent(context, ReleaseTopicActivity.class);
        context.startActivity(intent);
    }


    /**
     * 我的钱包跳转
     *
     * @param context
     */
    public static void gotoMyWallet(Context context) {
        // The wallet screen takes no arguments; its record, recharge and withdraw screens are
        // opened by the methods below.
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }


    /**
     * 发布动态页面
     *
     * @param context
     */
    public static void gotoReleaseDynamicActivity(Context context) {
        // The dynamic release screen starts with no extras.
        Intent intent = new Intent(context, ReleaseDynamicActivity.class);
        context.startActivity(intent);
    }


    /**
     * 我的钱包 抽成收益 ，推荐金额， 收益
     *
     * @param context
     * @param type
     */
    public static void gotoMineMoneyCommonRecordActivity(Context context, int type) {
        Intent intent = new Intent(context, MineMoneyCommonRecordActivity.class);
        // A single int selects which record list to show; its meaning is decided by
        // MineMoneyCommonRecordActivity.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * 我的钱包 充值
     *
     * @param context
     */
    public static void gotoMineRechargeActivity(Context context) {
        // The recharge screen gets no extras.
        Intent intent = new Intent(context, MineRechargeActivity.class);
        context.startActivity(intent);
    }


    /**
     * 我的钱包 提现
     *
     * @param context
     */
    public static void gotoMineWithdrawActivity(Context context) {
        // The withdraw screen takes no arguments.
        Intent intent = new Intent(context, MineWithdrawActivity.class);
        context.startActivity(intent);
    }


    /**
     * 系统消息详情
     *
     * @param context
     */
    public static void gotoSystemMessageDetailActivity(Context context, int id) {
        Intent intent = new Intent(context, SystemMessageDetailActivity.class);
        // The message id is an int under "id".
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 添加群成员
     *
     * @param context
     */
    public static void gotoAddGroupMemberActivity(Context context, long id) {
        Intent intent = new Intent(context, AddGroupChatMemberActivity.class);
        // Unlike the int id in gotoSystemMessageDetailActivity, this "id" is a long, so the
        // receiver must use getLongExtra.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    /**
     * 删除群成员
     *
     * @param context
     */
    public static void gotoDeleteGroupMemberActivity(Context context, long id) {
        Intent intent = new Intent(context, DeleteGroupMemberActivity.class);
        // The delete screen reads the same long "id" key as the add-member screen.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    /**
     * 系统消息页面
     *
     * @param context
     */
    public static void gotoSystemMessageActivity(Context context) {
        // The system message list takes no extras.
        Intent intent = new Intent(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }


    /**
     * 评论消息页面
     *
     * @param context
     */
    public static void gotoCommentMessageActivity(Context context) {
        // The comment message list starts with no extras.
        Intent intent = new Intent(context, CommentMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * 商会简介跳转
     *
     * @param context
     * @param url
     * @param title
     */
    public static void gotoCommerceWebActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, CommerceWebActivity.class);
        // The url and title travel under "commerce_url" and "title".
        intent.putExtra("commerce_url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    /**
     * 跳转群聊发红包
     *
     * @param context
     */
    public static void gotoSendGroupRedPacketActivity(AppCompatActivity context, int requestCode, int groupId, String groupType, int groupMemberCount) {
        // The parameter is typed AppCompatActivity because startActivityForResult is an Activity
        // method; a plain Context would not allow it.
        Intent intent = new Intent(context, GroupRedSendActivity.class);
        // groupId is an int here, while the chat screens above store "groupId" as a long, so the
        // sender screen must read it with getIntExtra.
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupType", groupType);
        intent.putExtra("groupMemberCount", groupMemberCount);
        // When the sender finishes, the result returns to this activity's onActivityResult with
        // the same requestCode; per Android's contract, a negative requestCode returns no result.
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * 跳转拆开红包页面
     *
     * @param context
     * @param groupRedPacketId
     * @param redPacketUserInfo
     */
    public static void gotoOpenRedPacket(Context context, long groupRedPacketId, GrabRedPacketBean redPacketUserInfo) {
        Intent intent = new Intent(context, SingleRedReceiveActivity.class);
        // The packet id is a long and the bean must be Parcelable or Serializable to pass under
        // "redPacketUserInfo".
        intent.putExtra("groupRedPacketId", groupRedPacketId);
        intent.putExtra("redPacketUserInfo", redPacketUserInfo);
        context.startActivity(intent);
    }


    /**
     * 自动跳转群聊红包列表
     *
     * @param context
     */
    public static void gotoRedGroupActivity(Context context) {
        // The same GroupRedReceiveActivity as gotoRedPacketReceiveList, but without
        // "groupRedPacketId", so a getLongExtra read on that key returns its default.
        Intent intent = new Intent(context, GroupRedReceiveActivity.class);
        context.startActivity(intent);
    }


    /**
     * 顶部广告详情
     *
     * @param context
     * @param adTitle
     * @param adUrl
     */
    public static void gotoAdvertisementWebActivity(Context context, String adTitle, String adUrl) {
        Intent intent = new Intent(context, AdvertisementDetailActivity.class);
        // The ad title and url travel under "ad_title" and "ad_url".
        intent.putExtra("ad_title", adTitle);
        intent.putExtra("ad_url", adUrl);
        context.startActivity(intent);
    }


    /**
     * 跳转 收到的红包列表
     *
     * @param context
     * @param redPacketId
     */
    public static void gotoRedPacketReceiveList(Context context, long redPacketId) {
        Intent intent = new Intent(context, GroupRedReceiveActivity.class);
        // The red packet id is a long under "groupRedPacketId", the key gotoOpenRedPacket also
        // uses.
        intent.putExtra("groupRedPacketId", redPacketId);
        context.startActivity(intent);
    }

    /**
     * 跳转 修改密码页面
     *
     * @param context
     */
    public static void gotoChangePswActivity(Context context) {
        // The change-password screen takes no extras.
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }


    /**
     * 用户二维码
     *
     * @param context
     * @param userId
     */
    public static void gotoQRcodeActivity(Context context, String userId) {
        Intent intent = new Intent(context, QRcodeViewActivity.class);
        // The user id is a String here under ConstantUtil.USER_ID, so QRcodeViewActivity must read
        // it with getStringExtra; getLongExtra on this key would return its default.
        intent.putExtra(ConstantUtil.USER_ID, userId);
        context.startActivity(intent);
    }


    /**
     * 切换环境
     *
     * @param context
     */
    public static void gotoSwitchEnvironment(Context context) {
        // The environment selection screen comes from the base module and receives no extras.
        Intent intent = new Intent(context, EnvironmentSelectActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转 选择行业页面
     *
     * @param context
     */
    public static void gotoSelectedIndustryActivity(Context context) {
        // The industry selection screen starts with no extras.
        Intent intent = new Intent(context, SelectIndustryActivity.class);
        context.startActivity(intent);
    }


    /**
     * 修改行业
     *
     * @param context
     * @param tag
     */
    public static void gotoChangeIndustryActivity(Context context, ArrayList<String> tag) {
        Intent intent = new Intent(context, ChangeIndustryTagActivity.class);
        // putStringArrayListExtra stores the list of current tags under "tag_value"; a null list
        // is read back as null.
        intent.putStringArrayListExtra("tag_value", tag);
        context.startActivity(intent);
    }


    /**
     * 邀请一个朋友加入商会
     *
     * @param context
     */
    public static void gotoInvitationCommerceActivity(Context context) {
        // Opens the same CommerceInvitationActivity as gotoJoinCommerceActivity, with no extras.
        Intent intent = new Intent(context, CommerceInvitationActivity.class);
        context.startActivity(intent);
    }


    /**
     * 编辑个人相关网站页面
     *
     * @param context
     * @param id
     */
    public static void gotoEditWebsiteActivity(Context context, long id) {
        Intent intent = new Intent(context, PersonalWebsiteEditActivity.class);
        // The long id goes under "user_id", the key WebsiteWebActivity also reads.
        intent.putExtra("user_id", id);
        context.startActivity(intent);
    }


    /**
     * 企业官网页面
     *
     * @param context
     * @param isMine
     * @param id
     * @param name
     * @param webUrl
     */
    public static void gotoWebsiteWebActivity(Context context, boolean isMine, long id, String name, String webUrl) {
        Intent intent = new Intent(context, WebsiteWebActivity.class);
        // The isMine boolean goes under "is_mine", alongside the user id, name and site url.
        intent.putExtra("is_mine", isMine);
        intent.putExtra("user_id", id);
        intent.putExtra("user_name", name);
        intent.putExtra("web_url", webUrl);
        context.startActivity(intent);
    }


    /**
     * 兴趣爱好  编辑兴趣爱好
     *
     * @param context
     * @param list
     */
    public static void gotoEditHobbyActivity(Context context, ArrayList<String> list) {
        Intent intent = new Intent(context, EditHobbyTagActivity.class);
        // The current hobby tags are stored as a string list under "hobby_tag".
        intent.putStringArrayListExtra("hobby_tag", list);
        context.startActivity(intent);
    }


    /**
     * 共同的兴趣爱好
     *
     * @param context
     * @param personBean01
     * @param personBean02
     */
    public static void gotoCommonHobbyActivity(Context context, ContactsPathBean personBean01, ContactsPathBean personBean02) {
        Intent intent = new Intent(context, CommonHobbyActivity.class);
        // Both people must be Parcelable or Serializable ContactsPathBean values and are read back
        // separately under "person_01" and "person_02".
        intent.putExtra("person_01", personBean01);
        intent.putExtra("person_02", personBean02);
        context.startActivity(intent);
    }


    /**
     * 会员信息页面
     *
     * @param context
     */
    public static void gotoMemberInfoActivity(Context context) {
        // Although the method is named for member info, it opens CommerceInfoActivity with no
        // extras.
        Intent intent = new Intent(context, CommerceInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 反馈页面
     *
     * @param context
     */
    public static void gotoFeedBackActivity(Context context) {
        // The feedback screen takes no arguments.
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);

    }

    /**
     * 关于我们页面
     *
     * @param context
     */
    public static void gotoAboutUsActivity(Context context) {
        // The about screen gets no extras.
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }


    /**
     * 入会申请页面
     * @param context
     */
    public static void gotoNewChamberApplyActivity(Context context) {
        // The chamber application screen starts with no extras.
        Intent intent = new Intent(context, NewChamberApplyActivity.class);
        context.startActivity(intent);
    }

}
