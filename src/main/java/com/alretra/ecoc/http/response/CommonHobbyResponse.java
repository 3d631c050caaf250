package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.CommonHobbyBean;
import com.sudao.basemodule.http.BaseResponse;

import java.util.List;

/**
 * Reply with what pairs of users have in common: one inner list per pair asked for.
 */
public class CommonHobbyResponse extends BaseResponse<List<List<CommonHobbyBean>>> {
}
