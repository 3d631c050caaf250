package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.pulse.JudgeHighPulseBean;
import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply telling whether the user holds a senior position.
 */
public class HighPulseJudgeResponse extends BaseResponse<JudgeHighPulseBean> {
}
