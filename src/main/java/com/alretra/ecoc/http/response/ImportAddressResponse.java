package com.alretra.ecoc.http.response;

import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply to an address-book import: the users among the imported numbers. data has the same shape as
 * SearchFriendResponse (items of ChamberUserBean), so that class is reused.
 */
public class ImportAddressResponse extends BaseResponse<SearchFriendResponse> {
}
