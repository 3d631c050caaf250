package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.pulse.MyGroupChatBean;
import com.sudao.basemodule.http.BaseResponse;

import java.util.List;

/**
 * Reply with the group chats the user belongs to.
 */
public class PulseMyGroupChatResponse extends BaseResponse<List<MyGroupChatBean>> {
}
