package com.alretra.ecoc.http.response.commerce;

import com.alretra.ecoc.http.bean.commerce.CommerceAllOption;
import com.sudao.basemodule.http.BaseResponse;

import java.util.List;

/**
 * Reply with every office of a chamber.
 */
public class AllCommerceOptionResponse extends BaseResponse<List<CommerceAllOption>> {
}
