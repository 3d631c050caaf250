package com.alretra.ecoc.http.response;

import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply to sending a red envelope: data is the new envelope's id.
 */
public class RedPacketSendResponse extends BaseResponse<Long> {
}
