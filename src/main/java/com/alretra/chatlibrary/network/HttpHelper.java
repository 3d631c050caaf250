package com.alretra.chatlibrary.network;

import com.sudao.basemodule.http.ServiceGenerator;

/**
 * Entry point of the chat backend calls.
 */
public class HttpHelper {

    /**
     * Built on each call, so the service always follows the environment chosen in ServiceGenerator
     * (which keeps the Retrofit instance itself).
     */
    public static ChatService getChatService() {
        return ServiceGenerator.createService(ChatService.class);
    }
}
