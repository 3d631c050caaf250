package com.alretra.chatlibrary.network;

import com.alretra.chatlibrary.network.request.EMLoginExceptionRequest;
import com.alretra.chatlibrary.network.request.GroupDisturbRequest;
import com.alretra.chatlibrary.network.request.GroupMessageRequest;
import com.alretra.chatlibrary.network.request.RegistNotifyRequest;
import com.alretra.chatlibrary.network.request.SingleMessageRequest;
import com.alretra.chatlibrary.network.response.PullMessageResponse;
import com.alretra.chatlibrary.network.response.SendMessageResponse;
import com.sudao.basemodule.http.BaseResponse;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The chat backend: sending, pulling and acknowledging messages, and the device registration of
 * the push service. Paths are relative to the base URL of ServiceGenerator.
 */
public interface ChatService {

    /*发送单聊消息*/
    @POST("app/pushMessage/single")
    Call<SendMessageResponse> sendSingleMessage(@Body SingleMessageRequest request);

    /*发送群聊消息*/
    @POST("app/pushMessage/group")
    Call<SendMessageResponse> sendGroupMessage(@Body GroupMessageRequest request);

    /**
     * Messages whose push id is greater than pushMessageId, oldest first.
     */
    @GET("app/pushMessage/pull")
    Call<PullMessageResponse> pullMessage(@Query("pushMessageId") long pushMessageId, @Query("offset") int offset,
                                          @Query("limit") int limit);

    /*确认收到推送消息*/
    @PUT("pushMessage/received/{id}")
    Call<BaseResponse> receivedBackMessage(@Path("id") long id);

    /*注册设备通知*/
    @POST("app/deviceNotify/regist")
    Call<BaseResponse> registDeviceNotify(@Body RegistNotifyRequest request);

    /*设备通知绑定当前用户*/
    @POST("app/deviceNotify/bind")
    Call<BaseResponse> bindDeviceNotify(@Body RegistNotifyRequest request);

    /*设备通知解绑当前用户*/
    @POST("app/deviceNotify/unbind")
    Call<BaseResponse> unbindDeviceNotify(@Body RegistNotifyRequest request);

    /*注册通知*/
    @POST("app/deviceNotify")
    Call<BaseResponse> registNotify(@Body RegistNotifyRequest request);

    /*推送服务登录异常上报*/
    @POST("app/emLoginException")
    Call<BaseResponse> postEMLoginException(@Body EMLoginExceptionRequest request);

    /*群消息免打扰*/
    @PUT("app/pushMessage/dontDisturb")
    Call<BaseResponse> dontDisturb(@Body GroupDisturbRequest request);

    /**
     * Image upload of the app backend: every part is named "filename"; data lists the URLs in the
     * order of the parts.
     */
    @Multipart
    @POST("image")
    Call<BaseResponse<List<String>>> uploadImage(@Part List<MultipartBody.Part> images);
}
