package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.GrabRedPacketBean;
import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply to opening the red-envelope dialog. The code tells whether the envelope can still be
 * opened.
 */
public class GrabRedPacketResponse extends BaseResponse<GrabRedPacketBean> {
}
