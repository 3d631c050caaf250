package com.alretra.ecoc.http.response.commerce;

import com.alretra.ecoc.http.bean.commerce.CommerceMemberGroupBean;
import com.sudao.basemodule.http.BaseResponse;

import java.util.List;

/**
 * Reply with the members of a chamber, grouped by letter.
 */
public class CommerceMemberResponse extends BaseResponse<List<CommerceMemberGroupBean>> {
}
