package com.alretra.ecoc.http.response.commerce;

import com.alretra.ecoc.http.bean.commerce.LastCommerceBean;
import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply with the chamber last opened. Code "403" means the user has left it.
 */
public class LastCommerceResponse extends BaseResponse<LastCommerceBean> {
}
