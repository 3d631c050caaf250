package com.alretra.ecoc.http.response.discover;

import com.alretra.ecoc.http.bean.discover.TopicDetailBean;
import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply with the head of a topic.
 */
public class TopicDetailResponse extends BaseResponse<TopicDetailBean> {
}
