package com.alretra.chatlibrary.network.response;

import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply to a send: {"code":"200","message":"","data":{"messageId":1,"messageTime":1500000000000}}.
 */
public class SendMessageResponse extends BaseResponse<SendMessageResponse.MessageData> {

    /**
     * The id and the server time (ms) the server gave the message.
     */
    public static class MessageData {

        private long messageId;
        private long messageTime;

        public long getMessageId() {
            return messageId;
        }

        public long getMessageTime() {
            return messageTime;
        }
    }
}
