package com.alretra.chatlibrary.presenter;

import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.network.response.SendMessageResponse;

/**
 * Receives the outcome of the sends made through SendMessagePresenterCompl, with the same message
 * and message type that were handed to the send. The response is never null and its data is never
 * null: a failed call comes back as a response whose code is not "200".
 */
public interface ISendMessageView {

    void singleMessageResponse(SendMessageResponse response, BaseMessage baseMessage, String messageType);

    void groupMessageResponse(SendMessageResponse response, BaseMessage baseMessage, String messageType);
}
