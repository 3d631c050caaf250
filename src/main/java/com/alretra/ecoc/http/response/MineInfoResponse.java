package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.MineInfoBean;
import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply with the logged-in user's profile.
 */
public class MineInfoResponse extends BaseResponse<MineInfoBean> {
}
