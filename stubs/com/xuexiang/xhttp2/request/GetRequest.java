/* Replacement for XHttp2's GetRequest (library not served): a small working version with the members this app calls. */
package com.xuexiang.xhttp2.request;

import okhttp3.Request;

/**
 * GET 请求，参数放在查询串里
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        return builder.get();
    }
}
