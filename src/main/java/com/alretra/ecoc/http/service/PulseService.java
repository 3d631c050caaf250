/*
 * Declares the contact-network endpoints as a Retrofit interface, covering feed detail, the
 * searchable contact list, friends and business friends, recent visitors, joined groups and group
 * members. Each method builds a Call that sends nothing until it is executed or enqueued. The
 * argument-free calls return their response types directly, while the others use BaseResponse.
 */
package com.alretra.ecoc.http.service;

import com.sudao.basemodule.http.BaseResponse;
import com.alretra.ecoc.http.bean.pulse.DiscoverPulseDetailBean;
import com.alretra.ecoc.http.response.GroupChatMemberResponse;
import com.alretra.ecoc.http.response.HighPulseJudgeResponse;
import com.alretra.ecoc.http.response.PulseListResponse;
import com.alretra.ecoc.http.response.PulseMyBusinessResponse;
import com.alretra.ecoc.http.response.PulseMyFriendsResponse;
import com.alretra.ecoc.http.response.PulseMyGroupChatResponse;
import com.alretra.ecoc.http.response.PulseWhoLookMeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getWhoLookMe takes offset, limit and page as boxed Integers, so any of them can be null and is
 * then omitted from the URL. getGroupChatMember reaches the same memberList path as
 * ChatOperateService.getGroupMemberList, but it sends no offset or limit and reads a
 * GroupChatMemberResponse.
 */
public interface PulseService {

    /*查找用户特定的动态*/
    @GET("app/feed/{id}")
    Call<BaseResponse<DiscoverPulseDetailBean>> getDetail(@Path("id") int id);

    /*获取人脉列表*/
    @GET("app/userInfo/findBusiContacts")
    Call<BaseResponse<PulseListResponse>> getPulseList(@Query("type") String type,
                                                       @Query("searchWord") String searchWord,
                                                       @Query("limit") int limit, @Query("offset") int offset);

    /*判断是否为高端人脉*/
    @GET("app/chamberMember/seniorPosition")
    Call<HighPulseJudgeResponse> getJudgeHighPulse();

    /*获取已有好友数据*/
    @GET("app/userInfo/myFriends")
    Call<PulseMyFriendsResponse> getMyFriends();

    /*获取已有商务好友数据*/
    @GET("app/userInfo/myBusiFriends")
    Call<PulseMyBusinessResponse> getMyBusinessFriends();

    /*查找谁看过我*/
    @GET("app/recentVisit")
    Call<BaseResponse<PulseWhoLookMeResponse>> getWhoLookMe(@Query("offset") Integer offset, @Query("limit") Integer pageSize, @Query("page") Integer page);

    /*获取我加入的自由群*/
    @GET("app/group/my")
    Call<PulseMyGroupChatResponse> getMyGroupChat();

    /*获取群成员*/
    @GET("app/freeGroupMember/memberList")
    Call<BaseResponse<GroupChatMemberResponse>> getGroupChatMember(@Query("groupId") long groupId, @Query("groupType") String groupType);
}
