/* Replacement for XHttp2's ApiResult (library not served): a small working version with the members this app calls. */
package com.xuexiang.xhttp2.model;

/**
 * 响应的外层包装：code（0 为成功）、msg、data
 */
public class ApiResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
