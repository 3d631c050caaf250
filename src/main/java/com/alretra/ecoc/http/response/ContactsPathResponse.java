package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.ContactsPathBean;
import com.sudao.basemodule.http.BaseResponse;

import java.util.List;

/**
 * Reply with the contacts paths to a user: one inner list per path.
 */
public class ContactsPathResponse extends BaseResponse<List<List<ContactsPathBean>>> {
}
