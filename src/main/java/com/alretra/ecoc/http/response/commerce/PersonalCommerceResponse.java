package com.alretra.ecoc.http.response.commerce;

import com.alretra.ecoc.http.bean.commerce.PersonalCommerceBean;
import com.sudao.basemodule.http.BaseResponse;

import java.util.List;

/**
 * Reply with the chambers a user belongs to.
 */
public class PersonalCommerceResponse extends BaseResponse<List<PersonalCommerceBean>> {
}
