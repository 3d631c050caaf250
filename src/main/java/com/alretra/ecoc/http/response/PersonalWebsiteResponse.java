package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.PersonalWebBean;
import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply with a personal micro site. Named only by UserService.getPersonalWebsite, which nothing
 * calls.
 */
public class PersonalWebsiteResponse extends BaseResponse<PersonalWebBean> {
}
