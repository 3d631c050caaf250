package com.alretra.ecoc.http.response;

import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply with the popular recommendations. data is the tree's RecommendDataResponse (items).
 */
public class RecommendResponse extends BaseResponse<RecommendDataResponse> {
}
