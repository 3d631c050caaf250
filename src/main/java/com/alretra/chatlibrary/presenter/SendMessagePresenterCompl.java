package com.alretra.chatlibrary.presenter;

import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.network.HttpHelper;
import com.alretra.chatlibrary.network.request.GroupMessageRequest;
import com.alretra.chatlibrary.network.request.MessageRequest;
import com.alretra.chatlibrary.network.request.SingleMessageRequest;
import com.alretra.chatlibrary.network.response.SendMessageResponse;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends messages through the chat service and reports each outcome to the view. Storing the sent
 * message is the view's part, because only the reply carries the server id and time.
 */
public class SendMessagePresenterCompl {

    /**
     * Code of the response handed to the view when the call itself failed or had no body.
     */
    private static final String CODE_FAILED = "-1";

    private ISendMessageView mView;

    public SendMessagePresenterCompl(ISendMessageView view) {
        mView = view;
    }

    public void sendSingleMessage(SingleMessageRequest request, final BaseMessage baseMessage, final String messageType) {
        HttpHelper.getChatService().sendSingleMessage(request).enqueue(new CommonCallback<SendMessageResponse>() {
            @Override
            public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                super.onResponse(call, response);
                mView.singleMessageResponse(complete(response.body(), response.message()), baseMessage, messageType);
            }

            @Override
            public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                super.onFailure(call, t);
                mView.singleMessageResponse(complete(null, t.getMessage()), baseMessage, messageType);
            }
        });
    }

    public void sendGroupMessage(GroupMessageRequest request, final BaseMessage baseMessage, final String messageType) {
        HttpHelper.getChatService().sendGroupMessage(request).enqueue(new CommonCallback<SendMessageResponse>() {
            @Override
            public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                super.onResponse(call, response);
                mView.groupMessageResponse(complete(response.body(), response.message()), baseMessage, messageType);
            }

            @Override
            public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                super.onFailure(call, t);
                mView.groupMessageResponse(complete(null, t.getMessage()), baseMessage, messageType);
            }
        });
    }

    /**
     * Uploads the image through the app backend's image upload, puts the returned URL into the
     * message and the request as their messageContent and then sends the request (single or group
     * by its class). A failed upload is reported to the view like a failed send.
     */
    public void sendImageMessage(File image, final MessageRequest request, final BaseMessage baseMessage,
                                 final String messageType) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), image);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("filename", image.getName(), body));
        HttpHelper.getChatService().uploadImage(parts).enqueue(new CommonCallback<BaseResponse<List<String>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<String>>> call, Response<BaseResponse<List<String>>> response) {
                super.onResponse(call, response);
                BaseResponse<List<String>> body = response.body();
                if (body != null && body.isOk() && body.getData() != null && body.getData().size() > 0) {
                    String url = body.getData().get(0);
                    baseMessage.setMessageContent(url);
                    request.setMessageContent(url);
                    if (request instanceof GroupMessageRequest) {
                        sendGroupMessage((GroupMessageRequest) request, baseMessage, messageType);
                    } else {
                        sendSingleMessage((SingleMessageRequest) request, baseMessage, messageType);
                    }
                } else {
                    reportFailure(request, baseMessage, messageType, body != null ? body.getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<String>>> call, Throwable t) {
                super.onFailure(call, t);
                reportFailure(request, baseMessage, messageType, t.getMessage());
            }
        });
    }

    private void reportFailure(MessageRequest request, BaseMessage baseMessage, String messageType, String message) {
        if (request instanceof GroupMessageRequest) {
            mView.groupMessageResponse(complete(null, message), baseMessage, messageType);
        } else {
            mView.singleMessageResponse(complete(null, message), baseMessage, messageType);
        }
    }

    /**
     * Gives the view a response with data in every case: a missing body becomes a failed response
     * and missing data an empty MessageData (id and time 0).
     */
    private SendMessageResponse complete(SendMessageResponse response, String message) {
        if (response == null) {
            response = new SendMessageResponse();
            response.setCode(CODE_FAILED);
            response.setMessage(message);
        }
        if (response.getData() == null) {
            response.setData(new SendMessageResponse.MessageData());
        }
        return response;
    }
}
