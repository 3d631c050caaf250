package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.IndustryBean;
import com.sudao.basemodule.http.BaseResponse;

import java.util.ArrayList;

/**
 * Reply with the industry list.
 */
public class IndustryResponse extends BaseResponse<ArrayList<IndustryBean>> {
}
