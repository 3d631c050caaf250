package com.alretra.ecoc.http.response;

import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply with the wallet balance: data is the amount as text, shown as it is.
 */
public class UserBalanceResponse extends BaseResponse<String> {
}
