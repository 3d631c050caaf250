package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.commerce.CommerceMemberGroupBean;
import com.sudao.basemodule.http.BaseResponse;

import java.util.List;

/**
 * Reply with the user's friends, grouped by letter.
 */
public class PulseMyFriendsResponse extends BaseResponse<List<CommerceMemberGroupBean>> {
}
