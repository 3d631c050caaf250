/*
 * Declares the chamber endpoints as a Retrofit interface, covering membership invites, the admin
 * check, chamber info and options, news, activities with their sign-ups, opinions, surveys and
 * financial reports. Each method only builds a Call, and nothing is sent until execute or enqueue.
 * Paged lists send offset and limit as query parameters. The chamber id goes in the path for news,
 * activities, members, surveys and reports, but as a query parameter for chamber info and the
 * opinion list. Some calls return a bare response type, while the rest wrap it in BaseResponse.
 */
package com.alretra.ecoc.http.service;

import com.sudao.basemodule.http.BaseResponse;
import com.alretra.ecoc.http.request.AddCommerceMemberRequest;
import com.alretra.ecoc.http.request.CheckSignUpPeopleRequest;
import com.alretra.ecoc.http.request.CommerceAdviceRequest;
import com.alretra.ecoc.http.response.CheckIsAdminResponse;
import com.alretra.ecoc.http.response.commerce.ActivityProposerResponse;
import com.alretra.ecoc.http.response.commerce.AllCommerceOptionResponse;
import com.alretra.ecoc.http.response.commerce.CommerceActivityResponse;
import com.alretra.ecoc.http.response.commerce.CommerceMemberResponse;
import com.alretra.ecoc.http.response.commerce.CommerceNewsResponse;
import com.alretra.ecoc.http.response.commerce.FinancialResponse;
import com.alretra.ecoc.http.response.commerce.LastCommerceResponse;
import com.alretra.ecoc.http.response.commerce.MyCommerceResponse;
import com.alretra.ecoc.http.response.commerce.OptionResponse;
import com.alretra.ecoc.http.response.commerce.SurveyResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommerceService {

    /**
     * This path ends in a slash, as does submitCommerceAdvice's, and Retrofit resolves it against
     * the base URL exactly as written, so removing the slash changes the requested URL.
     * getAllCommerceOption is the only call under web/ rather than app/.
     */
    @POST("app/chamberInvitation/")
    Call<BaseResponse> postAddCommerceMember(@Body AddCommerceMemberRequest request);

    /*判断是否是管理员*/
    @GET("app/userInfo/chamberAdminStatus/{chamberId}")
    Call<CheckIsAdminResponse> checkIsAdmin(@Path("chamberId") long chamberId);

    /*获取商会信息*/
    @GET("app/chamber/getChamberInfo")
    Call<LastCommerceResponse> getLastCommerce(@Query("id") long id);

    /*获取商会所有选项*/
    @GET("web/chamber/chamberOfficeBeans")
    Call<AllCommerceOptionResponse> getAllCommerceOption();

    /*查询用户的商会列表*/
    @GET("app/chamberMember/myChamber")
    Call<BaseResponse<MyCommerceResponse>> getMyCommerceList();

    /*通过二维码内容查询数据*/
    @GET("app/qrcode/find")
    Call<BaseResponse> getQrCodeData(@Query("content") String content);

    /*查询商会新闻*/
    @GET("app/chamberNews/chamberNews/{chamberId}")
    Call<BaseResponse<CommerceNewsResponse>> getCommerceNewsList(@Path("chamberId") int chamberId, @Query("offset") int offset, @Query("limit") int pageSize);

    /*查询商会活动*/
    @GET("app/chamberActivity/chamberActive/{chamberId}")
    Call<BaseResponse<CommerceActivityResponse>> getCommerceActivity(@Path("chamberId") int chamberId, @Query("offset") Integer offset, @Query("limit") Integer limit);

    /*获取商会成员*/
    @GET("app/chamberMember/{chamberId}/members")
    Call<CommerceMemberResponse> getCommerceMember(@Path("chamberId") long chamberId);

    /*获取活动报名人员*/
    @GET("app/activityParticipant/joinActiveMemberList/{id}/{type}")
    Call<BaseResponse<ActivityProposerResponse>> getActivityProposer(@Path("id") int id, @Path("type") int type);

    /*审核活动报名人员*/
    @PUT("app/activityParticipant/aduitJoinActive/{id}/{activeType}")
    Call<BaseResponse> checkSignUPPeople(@Path("id")int id, @Path("activeType") String activeType, @Body CheckSignUpPeopleRequest checkSignUpPeopleRequest);

    /*提交对商会的意见或求助*/
    @POST("app/chamberOpinionHelp/")
    Call<BaseResponse> submitCommerceAdvice(@Body CommerceAdviceRequest commerceAdviceRequest);

    /*查询用户提出意见或求助列表*/
    @GET("app/chamberOpinionHelp/getMyHelpList")
    Call<BaseResponse<OptionResponse>> getOptionList(@Query("chamberId") int chamberId, @Query("offset") int offset, @Query("limit") int pageSize);

    /*查找某个商会的问卷列表*/
    @GET("app/chamberSurvey/getSurveyList/{id}")
    Call<BaseResponse<SurveyResponse>> getSurveyList(@Path("id") int chamberId, @Query("offset") int offset, @Query("limit") int pageSize);

    /*查找某个商会的财务报告列表*/
    @GET("app/chamberFinancialReports/reportList/{id}")
    Call<BaseResponse<FinancialResponse>> getFinancialList(@Path("id")int chamberId, @Query("offset") int offset, @Query("limit") int pageSize);
}
