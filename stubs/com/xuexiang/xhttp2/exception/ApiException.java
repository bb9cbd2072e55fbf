/* Replacement for XHttp2's ApiException (library not served): a small working version with the members this app calls. */
package com.xuexiang.xhttp2.exception;

/**
 * 请求出错：错误码 + 信息（服务器 code/msg、HTTP 状态码或下面的本地错误码）
 */
public class ApiException extends Exception {

    private final int code;
    private final String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getDisplayMessage() {
        return message + "(code:" + code + ")";
    }

    /**
     * 本地错误码
     */
    public static final class ERROR {
        public static final int UNKNOWN = 5000;
        public static final int PARSE_ERROR = 5001;
        public static final int NETWORK_ERROR = 5002;

        private ERROR() {
        }
    }
}
