package com.alretra.ecoc.http.response.discover;

import com.alretra.ecoc.http.bean.discover.BusinessChanceBean;
import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply with the business-chance home page.
 */
public class BusinessChangeHomeResponse extends BaseResponse<BusinessChanceBean> {
}
