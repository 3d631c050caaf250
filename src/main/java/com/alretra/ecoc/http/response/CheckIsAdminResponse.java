package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.commerce.CheckIsAdminBean;
import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply telling whether the user administers the chamber.
 */
public class CheckIsAdminResponse extends BaseResponse<CheckIsAdminBean> {
}
