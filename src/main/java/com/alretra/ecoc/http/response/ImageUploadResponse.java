package com.alretra.ecoc.http.response;

import com.sudao.basemodule.http.BaseResponse;

import java.util.List;

/**
 * Reply to an image upload: the URLs of the uploaded images, in upload order.
 */
public class ImageUploadResponse extends BaseResponse<List<String>> {
}
