/*
 * Declares the discovery endpoints as a Retrofit interface, covering business opportunities and
 * news, advertising, platform and user activities, feed posts with likes and comments, and topics.
 * Each method builds a Call that sends nothing until it is executed or enqueued. Paging takes two
 * forms: information, opportunity, activity and topic lists send offset and limit, while the feed
 * lists send page and limit. Several paths are shared by methods that differ only in which query
 * parameters they send.
 */
package com.alretra.ecoc.http.service;

import com.sudao.basemodule.http.BaseResponse;
import com.alretra.ecoc.http.request.CommonPriceRequest;
import com.alretra.ecoc.http.request.DiscoverPluseCommentRequest;
import com.alretra.ecoc.http.request.ReleaseActivityRequest;
import com.alretra.ecoc.http.request.ReleaseBusinessRequest;
import com.alretra.ecoc.http.request.ReleaseDynamicRequest;
import com.alretra.ecoc.http.request.ReleaseTopicRequest;
import com.alretra.ecoc.http.response.DiscoverPluseCommentResponse;
import com.alretra.ecoc.http.response.DiscoverPulseResponse;
import com.alretra.ecoc.http.response.discover.BusinessChangeHomeResponse;
import com.alretra.ecoc.http.response.discover.BusinessMsgAdResponse;
import com.alretra.ecoc.http.response.discover.BusinessNewsResponse;
import com.alretra.ecoc.http.response.discover.PlatformActivityResponse;
import com.alretra.ecoc.http.response.discover.ReleaseActivityResponse;
import com.alretra.ecoc.http.response.discover.ReleaseBusinessResponse;
import com.alretra.ecoc.http.response.discover.SearchBusinessResponse;
import com.alretra.ecoc.http.response.discover.SearchPersonalActivityResponse;
import com.alretra.ecoc.http.response.discover.TopicDetailResponse;
import com.alretra.ecoc.http.response.discover.TopicResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Query parameters declared as String or boxed Integer may be null, and Retrofit then leaves them
 * out of the URL; int parameters are always sent.
 */
public interface DiscoverService {

    /**
     * Takes no parameters and returns BusinessChangeHomeResponse directly, not inside
     * BaseResponse.
     */
    @GET("app/businessOptIndex")
    Call<BusinessChangeHomeResponse> getHomeBusinessChance();

    /**
     * Same path as getSearchBusinessInfoList, with infoType in place of searchWord.
     */
    @GET("app/information")
    Call<BaseResponse<BusinessNewsResponse>> getBusinessNews(@Query("infoType") String infoType,
                                                             @Query("offset") int offset,
                                                             @Query("limit") int limit);

    /**
     * Sends adPosition as its only query parameter; a null value drops it from the URL.
     */
    @GET("app/advertising")
    Call<BaseResponse<BusinessMsgAdResponse>> getBusinessMsgAdData(@Query("adPosition") String adPosition);

    /**
     * Query parameters are added in declaration order, so this URL lists offset, limit and then
     * searchWord. A null searchWord is omitted, which leaves only the two paging parameters on the
     * same path as getBusinessNews.
     */
    @GET("app/information")
    Call<BaseResponse<BusinessNewsResponse>> getSearchBusinessInfoList(@Query("offset") int offset,
                                                                         @Query("limit") int limit,
                                                                         @Query("searchWord") String searchWord);

    /**
     * The trailing slash is kept, since Retrofit appends the path to the base URL as written.
     */
    @GET("app/platformActivity/platformActive/")
    Call<BaseResponse<PlatformActivityResponse>> getHotActivity(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Every filter can be null: searchWord, industry and the type argument are Strings, and
     * areaCode and time are boxed Integers. For example, offset 0, limit 10 and all filters null
     * sends only offset=0 and limit=10. The Java parameter named type is sent under the query name
     * opportunityType.
     */
    @GET("app/businessOpportunity/filterBusiness")
    Call<BaseResponse<SearchBusinessResponse>> getSearchBusiness(@Query("offset") int offset,
                                                                 @Query("limit") int limit,
                                                                 @Query("searchWord") String searchWord,
                                                                 @Query("areaCode") Integer areaCode,
                                                                 @Query("industry") String industry,
                                                                 @Query("opportunityType") String type,
                                                                 @Query("time") Integer time);

    /**
     * A null searchWord or activityType is left out of the URL, and offset and limit are always
     * sent.
     */
    @GET("app/userActivity/searchUserActive")
    Call<BaseResponse<SearchPersonalActivityResponse>> getSearchPersonalActivity(@Query("offset") int offset,
                                                                          @Query("limit") int limit,
                                                                          @Query("searchWord") String searchWord,
                                                                          @Query("activityType") String activityType);

    /**
     * Returns ReleaseActivityResponse directly, not BaseResponse, and keeps the trailing slash on
     * the path.
     */
    @POST("app/userActivity/")
    Call<ReleaseActivityResponse> postReleaseActivity(@Body ReleaseActivityRequest request);

    /**
     * Returns ReleaseBusinessResponse directly; the request object is sent as the body through the
     * Retrofit converter.
     */
    @POST("app/businessOpportunity")
    Call<ReleaseBusinessResponse> postReleaseBusiness(@Body ReleaseBusinessRequest request);

    /**
     * Feed lists page by page number rather than offset. getMyFeed, getPersonalDynamic and
     * getMemberDynamic share this page and limit shape, with the latter two adding userId or
     * chamberId.
     */
    @GET("app/feed/allFeed")
    Call<BaseResponse<DiscoverPulseResponse>> getDiscoverPulse(@Query("page") int page, @Query("limit") int limit);

    /**
     * Posting returns a plain BaseResponse, as do the delete, like, comment and topic-release
     * calls after it. The comment list path is reached twice, by getDiscoverPulseComment with page
     * and by getTopicCommentList with offset, each with relationId and relationType. getTopicList
     * and getSearchTopicList share one path and differ only by searchWord.
     */
    @POST("app/feed")
    Call<BaseResponse> submitReleaseDynamicData(@Body ReleaseDynamicRequest request);

    /*查找我的动态*/
    @GET("app/feed/myFeed")
    Call<BaseResponse<DiscoverPulseResponse>> getMyFeed(@Query("page") int page, @Query("limit") int limit);

    /*查找用户的动态*/
    @GET("app/feed/userFeed")
    Call<BaseResponse<DiscoverPulseResponse>> getPersonalDynamic(@Query("page") int page, @Query("limit") int limit, @Query("userId") long userId);

    /*删除用户的动态*/
    @DELETE("app/feed/{id}")
    Call<BaseResponse> deletePersonalDynamic(@Path("id") int id);

    /*提交点赞*/
    @POST("app/opt/praise")
    Call<BaseResponse> commonPrice(@Body CommonPriceRequest commonPriceRequest);

    /*查找商会的动态*/
    @GET("app/feed/chamberMemberFeed")
    Call<BaseResponse<DiscoverPulseResponse>> getMemberDynamic(@Query("page") int page, @Query("limit") int limit, @Query("chamberId") int chamberId);

    /*获取动态的评论列表*/
    @GET("app/appEComment/selectComment")
    Call<BaseResponse<DiscoverPluseCommentResponse>> getDiscoverPulseComment(@Query("page") int page, @Query("limit") int limit, @Query("relationId") int relationId, @Query("relationType") String relationType);

    /*提交动态的评论*/
    @POST("app/appEComment")
    Call<BaseResponse> submitComment(@Body DiscoverPluseCommentRequest discoverPluseCommentRequest);

    /*删除商机*/
    @DELETE("app/businessOpportunity/{id}")
    Call<BaseResponse> deletePersonalBusiness(@Path("id") int id);

    /*查找话题列表（普通展示）*/
    @GET("app/appETopic/topicList")
    Call<BaseResponse<TopicResponse>> getTopicList(@Query("offset") int offset, @Query("limit") int limit);

    /*查找话题列表（搜索词）*/
    @GET("app/appETopic/topicList")
    Call<BaseResponse<TopicResponse>> getSearchTopicList(@Query("offset") int offset, @Query("limit") int limit, @Query("searchWord") String searchWord);

    /*查找话题列表详情*/
    @GET("app/appETopic/{id}")
    Call<TopicDetailResponse> getTopicDetail(@Path("id") int id);

    /*查找话题详情评论列表*/
    @GET("app/appEComment/selectComment")
    Call<BaseResponse<DiscoverPluseCommentResponse>> getTopicCommentList(@Query("offset") int offset, @Query("limit") int limit, @Query("relationId") int relationId, @Query("relationType") String relationType);

    /*发布话题：*/
    @POST("app/appETopic")
    Call<BaseResponse> submitReleaseTopicData(@Body ReleaseTopicRequest request);

    /*删除话题*/
    @DELETE("app/appETopic/{id}")
    Call<BaseResponse> deletePersonalTopic(@Path("id") int id);
}
