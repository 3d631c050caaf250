package com.alretra.chatlibrary.network.response;

import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply to a pull: {"code":"200","message":"","data":{"hasMore":false,"pullMessageList":[...]}}.
 */
public class PullMessageResponse extends BaseResponse<PullMessageBean> {
}
