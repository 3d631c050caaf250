package com.alretra.ecoc.http.response;

import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply to a friend application. Only code and message are read.
 */
public class AddFriendResponse extends BaseResponse<Object> {
}
