package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.Level01IndustryBean;
import com.sudao.basemodule.http.BaseResponse;

import java.util.List;

/**
 * Reply with the two-level industry tags.
 */
public class IndustryTagResponse extends BaseResponse<List<Level01IndustryBean>> {
}
