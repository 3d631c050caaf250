package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.PersonalBean;
import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply with another user's profile.
 */
public class PersonalResponse extends BaseResponse<PersonalBean> {
}
