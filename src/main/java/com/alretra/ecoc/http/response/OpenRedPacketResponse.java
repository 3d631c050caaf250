package com.alretra.ecoc.http.response;

import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply to opening a red envelope: data is the amount received, as text.
 */
public class OpenRedPacketResponse extends BaseResponse<String> {
}
