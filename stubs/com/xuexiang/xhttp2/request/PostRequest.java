/* Replacement for XHttp2's PostRequest (library not served): a small working version with the members this app calls. */
package com.xuexiang.xhttp2.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 请求，请求体为 JSON 字符串（params 仍放在查询串里）
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String mJson = "";

    public PostRequest(String url) {
        super(url);
    }

    /**
     * 上传 JSON 字符串
     */
    public PostRequest upJson(String json) {
        mJson = json;
        return this;
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        return builder.post(RequestBody.create(JSON, mJson));
    }
}
