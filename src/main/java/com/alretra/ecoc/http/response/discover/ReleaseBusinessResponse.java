package com.alretra.ecoc.http.response.discover;

import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply to releasing a business chance. Only code and message are read.
 */
public class ReleaseBusinessResponse extends BaseResponse<Object> {
}
