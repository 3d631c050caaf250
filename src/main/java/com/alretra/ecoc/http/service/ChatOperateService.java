/*
 * Declares the chat, friend, recent-contact, group and notification endpoints as a Retrofit
 * interface, each method bound to one relative path. Calling a method only builds a Call; nothing
 * is sent until execute or enqueue is invoked on it. Ids go into the URL through @Path, filters
 * and paging through @Query, and request objects are sent as the body through the converter
 * configured on the Retrofit instance. Most results come wrapped in BaseResponse, but the
 * friend-apply and unread-count calls return their own response types directly, so callers unwrap
 * those differently.
 */
package com.alretra.ecoc.http.service;

import com.sudao.basemodule.http.BaseResponse;
import com.alretra.chatlibrary.model.GroupInfo;
import com.alretra.chatlibrary.network.request.DontDisturbRequest;
import com.alretra.ecoc.http.request.AddFriendRequest;
import com.alretra.ecoc.http.request.AddGroupChatMemberRequest;
import com.alretra.ecoc.http.request.AddRecentContactRequest;
import com.alretra.ecoc.http.request.ChangeSystemRedHintRequest;
import com.alretra.ecoc.http.request.ConfirmFriendRequest;
import com.alretra.ecoc.http.request.CreateGroupRequest;
import com.alretra.ecoc.http.request.DeleteGroupChatMemberRequest;
import com.alretra.ecoc.http.request.ModifyGroupNameRequest;
import com.alretra.ecoc.http.response.AddFriendResponse;
import com.alretra.ecoc.http.response.CreateGroupChatResponse;
import com.alretra.ecoc.http.response.GroupMemberResponse;
import com.alretra.ecoc.http.response.RecentContactResponse;
import com.alretra.ecoc.http.response.SearchFriendResponse;
import com.alretra.ecoc.http.response.SystemMessageRedResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatOperateService {

    /**
     * Returns AddFriendResponse directly rather than inside BaseResponse, unlike most calls here.
     */
    @POST("app/userApplyRecord/addFriend")
    Call<AddFriendResponse> addFriendRequest(@Body AddFriendRequest request);

    /*添加（邀请）成员入群*/
    @POST("app/freeGroupMember")
    Call<BaseResponse> addGroupChatMember(@Body AddGroupChatMemberRequest request);

    /*向服务器添加最近联系人*/
    @POST("app/recentContact")
    Call<BaseResponse> addRecentContact(@Body AddRecentContactRequest addRecentContactRequest);

    /*确认好友添加*/
    @PUT("app/userApplyRecord/affirm/friend/{applyRecordId}")
    Call<BaseResponse> confirmFriendRequest(@Path("applyRecordId") int applyRecordId, @Body ConfirmFriendRequest request);//这里的id指的是申请记录的id

    /*创建群组*/
    @POST("app/freeGroup")
    Call<BaseResponse<CreateGroupChatResponse>> createFreeGroup(@Body CreateGroupRequest request);

    /*解散群组*/
    @DELETE("app/freeGroup/{id}")
    Call<BaseResponse> deleteGroup(@Path("id") int id);

    /*移除群成员*/
    @HTTP(method = "DELETE", path = "app/freeGroupMember/groupUserId/{id}", hasBody = true)
    Call<BaseResponse> deleteGroupChatMember(@Body DeleteGroupChatMemberRequest deleteGroupChatMemberRequest, @Path("id") long id);

    /*删除最近聊天列表中的一条*/
    @DELETE("app/recentContact/{id}")
    Call<BaseResponse> deleteRecentContactList(@Path("id") int id);

    /*对商会的消息免打扰*/
    @PUT("app/chamberMember/messageSet/{id}")
    Call<BaseResponse> dontCommerceDisturb(@Path("id") long id, @Body DontDisturbRequest request);

    /*对群的消息免打扰*/
    @PUT("app/freeGroupMember/messageSet/{id}")
    Call<BaseResponse> dontFreeDisturb(@Path("id") long id, @Body DontDisturbRequest request);

    /*成员退群*/
    @DELETE("app/freeGroupMember/outGroup/{id}")
    Call<BaseResponse> exitGroup(@Path("id") int id);

    /*用于获取好友添加申请列表*/
    @GET("app/userApplyRecord/myFriendRequest")
    Call<BaseResponse<SearchFriendResponse>> getFriendRequestList();

    /*查询自由群信息*/
    @GET("app/freeGroup/myGroupInfo")
    Call<BaseResponse<GroupInfo>> getGroupInfo(@Query("freeGroupId") long freeGroupId, @Query("groupType") String groupType);

    /*获取群聊人员信息列表*/
    @GET("app/freeGroupMember/memberList")
    Call<BaseResponse<GroupMemberResponse>> getGroupMemberList(@Query("groupId")long groupId, @Query("groupType") String groupType, @Query("offset") int offSet, @Query("limit") int limit);

    /*用户获取最近联系人列表*/
    @GET("app/recentContact/my")
    Call<BaseResponse<RecentContactResponse>> getRecentContact(@Query("limit") int limit);

    /*找到未读未查看的消息数量*/
    @GET("app/notify/unreadMessage")
    Call<SystemMessageRedResponse> getSystemUnreadMessage();

    /*修改自由群名称*/
    @PUT("app/freeGroup/{groupId}")
    Call<BaseResponse> modifyGroupName(@Path("groupId") long id, @Body ModifyGroupNameRequest modifyGroupNameRequest);

    /*改变系统消息的红点提示（是否已读）*/
    @PUT("app/notify/{id}")
    Call<BaseResponse> putSystemListRedHint(@Path("id") int id, @Body ChangeSystemRedHintRequest changeSystemRedHintRequest);

    /*通知服务器已收到消息*/
    @PUT("pushMessage/received/{id}")
    Call<BaseResponse> receivedBackMessage(@Path("id") long id);

    /*添加好友搜索*/
    @GET("app/userInfo/findAll")
    Call<BaseResponse<SearchFriendResponse>> searchFriend(@Query("searchWord") String searchWord);
}
