package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.WebsiteBean;
import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply with a user's company micro site.
 */
public class WebsiteResponse extends BaseResponse<WebsiteBean> {
}
