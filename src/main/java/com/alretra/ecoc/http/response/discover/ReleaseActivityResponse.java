package com.alretra.ecoc.http.response.discover;

import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply to releasing an activity. Only code and message are read.
 */
public class ReleaseActivityResponse extends BaseResponse<Object> {
}
