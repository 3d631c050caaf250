package com.alretra.ecoc.http.response;

import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply with the number of unread system messages. Named only by
 * ChatOperateService.getSystemUnreadMessage, which nothing calls.
 */
public class SystemMessageRedResponse extends BaseResponse<Integer> {
}
