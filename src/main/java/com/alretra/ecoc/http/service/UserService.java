/*
 * Declares the client's HTTP API for accounts, profiles, chamber membership, micro-sites,
 * messages, payments, red packets, withdrawals and the user's own activities, business posts and
 * topics, as a Retrofit interface. Retrofit builds the implementation, and each method maps its
 * arguments onto one request. Path segments come from @Path, query strings from @Query, and JSON
 * bodies from @Body through the converter the Retrofit instance is built with. Most replies are
 * wrapped in BaseResponse, either typed with a payload class or raw; the rest are parsed straight
 * into their own response class. Paged lists use one of two shapes: an offset and limit pair, or a
 * limit and page pair.
 */
package com.alretra.ecoc.http.service;

import com.sudao.basemodule.basicapi.response.LoginResponse;
import com.sudao.basemodule.http.BaseResponse;
import com.alretra.ecoc.http.request.AgreeJoinCommerceRequest;
import com.alretra.ecoc.http.request.ApplyLookCellphoneRequest;
import com.alretra.ecoc.http.request.AuthenticationRequest;
import com.alretra.ecoc.http.request.ChangePasswordRequest;
import com.alretra.ecoc.http.request.ChangeUserInfoRequest;
import com.alretra.ecoc.http.request.CheckCellPhoneRequest;
import com.alretra.ecoc.http.request.CommerceApplyRequest;
import com.alretra.ecoc.http.request.CommonHobbyRequest;
import com.alretra.ecoc.http.request.CompleteBaseInfoRequest;
import com.alretra.ecoc.http.request.FeedBackRequest;
import com.alretra.ecoc.http.request.HobbyRequest;
import com.alretra.ecoc.http.request.HotCommendRequest;
import com.alretra.ecoc.http.request.ImportAddressRequest;
import com.alretra.ecoc.http.request.IndustryTagRequest;
import com.alretra.ecoc.http.request.LoginRequest;
import com.alretra.ecoc.http.request.NativePayRequest;
import com.alretra.ecoc.http.request.PersonalWebsiteRequest;
import com.alretra.ecoc.http.request.RechargeRequest;
import com.alretra.ecoc.http.request.RedPacketSendRequest;
import com.alretra.ecoc.http.request.RegisterRequest;
import com.alretra.ecoc.http.request.ResetPswRequest;
import com.alretra.ecoc.http.request.SavaOpenIdRequest;
import com.alretra.ecoc.http.request.WebsiteEditRequest;
import com.alretra.ecoc.http.request.WithdrawRequest;
import com.alretra.ecoc.http.response.BusinessChanceResponse;
import com.alretra.ecoc.http.response.CheckWithdrawAuthorizeResponse;
import com.alretra.ecoc.http.response.CommentMessageResponse;
import com.alretra.ecoc.http.response.CommonHobbyResponse;
import com.alretra.ecoc.http.response.ContactsPathResponse;
import com.alretra.ecoc.http.response.GrabRedPacketResponse;
import com.alretra.ecoc.http.response.ImageUploadResponse;
import com.alretra.ecoc.http.response.ImportAddressResponse;
import com.alretra.ecoc.http.response.IndustryResponse;
import com.alretra.ecoc.http.response.IndustryTagResponse;
import com.alretra.ecoc.http.response.InviteCommerceResponse;
import com.alretra.ecoc.http.response.MineActivityResponse;
import com.alretra.ecoc.http.response.MineInfoResponse;
import com.alretra.ecoc.http.response.MineReleaseActiveResponse;
import com.alretra.ecoc.http.response.MineReleaseBusinessResponse;
import com.alretra.ecoc.http.response.MoneyRecordResponse;
import com.alretra.ecoc.http.response.OpenRedPacketResponse;
import com.alretra.ecoc.http.response.PersonalActivityResponse;
import com.alretra.ecoc.http.response.PersonalResponse;
import com.alretra.ecoc.http.response.PersonalWebsiteResponse;
import com.alretra.ecoc.http.response.RechargeResponse;
import com.alretra.ecoc.http.response.RecommendResponse;
import com.alretra.ecoc.http.response.RedPacketSendResponse;
import com.alretra.ecoc.http.response.RedRobListResponse;
import com.alretra.ecoc.http.response.SystemMessageResponse;
import com.alretra.ecoc.http.response.UpGradeResponse;
import com.alretra.ecoc.http.response.UserBalanceResponse;
import com.alretra.ecoc.http.response.WebsiteResponse;
import com.alretra.ecoc.http.response.commerce.MyCommerceResponse;
import com.alretra.ecoc.http.response.commerce.PersonalCommerceResponse;
import com.alretra.ecoc.http.response.discover.TopicResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Obtain an instance with Retrofit.create. Each method returns a Call that sends nothing until
 * execute() or enqueue() is called, and a Call can run only once, so use clone() to retry. Paths
 * without a leading slash resolve against the base URL's path. Several endpoints are reached by
 * two methods with different response types: GET app/microSite/{userId} is parsed as
 * WebsiteResponse by getWebsiteData and as PersonalWebsiteResponse by getPersonalWebsite, and POST
 * app/microSite/ is used by both postWebsiteEditData and submitPersonalWebsite.
 */
public interface UserService {


    /**
     * Serializes the LoginRequest as the JSON body and parses the reply as a BaseResponse typed
     * with LoginResponse, so callers read the login payload from that wrapper's data. Any storing
     * of a session or token from that payload happens outside this interface.
     */
    @POST("app/auth/login")
    Call<BaseResponse<LoginResponse>> login(@Body LoginRequest loginRequest);

    /**
     * Sends a plain GET with no parameters. The raw BaseResponse gives the reply no typed payload,
     * so callers can inspect only the wrapper's own fields.
     */
    @GET("app/auth/logout")
    Call<BaseResponse> exitLogin();

    /**
     * Posts the RegisterRequest as JSON and declares a raw BaseResponse reply, so no typed payload
     * is read back from it.
     */
    @POST("app/register")
    Call<BaseResponse> register(@Body RegisterRequest registerRequest);

    /**
     * The body is a JSON array of strings rather than a single value, so one number must be sent
     * as a one-element list such as ["13800000000"]. The path has no app/ prefix, unlike most
     * endpoints here, so it resolves one level higher under the base URL.
     */
    @POST("phoneCode")
    Call<BaseResponse> getPhoneCode(@Body List<String> phoneNumber);

    /**
     * PUTs the whole ChangeUserInfoRequest to the app/userInfo resource itself. Narrower updates
     * go to sub-paths of the same resource: perfectInfo through completeBaseInfo, tag through
     * postIndustryTagData and hobby through putHobbyTagData.
     */
    @PUT("app/userInfo")
    Call<BaseResponse> changeUserInfo(@Body ChangeUserInfoRequest changeUserInfoRequest);

    /**
     * 重置登录密码
     *
     * @param resetPswRequest
     * @return
     */
    @PUT("app/password")
    Call<BaseResponse> resetPsw(@Body ResetPswRequest resetPswRequest);

    /**
     * 联系人路径
     *
     * @param id
     * @return
     */
    @GET("app/userRelation/myRelation/{userId}")
    Call<ContactsPathResponse> getContactsPath(@Path("userId") long id);

    /**
     * 查看他人是否有工商联资格
     *
     * @param id
     * @return
     */
    @GET("app/chamberMember/chamberList/{userId}")
    Call<PersonalCommerceResponse> getNewPersonalCommerceList(@Path("userId") long id);


    /**
     * 工商联邀请
     *
     * @return
     */
    @GET("app/chamberInvitation/listByInvateChamber")
    Call<BaseResponse<InviteCommerceResponse>> inviteCommerce();

    /**
     * 同意加入
     *
     * @return
     */
    @PUT("app/chamberInvitation/agreeJoinChamber")
    Call<BaseResponse> agreeJoinCommerce(@Body AgreeJoinCommerceRequest agreeJoinCommerceRequest);


    /**
     * 完善基本信息
     *
     * @param completeBaseInfoRequest
     * @return
     */
    @PUT("app/userInfo/perfectInfo")
    Call<BaseResponse> completeBaseInfo(@Body CompleteBaseInfoRequest completeBaseInfoRequest);


    /**
     * 获取共同爱好数据
     *
     * @param commonHobbyRequest
     * @return
     */
    @POST("app/userRelation/find/common")
    Call<CommonHobbyResponse> getCommonHobbyData(@Body CommonHobbyRequest commonHobbyRequest);


    /**
     * 热点推荐用户
     *
     * @param hotCommendRequest
     * @return
     */
    @POST("app/notify/popularRecommendationList/")
    Call<RecommendResponse> getHotCommend(@Body HotCommendRequest hotCommendRequest);

    /**
     * 申请成为工商联
     *
     * @param commerceApplyRequest
     * @return
     */
    @POST("app/chamberEnterApply")
    Call<BaseResponse> commerceApply(@Body CommerceApplyRequest commerceApplyRequest);


    /**
     * 获取我的list
     *
     * @return
     */
    @GET("app/chamberMember/chamber/{userId}")
    Call<BaseResponse<MyCommerceResponse>> getPersonalCommerceList(@Path("userId") long id);


    /**
     * 导入通讯录
     *
     * @param importAddressRequest
     * @return
     */
    @POST("app/userInfo/import")
    Call<ImportAddressResponse> importAddress(@Body ImportAddressRequest importAddressRequest);

    /**
     * 上传身份信息
     *
     * @param authenticationRequest
     * @return
     */
    @POST("app/authInfo/")
    Call<BaseResponse> postAuthentication(@Body AuthenticationRequest authenticationRequest);

    /**
     * 获取行业信息
     *
     * @return
     */
    @GET("app/tag/industry")
    Call<IndustryResponse> getIndustry();


    /**
     * 获取标签数据
     *
     * @return
     */
    @GET("app/tag/all")
    Call<IndustryTagResponse> getIndustryTagList();


    /**
     * 修改个人标签
     *
     * @param industryTagRequest
     * @return
     */
    @PUT("app/userInfo/tag")
    Call<BaseResponse> postIndustryTagData(@Body IndustryTagRequest industryTagRequest);


    /**
     * 上传图片
     *
     * @return
     */
    @Multipart
    @POST("image")
    Call<ImageUploadResponse> uploadImages(@Part List<MultipartBody.Part> images);


    /**
     * 编辑网站
     *
     * @return
     */
    @POST("app/microSite/")
    Call<BaseResponse> postWebsiteEditData(@Body WebsiteEditRequest websiteEditRequest);

    /**
     * 获取网站
     *
     * @return
     */
    @GET("app/microSite/{userId}")
    Call<WebsiteResponse> getWebsiteData(@Path("userId") long userId);

    /**
     * 获取个人页 个人信息
     *
     * @param id
     * @return
     */
    @GET("app/userInfo/view/{id}")
    Call<PersonalResponse> getPersonalInfo(@Path("id") long id);

    /**
     * 获取个人页 微网站访问数据
     *
     * @param userId
     * @return
     */
    @GET("app/microSite/{userId}")
    Call<PersonalWebsiteResponse> getPersonalWebsite(@Path("userId") long userId);

    /**
     * 获取个人页 活动访问数据
     *
     * @param offset
     * @param limit
     * @param userId
     */
    @GET("app/userActivity/userActive")
    Call<BaseResponse<PersonalActivityResponse>> getPersonalActivity(@Query("offset") int offset, @Query("limit") int limit,
                                                                     @Query("userId") long userId);

    /**
     * 获取个人页 生意机会访问数据
     *
     * @param offset
     * @param limit
     * @param userId
     * @return
     */
    @GET("app/businessOpportunity/userBusinessList")
    Call<BaseResponse<BusinessChanceResponse>> getPersonalBusinessChance(@Query("offset") int offset, @Query("limit") int limit,
                                                                         @Query("userId") long userId);

    /**
     * 申请查看他人手机号
     *
     * @param applyLookCellphoneRequest
     * @return
     */
    @POST("app/userApplyRecord/lookCellPhone/")
    Call<BaseResponse> applyLookCellphone(@Body ApplyLookCellphoneRequest applyLookCellphoneRequest);


    /**
     * 修改密码
     *
     * @param changePasswordRequest
     * @return
     */
    @PUT("app/profile/password")
    Call<BaseResponse> changePassword(@Body ChangePasswordRequest changePasswordRequest);

    /**
     * 检查是否存在更新程序
     *
     * @param os
     * @param versionCode
     * @return
     */
    @GET("app/version/forcedUpgrade")
    Call<UpGradeResponse> judgeAppUpGrade(@Query("os") String os, @Query("versionCode") String versionCode);

    /**
     * Replaces the hobby tags with a PUT to app/userInfo/hobby. It follows the same pattern as
     * postIndustryTagData, which also uses PUT despite its name, but on the tag sub-path. The
     * reply is a raw BaseResponse with no typed payload.
     */
    @PUT("app/userInfo/hobby")
    Call<BaseResponse> putHobbyTagData(@Body HobbyRequest hobbyRequest);


    /**
     * 获取我的信息个人信息
     *
     * @return
     */
    @GET("app/userInfo/")
    Call<MineInfoResponse> getMineInfo();


    /**
     * 创建个人页
     *
     * @param personalWebsiteRequest 微网站信息 {@link PersonalWebsiteRequest}
     * @return
     */
    @POST("app/microSite/")
    Call<BaseResponse> submitPersonalWebsite(@Body PersonalWebsiteRequest personalWebsiteRequest);

    /**
     * 获取申请消息列表
     *
     * @param Offset
     * @param Limit
     * @return
     */
    @GET("app/notify")
    Call<BaseResponse<SystemMessageResponse>> getSystemMessageList(@Query("limit") int Limit, @Query("page") int Offset);


    /**
     * 查询申请消息详情
     *
     * @param id
     * @return
     */
    @GET("app/notify/{id}")
    Call<BaseResponse<SystemMessageResponse.ItemsBean>> getSystemMessageDetail(@Path("id") int id);


    /**
     * native支付结果
     *
     * @param nativePayRequest
     * @return
     */
    @POST("app/pay/nativePayResult")
    Call<BaseResponse> nativePayResult(@Body NativePayRequest nativePayRequest);


    /**
     * 获得余额
     *
     * @return
     */
    @GET("app/userInfo/balance")
    Call<UserBalanceResponse> getUserBalance();


    /**
     * 充值
     *
     * @param rechargeRequest
     * @return
     */
    @POST("app/pay/prepay")
    Call<BaseResponse<RechargeResponse>> recharge(@Body RechargeRequest rechargeRequest);


    /**
     * 获取红包领取列表
     *
     * @param id
     * @return
     */
    @GET("app/redEnvelopes/payees/{id}")
    Call<RedRobListResponse> getRedRobList(@Path("id") long id);


    /**
     * 获取抢红包
     *
     * @param id
     * @return
     */
    @GET("app/redEnvelopes/snatch/{id}")
    Call<GrabRedPacketResponse> getRedRobData(@Path("id") long id);


    /**
     * 获取动态消息列表
     *
     * @param Limit
     * @param Offset
     * @return
     */
    @GET("app/actionNotify/")
    Call<BaseResponse<CommentMessageResponse>> getCommentMessageList(@Query("limit") int Limit, @Query("page") int Offset);


    /**
     * 获取交易记录
     *
     * @param recordType 交易类型
     * @return
     */
    @GET("app/transactionRecord")
    Call<BaseResponse<MoneyRecordResponse>> getMoneyRecord(@Query("transactionType") String recordType);


    /**
     * 提现
     *
     * @param withdrawRequest
     * @return
     */
    @POST("app/withdrawRecord")
    Call<BaseResponse> withdrawRecord(@Body WithdrawRequest withdrawRequest);


    /**
     * 提现记录
     *
     * @return
     */
    @GET("app/withdrawRecord/myWithadrawRecord")
    Call<BaseResponse<MoneyRecordResponse>> getWithdrawRecord();


    /**
     * 发红包
     *
     * @param redPacketSendRequest
     * @return
     */
    @POST("app/redEnvelopes/")
    Call<RedPacketSendResponse> sendRedPacket(@Body RedPacketSendRequest redPacketSendRequest);

    /**
     * 拆红包
     *
     * @param id
     * @return
     */
    @GET("app/redEnvelopes/open/{redPacketId}")
    Call<OpenRedPacketResponse> openRedPacket(@Path("redPacketId") long id);

    /**
     * 保存openId
     *
     * @param savaOpenIdRequest
     * @return
     */
    @POST("app/withdrawRecord/openId")
    Call<BaseResponse> saveOpenId(@Body SavaOpenIdRequest savaOpenIdRequest);




    /**
     * 获取我的活动发布
     *
     * @return
     */
    @GET("app/userActivity/myActive")
    Call<BaseResponse<MineReleaseActiveResponse>> getMineReleaseActive(@Query("offset") int offset, @Query("limit") int limit);


    /**
     * 获取能否提现的权限
     *
     * @return
     */
    @GET("app/withdrawRecord/check")
    Call<BaseResponse<CheckWithdrawAuthorizeResponse>> checkWithdrawAuthorize();


    /**
     * 删除活动
     *
     * @param id
     * @return
     */
    @DELETE("app/userActivity/{id}")
    Call<BaseResponse> deleteActivity(@Path("id") int id);


    /**
     * 关闭活动
     *
     * @param id
     * @return
     */
    @PUT("app/userActivity/closeUserActive/{id}")
    Call<BaseResponse> closePersonalActivity(@Path("id") int id);


    /**
     * 获取我发布的生意机会
     *
     * @param offset
     * @param limit
     * @return
     */
    @GET("app/businessOpportunity/myBusinessList")
    Call<BaseResponse<MineReleaseBusinessResponse>> getMineReleaseBusiness(@Query("offset") int offset, @Query("limit") int limit);


    /**
     * 获取我的参加的活动
     *
     * @param offset
     * @param limit
     * @return
     */
    @GET("app/activityParticipant/myJoinActiveList")
    Call<BaseResponse<MineActivityResponse>> getMineActivity(@Query("offset") int offset, @Query("limit") int limit, @Query("platformType") String platformType);


    /**
     * 我参加的话题
     *
     * @param offset
     * @param limit
     * @return
     */
    @GET("app/appETopic/myJoinTopic")
    Call<BaseResponse<TopicResponse>> getMineJoinTopicList(@Query("offset") int offset, @Query("limit") int limit);


    /**
     * 我发布的话题
     *
     * @param offset
     * @param limit
     * @return
     */
    @GET("app/appETopic/myTopicList")
    Call<BaseResponse<TopicResponse>> getMineReleaseTopicList(@Query("offset") int offset, @Query("limit") int limit);


    /**
     * Combines a path id with a JSON body in one PUT. The long id replaces {id}, so 42 yields
     * app/userApplyRecord/affirm/lookCellphone/42, and the CheckCellPhoneRequest travels as the
     * body. It belongs to the same app/userApplyRecord family as applyLookCellphone, which POSTs
     * to lookCellPhone/ with only a body and no id in the path.
     */
    @PUT("app/userApplyRecord/affirm/lookCellphone/{id}")
    Call<BaseResponse> checkLookCellPhone(@Path("id") long id, @Body CheckCellPhoneRequest checkCellPhoneRequest);


    /**
     * 意见反馈
     *
     * @param feedBackRequest
     * @return
     */
    @POST("app/feedback")
    Call<BaseResponse> submitFeedBack(@Body FeedBackRequest feedBackRequest);


}
