package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.RedUserBean;
import com.sudao.basemodule.http.BaseResponse;

import java.util.List;

/**
 * Reply with who received a group red envelope.
 */
public class RedRobListResponse extends BaseResponse<List<RedUserBean>> {
}
